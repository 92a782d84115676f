/*
 * Fetches the fan list and shows it through the view model. start() registers this presenter as
 * the adapter's item event handler and then does the first load through onDataLoaded(true). Unlike
 * the other presenters here, no loading dialog is shown, and a completed stream does nothing
 * extra.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.FansListData;
import com.solronor.ctmm.presenter2.FansListViewModel;
import com.solronor.ctmm.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class FansListPresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, FansListViewModel> {
    public FansListPresenter(com.galvovan.mvpvmlib.base.BaseView mvpView, FansListViewModel proxy) {
        super(mvpView, proxy);
    }

    @Override
    public void start() {
        getViewModel().getAdapter().setItemEventHandler(this);
        onDataLoaded(true);
    }

    /**
     * 刷新粉丝
     */
    @Override
    public void onDataLoaded(boolean isRefresh) {
        // The whole fan list comes from one call with no page number, and showFans is always given
        // true, whatever isRefresh was.
        addDisposable(ApiClient.getInstance().getFans()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FansListData>() {
                    @Override
                    public void onNext(FansListData data) {
                        handleFans(data);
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

    private void handleFans(FansListData data) {
        int status = data.getStatus();
        String msg = data.getMsg();
        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
        int maxCount = Constants.maxCount;
        // Only the success status reaches the view model; other statuses are logged and the list
        // on screen stays as it is.
        if (status == maxCount) {
            getViewModel().showFans(data, true);
        }
    }


}
