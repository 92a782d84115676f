/*
 * Loads the cart and a paged product list for a class code, and saves cart edits, passing results
 * to the CartPresenter view model. loadShoesList keeps its paging state in pageNo: a refresh
 * fetches page 1, a load-more fetches pageNo, and pageNo advances only after a successful reply.
 * updateCart sends the edited cart as a JSON string and, on success, calls loadCart again so the
 * view shows the server's copy. Each success branch checks that the view still exists before
 * touching the view model.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.CartListData;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.ShoesListData;
import com.solronor.ctmm.presenter2.CartPresenter;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ShoesListPresenter extends BasePresenter<BaseView, CartPresenter> {
    /**
     * Page size sent with every product request and used to detect the last page.
     */
    private int pageSize = Constants.pageSize;
    /**
     * Next page to fetch when not refreshing. It starts at 1 and is set to 2 after a refresh
     * succeeds.
     */
    private int pageNo = 1;

    public ShoesListPresenter(BaseView view, CartPresenter presenter2) {
        super(view, presenter2);
    }

    @Override
    public void start() {

    }

    /**
     * The loading dialog is only dismissed here, never shown, so it closes any dialog the caller
     * opened.
     */
    public void loadCart(String userId) {
        addDisposable(ApiClient.getInstance().getCartList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CartListData>() {
                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onNext(CartListData cartListData) {
                        StyledDialog.dismissLoading();
                        int status = cartListData.getStatus();
                        String msg = status + "=========" + cartListData.getMsg();
                        LogUtils.logError(msg);
                        // Other statuses are only logged, and the view model is not called.
                        if (status == Constants.maxCount) {
                            if (getView() == null) {
                                return;
                            }
                            getViewModel().updateCart(cartListData.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        ShoesListPresenter.this.handleError(throwable);
                    }
                })
        );
    }

    /**
     * jsonString is sent unchanged; userId is used only to reload the cart after a successful
     * save.
     */
    public void updateCart(String jsonString, String userId) {
        addDisposable(ApiClient.getInstance().updateCart(jsonString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        StyledDialog.dismissLoading();
                        int status = baseData.getStatus();
                        String msg = status + "=========" + baseData.getMsg();
                        LogUtils.logError(msg);
                        if (status == Constants.maxCount) {
                            if (getView() == null) {
                                return;
                            }
                            ToastUtils.showShortToast("");
                            // The cart is fetched again rather than edited locally, so the view
                            // reflects what the server holds.
                            loadCart(userId);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        ShoesListPresenter.this.handleError(throwable);
                    }
                })
        );
    }

    public void loadShoesList(boolean isRefresh, String classCode) {
        // Only a refresh shows the loading dialog; load-more requests run without one.
        if (isRefresh) {
            StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        }
        // Example: a refresh requests page 1, and after that reply pageNo is 2. The next load-more
        // then requests page 2 and leaves pageNo at 3.
        int currentPageNo = isRefresh ? 1 : pageNo;
        addDisposable(ApiClient.getInstance().findBraMealProductPage(currentPageNo, pageSize, classCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ShoesListData>() {

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onNext(ShoesListData shoesListData) {
                        StyledDialog.dismissLoading();
                        int status = shoesListData.getStatus();
                        String msg = status + "=========" + shoesListData.getMsg();
                        LogUtils.logError(msg);
                        if (status == Constants.maxCount) {
                            if (getView() == null) {
                                return;
                            }
                            // ++pageNo increments and returns the new value, so the assignment
                            // moves pageNo forward by one, while a refresh resets it to 2. A
                            // failed request leaves pageNo alone, so a retry fetches the same
                            // page.
                            pageNo = isRefresh ? 2 : ++pageNo;
                            // A page shorter than pageSize marks the end of the list. With a
                            // pageSize of 10, a reply of 7 items passes true, while exactly 10
                            // items passes false even if nothing follows.
                            if (shoesListData.getData().getData().size() < pageSize) {
                                getViewModel().appendProducts(isRefresh, shoesListData.getData().getData(), true);
                            } else {
                                getViewModel().appendProducts(isRefresh, shoesListData.getData().getData(), false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        ShoesListPresenter.this.handleError(throwable);
                    }
                })
        );
    }

}
