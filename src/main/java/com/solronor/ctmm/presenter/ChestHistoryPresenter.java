/*
 * Loads chest history, either for one member code or the latest list, and passes it to the view
 * model's showChestHistory together with the activity. Each request shows a loading dialog, runs
 * on the io scheduler, delivers on the main thread and is registered through addDisposable. The
 * dialog is closed whichever callback ends the request.
 */
package com.solronor.ctmm.presenter;

import android.app.Dialog;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.ChestHistoryListData;
import com.solronor.ctmm.utils.Constants;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;
import com.hss01248.dialog.StyledDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ChestHistoryPresenter extends BasePresenter<BaseView, com.solronor.ctmm.presenter2.ChestPresenter> {

    public ChestHistoryPresenter(BaseView mView, com.solronor.ctmm.presenter2.ChestPresenter mBasePresenter) {
        super(mView, mBasePresenter);
    }

    /**
     * Shows the shared StyledDialog loading dialog and closes it with dismissLoading. That call is
     * repeated in onNext and onComplete, so dismissing must tolerate an already closed dialog.
     */
    public void loadChestHistory(String pMemberCode) {
        StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().getChestHistory(pMemberCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ChestHistoryListData>() {
                    @Override
                    public void onNext(ChestHistoryListData pListData) {
                        StyledDialog.dismissLoading();
                        int statusCode = pListData.getStatus();
                        String msg = statusCode + "=========" + pListData.getMsg();
                        LogUtils.logError(msg);
                        // A status other than Constants.maxCount is only logged, and the view is
                        // not updated.
                        if (statusCode == Constants.maxCount) {
                            getViewModel().showChestHistory(getActivity(),pListData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    public void loadLatestChest() {
        // Keeps the Dialog instance returned by show() and dismisses that exact instance in every
        // callback, instead of going through dismissLoading.
        Dialog dialog = StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().getLatestChestHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ChestHistoryListData>() {
                    @Override
                    public void onNext(ChestHistoryListData pListData) {
                        dialog.dismiss();
                        int statusCode = pListData.getStatus();
                        String msg = statusCode + "=========" + pListData.getMsg();
                        LogUtils.logError(msg);
                        if (statusCode == Constants.maxCount) {
                            getViewModel().showChestHistory(getActivity(),pListData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        dialog.dismiss();
                    }
                }));
    }


    /**
     * Nothing to prepare before the loads are called.
     */
    @Override
    public void start() {

    }
}
