/*
 * Loads the dress list page by page and pushes each page's records to the view model.
 * loadDressList(true) restarts at page 1, and loadDressList(false) asks for the page held in
 * pageNum. pageNum advances only after a successful page, so after a failed request the next load
 * asks for the same page again. start() does nothing, so the owner must call loadDressList itself.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.DressListData;
import com.solronor.ctmm.presenter2.DressListViewModel;
import com.solronor.ctmm.utils.Constants;
import com.hss01248.dialog.StyledDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DressListPresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, DressListViewModel> {
    /**
     * pageNum is the next page to request: it starts at 1, is reset on refresh and advances after each page shown.
     */
    private int pageSize = Constants.pageSize;
    private int pageNum = 1;

    public DressListPresenter(com.galvovan.mvpvmlib.base.BaseView mvpView, DressListViewModel proxy) {
        super(mvpView, proxy);
    }

    @Override
    public void start() {

    }

    /**
     * 加载换装列表
     */
    public void loadDressList(boolean isRefresh) {
        // The loading dialog opens before the page number is reset, and it is closed in
        // handleResult, onError and onComplete.
        StyledDialog.buildLoading().show();
        if (isRefresh) {
            pageNum = 1;
        }
        // pageNum was just reset on refresh, so both branches of the ternary give the same page
        // then. Example: a refresh requests page 1 and success makes pageNum 2; the next load
        // requests page 2, and the one after that page 3.
        addDisposable(ApiClient.getInstance().getDressList(isRefresh ? 1 : pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DressListData>() {
                    @Override
                    public void onNext(DressListData data) {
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


    private void handleResult(DressListData data) {
        StyledDialog.dismissLoading();
        int status = data.getStatus();
        String msg = data.getMsg();
        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
        int maxCount = Constants.maxCount;
        if (status == maxCount) {
            getViewModel().showDresses(getActivity(), data.getData().getRecords());
            pageNum++;
        }
    }
}
