/*
 * Fetches the share card for a given parent id and binds it to the SharePresenter view model.
 * Separately, it sends a markAllRead request whose reply is ignored. Both calls run on the IO
 * scheduler and deliver on the main thread. Neither shows a loading dialog, and both pass errors
 * to handleError.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.ShareData;
import com.solronor.ctmm.presenter2.SharePresenter;
import com.solronor.ctmm.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShareInfoPresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, SharePresenter> {
    public ShareInfoPresenter(com.galvovan.mvpvmlib.base.BaseView v, SharePresenter viewModel) {
        super(v, viewModel);
    }

    @Override
    public void start() {

    }

    public void loadShareInfo(String parentId) {
        addDisposable(ApiClient.getInstance()
                .getUserCard(parentId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<ShareData>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(ShareData data) {
                        int status = data.getStatus();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + data.getMsg());
                        // Only a status matching Constants.maxCount binds data. Any other status
                        // is logged above and then dropped, so the view stays unchanged.
                        if (status == Constants.maxCount) {
                            getViewModel().bind(data.getData());
                        }
                    }
                }));
    }

    /**
     * Fire-and-forget: onNext ignores the reply and its status, so only errors reported through
     * onError reach handleError.
     */
    public void recordShare() {
        addDisposable(ApiClient.getInstance()
                .markAllRead()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<BaseData>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(BaseData data) {
                    }
                }));
    }
}
