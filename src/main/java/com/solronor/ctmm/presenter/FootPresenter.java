/*
 * Fetches foot and shoe records, meal-selection checks and banners through ApiClient, and passes
 * the results to the FootDetailHelper view model or to popups. Each request runs on the io
 * scheduler, is delivered on the Android main thread and is registered with addDisposable so the
 * base presenter holds it. A response counts as success only when its status equals
 * Constants.maxCount; any other status shows the server message as a short toast. A successful
 * update or removal clears MyApplication.cityCode and may post a ShopWebEvent of type reload on
 * the EventBus. Banner results are cached in a field for the life of this presenter instance.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.ShopWebEvent;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.entity.model.BannerListData;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.FootData;
import com.solronor.ctmm.presenter2.FootDetailHelper;
import com.solronor.ctmm.ui.activity.foot.ShoesListActivity;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.PopupHelper;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Pairs a BaseView with a FootDetailHelper view model; every successful result is handed to that
 * view model through getViewModel().
 */
public class FootPresenter extends BasePresenter<BaseView,FootDetailHelper> {
    public FootPresenter(BaseView mView, FootDetailHelper viewHelper) {
        super(mView, viewHelper);
    }

    /**
     * start has no work, so nothing loads until one of the public load, update, check or remove
     * methods is called.
     */
    @Override
    public void start() {

    }

    /**
     * Sends the update for the given id with the activity's loading indicator shown. On success it
     * binds the returned detail with the flag true, while every other loader in this class passes
     * false.
     */
    public void updateFoot(String id){
        getActivity().showLoading();
        addDisposable(ApiClient.getInstance().updateFoot(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FootData>() {
                    @Override
                    public void onNext(FootData data) {
                        // Loading is hidden as soon as a response arrives, before the status
                        // check, so a non-success status still clears the indicator.
                        getActivity().hideLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().bindDetails(getActivity(),data.getData(),true);
                            // cityCode is reset to the empty string after a successful update, the
                            // same as after removeFoot.
                            MyApplication.cityCode = "";
                            // avatarUrl works as a one-shot skip. When it holds a value, the value
                            // is cleared and no reload is posted; when it is empty, a ShopWebEvent
                            // reload goes out. For example, a non-empty avatarUrl skips one
                            // reload, and the next successful update posts it.
                            if (ClipboardUtils.isNullOrEmpty(MyApplication.avatarUrl)){
                                EventBus.getDefault().post(new ShopWebEvent().withType("reload"));
                            }else {
                                MyApplication.avatarUrl="";
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // handleError comes from the base presenter; hideLoading runs after it so
                        // the indicator clears on a network or parsing failure as well.
                        handleError(e);
                        getActivity().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete hides loading again, which covers a stream that ends without
                        // emitting; after a normal onNext this is a repeated hide.
                        getActivity().hideLoading();

                    }
                }));
    }

    /**
     * Asks the server whether the meal and sub-account pair allows a selection, then opens the
     * matching popup. No loading indicator is shown for this request.
     */
    public void checkMealSelect(String userMealCode,String subaccountCode){
        addDisposable(ApiClient.getInstance().queryMealSelect(userMealCode,subaccountCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            // isResult picks the popup: true offers navigation to the shoe list,
                            // false shows a notice with only a confirm button.
                            showSelectPopup(userMealCode,subaccountCode,data.isResult());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Both branches look up R.id.toolbar in the host activity and centre the popup on that view.
     */
    private void showSelectPopup(String userMealCode,String subaccountCode,boolean isSelect) {
        if (isSelect){
            final PopupHelper popup = new PopupHelper(getActivity(), R.layout.popup_1,true);
            popup.showAtLocation(getActivity().findViewById(R.id.toolbar), Gravity.CENTER);
            // Selecting opens ShoesListActivity with both codes as Intent extras and leaves the
            // popup open; only tv_confirm dismisses it.
            popup.findView(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ShoesListActivity.class);
                    intent.putExtra("subaccountCode", subaccountCode);
                    intent.putExtra("userMealCode",userMealCode);
                    getActivity().startActivity(intent);
                }
            });
            popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
        }else{
            // popup_2 only informs; its confirm button is its sole handler and just dismisses it.
            PopupHelper popup = new PopupHelper(getActivity(),R.layout.popup_2, true);
            popup.showAtLocation(getActivity().findViewById(R.id.toolbar), Gravity.CENTER);
            popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
        }
    }

    /**
     * Loads one shoe's details by id and binds them with the flag false. It uses the same loading
     * and error flow as updateFoot but does not touch MyApplication or the EventBus.
     */
    public void loadShoeDetail(String id){
        getActivity().showLoading();
        addDisposable(ApiClient.getInstance().loadShoeDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FootData>() {
                    @Override
                    public void onNext(FootData data) {
                        getActivity().hideLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().bindDetails(getActivity(),data.getData(),false);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        getActivity().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getActivity().hideLoading();

                    }
                }));
    }

    /**
     * Takes no id and binds the FootData response exactly as loadShoeDetail does, with the same
     * loading indicator handling.
     */
    public void loadFootStats(){
        getActivity().showLoading();
        addDisposable(ApiClient.getInstance().loadFootStats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FootData>() {
                    @Override
                    public void onNext(FootData data) {
                        getActivity().hideLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().bindDetails(getActivity(),data.getData(),false);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        getActivity().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getActivity().hideLoading();

                    }
                }));
    }

    /**
     * Deletes the record with the given id. Unlike the loaders, it never calls showLoading; it
     * closes a StyledDialog loading dialog instead of the activity indicator.
     */
    public void removeFoot(String id){
        addDisposable(ApiClient.getInstance().removeFoot(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        // On success cityCode is cleared and a reload is always posted, with no
                        // avatarUrl check as in updateFoot.
                        if (status == Constants.maxCount) {
                            MyApplication.cityCode = "";
                            EventBus.getDefault().post(new ShopWebEvent().withType("reload"));
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Same flow as loadFootStats against the orders endpoint; results go through bindDetails with
     * false.
     */
    public void loadFootOrders(){
        getActivity().showLoading();
        addDisposable(ApiClient.getInstance().loadFootOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FootData>() {
                    @Override
                    public void onNext(FootData data) {
                        getActivity().hideLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().bindDetails(getActivity(),data.getData(),false);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        getActivity().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getActivity().hideLoading();

                    }
                }));
    }

    /**
     * Banner cache: null until a successful load, then reused by every later loadBanners call on
     * this presenter instance.
     */
    private List<BannerBean> banners;

    // banners are cached after the first successful load
    public void loadBanners(){
        // A cached list skips the request entirely, so banners are fetched at most once per
        // presenter. If the first successful response yields null records, the field stays null
        // and the next call fetches again.
        if (banners != null){
            getViewModel().setBannerList(banners);
            return;
        }
        // Fetches the banner list with a fixed argument; this request shows no loading indicator.
        addDisposable(ApiClient.getInstance().getBannerList("41")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BannerListData>() {
                    @Override
                    public void onNext(BannerListData data) {
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logDebug(status + "=====首页banner====" + msg);
                        if (status == Constants.maxCount) {
                            // The cache is set before binding, so a later call shows exactly the
                            // list shown now.
                            banners = data.getData().getRecords();
                            getViewModel().setBannerList(banners);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure banners stays null, so the next call retries the request.
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
