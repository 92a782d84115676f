/*
 * Fetches wardrobe backgrounds and a single background image from the API, and hands successful
 * results to the view model. Each request shows a loading dialog, runs on the IO scheduler,
 * delivers on the main thread and is registered with addDisposable so the base presenter can
 * dispose it. A reply is applied only when its status equals Constants.maxCount; any other status
 * is just logged. start() triggers the background list load as soon as the presenter starts.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.DressBgListData;
import com.solronor.ctmm.entity.model.DressImageData;
import com.solronor.ctmm.presenter2.DressDetailPresenter;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ResourceUtils;
import com.hss01248.dialog.StyledDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DressBgPresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, DressDetailPresenter> {
    public DressBgPresenter(com.galvovan.mvpvmlib.base.BaseView mvpView, DressDetailPresenter proxy) {
        super(mvpView, proxy);
    }

    @Override
    public void start() {
        loadDressBackgrounds();
    }

    /**
     * 加载衣柜背景
     */
    public void loadDressBackgrounds() {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        addDisposable(ApiClient.getInstance().getDressBackgrounds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DressBgListData>() {
                    @Override
                    public void onNext(DressBgListData data) {
                        handleResult(data);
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

    /**
     * This overload is picked for DressBgListData. It passes the list payload to setBackgrounds
     * only on the success status, and leaves the current backgrounds untouched otherwise.
     */
    private void handleResult(DressBgListData data) {
        StyledDialog.dismissLoading();
        int status = data.getStatus();
        String msg = data.getMsg();
        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
        int maxCount = Constants.maxCount;
        if (status == maxCount) {
            getViewModel().setBackgrounds(data.getData());
        }
    }

    /**
     * 加载背景图片
     */
    public void loadDressImage(String imageId) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        addDisposable(ApiClient.getInstance().getDressImage(imageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DressImageData>() {
                    @Override
                    public void onNext(DressImageData data) {
                        handleResult(data);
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

    /**
     * On the success status the image payload goes to showDress together with the current
     * activity; a failed status only appears in the log.
     */
    private void handleResult(DressImageData data) {
        StyledDialog.dismissLoading();
        int status = data.getStatus();
        String msg = data.getMsg();
        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
        int maxCount = Constants.maxCount;
        if (status == maxCount) {
            getViewModel().showDress(getActivity(), data.getData());
        }
    }
}
