/*
 * Handles an order screen: start loads the member's addresses into the AddressPresenter2 view
 * model, submitOrder sends a new order and opens its meal details, and updateOrderStatus changes
 * an order's status and signals a refresh. Each request runs on the io scheduler, delivers on the
 * main thread and is registered with addDisposable. Success is judged differently: submitOrder and
 * loadAddresses accept status 0, while updateOrderStatus requires Constants.maxCount. On other
 * statuses, submitOrder and updateOrderStatus show the server message as a toast.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.ShopWebEvent;
import com.solronor.ctmm.entity.model.AddressListData;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.OrderBean;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.presenter2.AddressPresenter2;
import com.solronor.ctmm.ui.activity.chest.ChestOrderListActivity;
import com.solronor.ctmm.ui.activity.chest.MealDetailsActivity;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter<BaseView, AddressPresenter2> {

    public OrderPresenter(BaseView baseView, AddressPresenter2 addressPresenter2) {
        super(baseView, addressPresenter2);
    }

    public void submitOrder(OrderBean order) {
        StyledDialog.buildLoading().show();
        DisposableObserver<BaseData> disposableObserver = new DisposableObserver<BaseData>() {
            @Override
            public void onNext(BaseData data) {
                StyledDialog.dismissLoading();
                int status = data.getStatus();
                String msg = data.getMsg();
                LogUtils.logError(status + "=========" + msg);
                if (status == 0) {
                    // Sets the static finishOnResume flag on ChestOrderListActivity before this
                    // screen finishes; it is set only on the success path.
                    ChestOrderListActivity.finishOnResume = true;
                    ToastUtils.showShortToast("提交成功！");
                    Intent intent = new Intent(getActivity(), MealDetailsActivity.class);
                    // The details screen receives the order's userMealCode under the
                    // "userMealCode" extra.
                    intent.putExtra("userMealCode", order.getUserMealCode());
                    getActivity().startActivity(intent);
                    // finish runs after startActivity, so this screen closes and the details
                    // screen is left in its place.
                    getActivity().finish();
                } else {
                    ToastUtils.showShortToast(msg);
                }
            }

            @Override
            public void onError(Throwable t) {
                StyledDialog.dismissLoading();
                handleError(t);
            }

            @Override
            public void onComplete() {
                StyledDialog.dismissLoading();
            }
        };
        addDisposable(ApiClient.getInstance().submitOrder(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

    @Override
    public void start() {
        loadAddresses();
    }

    /**
     * No loading dialog is opened here, and errors are not passed to handleError; a failed load
     * only dismisses any open dialog and leaves the view model unchanged.
     */
    public void loadAddresses() {
        DisposableObserver<AddressListData> disposableObserver = new DisposableObserver<AddressListData>() {
            @Override
            public void onNext(AddressListData data) {
                int status = data.getStatus();
                String msg = data.getMsg();
                if (status == 0) {
                    getViewModel().showAddresses(data.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                StyledDialog.dismissLoading();
            }

            @Override
            public void onComplete() {
                StyledDialog.dismissLoading();
            }
        };
        // The list is fetched for the member code that UserSessionHelper.getMemberCode returns at
        // call time.
        addDisposable(ApiClient.getInstance().getAddressList(UserSessionHelper.getMemberCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

    /**
     * The three strings go to ApiClient.updateOrderStatus in the same order; inside onNext the
     * local status shadows the status parameter, so the success check uses the response status.
     */
    public void updateOrderStatus(String orderCode, String status, String order) {
        StyledDialog.buildLoading().show();
        DisposableObserver<BaseData> disposableObserver = new DisposableObserver<BaseData>() {
            @Override
            public void onNext(BaseData data) {
                StyledDialog.dismissLoading();
                int status = data.getStatus();
                String msg = data.getMsg();
                LogUtils.logError(status + "=========" + msg);
                if (status == Constants.maxCount) {
                    ToastUtils.showShortToast("提交成功！");
                    // Posts a "refreshData" ShopWebEvent before finishing, so listeners for that
                    // type can reload their data.
                    EventBus.getDefault().post(new ShopWebEvent().withType("refreshData"));
                    getActivity().finish();
                } else {
                    ToastUtils.showShortToast(msg);
                }
            }

            @Override
            public void onError(Throwable t) {
                StyledDialog.dismissLoading();
                handleError(t);
            }

            @Override
            public void onComplete() {
                StyledDialog.dismissLoading();
            }
        };
        addDisposable(ApiClient.getInstance().updateOrderStatus(orderCode, status, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

}
