/*
 * Fetches start-video information and hands a successful result to the DownloadPresenter view
 * model through showDownloadPath. A non-success status is shown as a toast. A request error opens
 * GuidePageActivity and finishes the current activity, so start-up moves on without the video.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.StartVideoData;
import com.solronor.ctmm.presenter2.DownloadPresenter;
import com.solronor.ctmm.ui.activity.GuidePageActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class StartVideoPresenter extends BasePresenter<BaseView, DownloadPresenter> {
    public StartVideoPresenter(BaseView view, DownloadPresenter presenter2) {
        super(view, presenter2);
    }

    /**
     * Nothing runs on start; the screen calls loadStartVideo itself.
     */
    @Override
    public void start() {

    }

    public void loadStartVideo() {
        addDisposable(ApiClient.getInstance().getStartVideo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<StartVideoData>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(StartVideoData data) {
                        // Closes any loading dialog a caller opened; this class never shows one.
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        String msg2 = status + "=========" + msg;
                        LogUtils.logError(msg2);
                        if (status == Constants.maxCount) {
                            // The view may be gone by the time the reply arrives, in which case
                            // the data is dropped.
                            if (getView() == null) {
                                return;
                            }
                            getViewModel().showDownloadPath(data.getData());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error the guide page replaces this activity, so start-up does not
                        // stall here.
                        getActivity().startActivity(new Intent(getActivity(), GuidePageActivity.class));
                        getActivity().finish();
                    }

                })
        );

    }

}
