/*
 * Reports a product share to the server. On success it sets the application's live flag, toasts a
 * confirmation and closes the activity. The request runs on the IO scheduler and its results
 * arrive on the main thread.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.presenter2.PlaceholderPresenter;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The view model type is PlaceholderPresenter, passed in as talkManager, and this class never
 * calls getViewModel.
 */
public class SharePresenter2 extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, PlaceholderPresenter> {
    public SharePresenter2(com.galvovan.mvpvmlib.base.BaseView v, PlaceholderPresenter talkManager) {
        super(v, talkManager);
    }

    @Override
    public void start() {

    }

    /**
     * Does not show a loading dialog itself, yet every callback calls dismissLoading, which closes
     * a StyledDialog loading dialog if one is showing.
     */
    public void shareProduct(String collectionId, String productId, String shareType) {
        addDisposable(ApiClient.getInstance().shareProduct(collectionId, productId, shareType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<BaseData>() {
                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        // On success the activity finishes right after the toast. Any other status
                        // only shows the server message and leaves the screen open.
                        if (status == Constants.maxCount) {
                            MyApplication.isLiveRunning = true;
                            ToastUtils.showShortToast("分享成功！");
                            getActivity().finish();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }
}
