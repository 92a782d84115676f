/*
 * Works on one person's data for a ChestHistoryPresenter2 view model: saving a profile, loading
 * and deleting chest history records, and loading a user. Each call goes through ApiClient on the
 * io scheduler, returns on the main thread, and is registered with addDisposable. Success means a
 * status equal to Constants.maxCount; saveUser, deleteChest and loadUser show the server message
 * as a toast otherwise. A successful deleteChest triggers loadChestHistory again, so a fresh bind
 * and DataEvent follow each delete.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.ChestHistoryListData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.presenter2.ChestHistoryPresenter2;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class UserPresenter extends BasePresenter<BaseView, ChestHistoryPresenter2> {

    public UserPresenter(BaseView baseView, ChestHistoryPresenter2 chestHistoryPresenter2) {
        super(baseView, chestHistoryPresenter2);
    }

    @Override
    public void start() {

    }

    /**
     * Only this method opens its own loading dialog; the callbacks of the other three dismiss a
     * dialog without opening one.
     */
    public void saveUser(UserBean bean) {
        StyledDialog.buildLoading("保存中...").show();
        DisposableObserver<BaseData> disposableObserver = new DisposableObserver<BaseData>() {
            @Override
            public void onNext(BaseData data) {
                StyledDialog.dismissLoading();
                int status = data.getStatus();
                String msg = data.getMsg();
                LogUtils.logError(status + "=========" + msg);
                if (status == Constants.maxCount) {
                    // A successful save only shows a toast; the view model is not updated here.
                    ToastUtils.showShortToast("保存成功");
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
        // The whole bean is sent; the request starts when subscribeWith subscribes, after the
        // dialog is already on screen.
        addDisposable(ApiClient.getInstance().saveUserProfile(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

    /**
     * Loads the chest records for code without opening a loading dialog; its dismiss calls close
     * one that may have been opened elsewhere.
     */
    public void loadChestHistory(String code) {
        DisposableObserver<ChestHistoryListData> disposableObserver = new DisposableObserver<ChestHistoryListData>() {
            @Override
            public void onNext(ChestHistoryListData data) {
                StyledDialog.dismissLoading();
                int status = data.getStatus();
                LogUtils.logError(status + "=========" + data.getMsg());
                if (status == Constants.maxCount) {
                    getViewModel().bindHistory(getActivity(), data.getData(), 0);
                    // Posted after bindHistory has returned, and only on success.
                    EventBus.getDefault().post(new DataEvent().withType("success"));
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
        addDisposable(ApiClient.getInstance().getChestHistory(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

    /**
     * code names the record to delete; the reload on success uses a separate code taken from the
     * activity intent.
     */
    public void deleteChest(String code) {
        DisposableObserver<BaseData> disposableObserver = new DisposableObserver<BaseData>() {
            @Override
            public void onNext(BaseData data) {
                StyledDialog.dismissLoading();
                int status = data.getStatus();
                String msg = data.getMsg();
                LogUtils.logError(status + "=========" + msg);
                if (status == Constants.maxCount) {
                    ToastUtils.showShortToast("删除成功");
                    // On success the person's records (the screen's subaccountCode) are reloaded,
                    // so the shown list reflects the delete.
                    loadChestHistory(getActivity().getIntent().getStringExtra("subaccountCode"));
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
        addDisposable(ApiClient.getInstance().deleteChestHistory(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

    /**
     * A failing status here is shown as a toast with the server message, while a success hands the
     * payload to showUser.
     */
    public void loadUser(String code) {
        DisposableObserver<UserData> disposableObserver = new DisposableObserver<UserData>() {
            @Override
            public void onNext(UserData data) {
                StyledDialog.dismissLoading();
                int status = data.getStatus();
                String msg = data.getMsg();
                LogUtils.logError(status + "=========" + msg);
                if (status == Constants.maxCount) {
                    getViewModel().showUser(data.getData());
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
        addDisposable(ApiClient.getInstance().getUser(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }
}
