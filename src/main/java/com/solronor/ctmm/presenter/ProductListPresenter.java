/*
 * Loads pages of product records for a collection and hands each page to the ShopHomePresenter2
 * view model, keeping track of which page to request next. A refresh always requests page 1 and
 * shows a blocking loading dialog, while a load-more requests the stored pageNum. After a reply
 * whose status matches Constants.maxCount, the next page number moves forward and the view model
 * learns whether this page was the last.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.ShoesListData;
import com.solronor.ctmm.presenter2.ShopHomePresenter2;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ResourceUtils;
import com.hss01248.dialog.StyledDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProductListPresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, ShopHomePresenter2> {
    private int pageSize = Constants.pageSize;
    /**
     * Next page for a load-more. It changes only after a reply whose status matches
     * Constants.maxCount, so a failed request asks for the same page again.
     */
    private int pageNum = 1;

    public ProductListPresenter(com.galvovan.mvpvmlib.base.BaseView v, ShopHomePresenter2 viewModel) {
        super(v, viewModel);
    }

    @Override
    public void start() {

    }

    public void loadShoes(boolean isRefresh, String collectionId, String repoProductId) {
        // Only refreshes show the loading dialog, but the dismiss calls below also run for a
        // load-more.
        if (isRefresh){
            StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        }
        addDisposable(ApiClient.getInstance()
                .getShoesList(isRefresh ? 1 : pageNum, pageSize,collectionId,repoProductId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<ShoesListData>() {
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
                    public void onNext(ShoesListData shoesListData) {
                        StyledDialog.dismissLoading();
                        int status = shoesListData.getStatus();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + shoesListData.getMsg());
                        if (status == Constants.maxCount) {
                            if (getView() == null) return;
                            // A refresh fetched page 1, so the next page is 2; otherwise the page
                            // just fetched was pageNum, so it moves up by one, e.g. 3 becomes 4.
                            pageNum = isRefresh ? 2 : ++pageNum;
                            // fewer records than a full page means the last page was reached
                            final boolean isLast = shoesListData.getData().getRecords().size() < pageSize;
                            // E.g. with a pageSize of 10, a reply of 7 records sets isLast. A
                            // reply of exactly 10 records still counts as not last, so the next
                            // load-more may return an empty page.
                            if (isLast) {
                                getViewModel().appendProducts(isRefresh, shoesListData.getData().getRecords(), true);
                            } else {
                                getViewModel().appendProducts(isRefresh, shoesListData.getData().getRecords(), false);
                            }
                        }
                    }
                }));
    }
}
