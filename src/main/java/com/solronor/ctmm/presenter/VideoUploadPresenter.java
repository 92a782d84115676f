/*
 * Uploads a recorded body video in two steps and closes the screen. uploadBody sends the file and,
 * on success, passes the returned URL with MyApplication.province to submitVideo. submitVideo
 * registers the video; on success it clears that shared value, posts a "reload" ShopWebEvent on
 * the default EventBus, sets a result and finishes the activity. A failed upload sends the user
 * back to Camera2VideoActivity through onUploadFailed.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;

import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.DressPathData;
import com.solronor.ctmm.entity.event.ShopWebEvent;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.camera2video.Camera2VideoActivity;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;
import com.hss01248.dialog.StyledDialog;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

public class VideoUploadPresenter extends BasePresenter<BaseView, com.solronor.ctmm.presenter2.HomePresenter> {

    public VideoUploadPresenter(BaseView mView, com.solronor.ctmm.presenter2.HomePresenter mBasePresenter) {
        super(mView, mBasePresenter);
    }

    /**
     * The file is sent with the fixed type "CUSTOM_BODY360". The loading dialog opened here is
     * closed in onNext or onError, before submitVideo starts.
     */
    public void uploadBody(RequestBody pRequestBody) {
        StyledDialog.buildLoading("上传中...").show();

        addDisposable(ApiClient.getInstance().uploadFile("CUSTOM_BODY360", pRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DressPathData>() {
                    @Override
                    public void onNext(DressPathData pDressPathData) {
                        StyledDialog.dismissLoading();
                        if (pDressPathData.getStatus() == Constants.maxCount) {
                            // The URL returned for the stored file becomes the path argument of
                            // submitVideo.
                            String url = pDressPathData.getData().getUrl();
                            if (!ClipboardUtils.isNullOrEmpty(MyApplication.province) || !ClipboardUtils.isNullOrEmpty(url)) {
                                submitVideo(MyApplication.province, url);
                            }
                        } else {
                            ToastUtils.showShortToast(pDressPathData.getMsg());
                            // A non-success status and a transport error (in onError) both end in
                            // onUploadFailed, which shows a toast, closes this screen and reopens
                            // the recorder.
                            onUploadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                        onUploadFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Registers an uploaded video by its path. A non-success status only shows the server message
     * and leaves the activity open, and an error goes to handleError.
     */
    public void submitVideo(String pWidth, String pPath) {
        addDisposable(ApiClient.getInstance().submitVideo(pWidth, pPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData pBaseData) {
                        StyledDialog.dismissLoading();
                        int statusCode = pBaseData.getStatus();
                        String msg = pBaseData.getMsg();
                        LogUtils.logError(statusCode + "=========" + msg);
                        if (statusCode == Constants.maxCount) {
                            // Clears the shared province value so the next upload starts empty,
                            // then tells EventBus subscribers of ShopWebEvent to reload.
                            MyApplication.province = "";
                            EventBus.getDefault().post(new ShopWebEvent().withType("reload"));
                            ToastUtils.showShortToast("上传成功！");
                            // The result code is set before finish() so the calling activity
                            // receives it.
                            getActivity().setResult(100 + 991);
                            getActivity().finish();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    // closes this screen and reopens the recorder so the user can try again
    private void onUploadFailed() {
        ToastUtils.showShortToast("上传失败");
        // finish() only schedules the close, so getActivity() is still usable to start the
        // recorder on the following lines.
        getActivity().finish();
        Intent intent = new Intent(getActivity(), Camera2VideoActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void start() {

    }
}
