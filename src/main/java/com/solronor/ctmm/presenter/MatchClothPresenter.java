/*
 * Loads paged clothing lists in six variants (match, recommend and saved, each as grouped cloths
 * or as plain records) plus a user list, and passes the results to the view model. Every paged
 * loader reads the member code from preferences and asks ApiClient for a page on the io scheduler.
 * On the main thread it checks the status and advances the one pageIndex counter shared by all six
 * loaders. Grouped results go to showGroupedCloths, and record results go to showCloths with a
 * flag telling whether the list has ended. Because the counter is shared, a non-refresh call
 * continues from the page reached by whichever list last loaded successfully.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.MatchClothData;
import com.solronor.ctmm.entity.model.MatchClothListData;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;
import com.hss01248.dialog.StyledDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MatchClothPresenter extends BasePresenter<BaseView, com.solronor.ctmm.presenter2.MatchClothViewModel> {
    // next page to request; a refresh loads page 1, so the following page is 2
    private int pageIndex = 1;
    /**
     * Page size sent with every paged request. The record loaders also compare it with the
     * returned count to detect the end of the list.
     */
    private int pageSize = Constants.pageSize;

    public MatchClothPresenter(BaseView mView, com.solronor.ctmm.presenter2.MatchClothViewModel mBasePresenter) {
        super(mView, mBasePresenter);
    }

    /**
     * Fetches grouped match cloths for the given price level. With refresh true it replaces the
     * list from page 1, and with refresh false it appends the page named by pageIndex.
     */
    public void loadMatchCloths(final boolean refresh, String pPriceLevel) {
        // The loading dialog appears only for a refresh. A load-more call shows no dialog, but its
        // callbacks still call dismissLoading.
        if (refresh) {
            StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        }
        // The member code comes from preferences on each call and falls back to the default given
        // here when none is stored.
        String memberCode = (String) PreferenceUtils.getPref(getActivity(), "memberCode", "");

        // A refresh always asks for page 1, whatever pageIndex holds. Otherwise the stored next
        // page is requested.
        addDisposable(ApiClient.getInstance().getMatchCloths(refresh?1:pageIndex, pageSize, memberCode, pPriceLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MatchClothData>() {
                    @Override
                    public void onNext(MatchClothData pClothData) {
                        StyledDialog.dismissLoading();
                        int statusCode = pClothData.getStatus();
                        String msg = statusCode + "=========" + pClothData.getMsg();
                        LogUtils.logError(msg);
                        if (statusCode == Constants.maxCount) {
                            // Advances the counter only on a successful status, so a failed page
                            // is requested again next time. Trace: a refresh loads page 1 and sets
                            // pageIndex to 2, then a load-more requests page 2 and leaves
                            // pageIndex at 3.
                            pageIndex = refresh ? 2 : ++pageIndex;
                            getViewModel().showGroupedCloths(refresh, pClothData.getData());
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


    /**
     * Same paging as loadMatchCloths, but the response is a record list and the view model is also
     * told whether more pages remain.
     */
    public void loadMatchClothRecords(boolean refresh, String pPriceLevel) {
        if (refresh) {
            StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        }
        String memberCode = (String) PreferenceUtils.getPref(getActivity(), "memberCode", "");

        addDisposable(ApiClient.getInstance().getMatchClothRecords(refresh?1:pageIndex, pageSize, memberCode, pPriceLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MatchClothListData>() {
                    @Override
                    public void onNext(MatchClothListData pClothListData) {
                        StyledDialog.dismissLoading();
                        int statusCode = pClothListData.getStatus();
                        String msg = statusCode + "=========" + pClothListData.getMsg();
                        LogUtils.logError(msg);
                        if (statusCode == Constants.maxCount) {
                            pageIndex = refresh ? 2 : ++pageIndex;
                            boolean isOver = false;
                            // A page shorter than pageSize marks the end. With a page size of 10,
                            // 7 records set isOver, but exactly 10 do not. The call after a full
                            // final page then returns 0 records and sets it.
                            int size = pClothListData.getData().getRecords().size();
                            if (size < pageSize) {
                                isOver = true;
                            }
                            getViewModel().showCloths(refresh, pClothListData.getData().getRecords(), isOver);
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

    /**
     * Fetches the user list and passes its data to setUsers. No dialog is shown and no paging is
     * involved, so pageIndex is untouched.
     */
    public void loadUserList() {
        addDisposable(ApiClient.getInstance().getUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserListData>() {
                    @Override
                    public void onNext(UserListData pClothRecords) {
                        StyledDialog.dismissLoading();
                        int statusCode = pClothRecords.getStatus();
                        String msg = statusCode + "=========" + pClothRecords.getMsg();
                        LogUtils.logError(msg);
                        if (statusCode == Constants.maxCount) {
                            getViewModel().setUsers(pClothRecords.getData());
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

    /**
     * Grouped recommended cloths, paged and dispatched exactly like loadMatchCloths.
     */
    public void loadRecommendCloths(boolean refresh, String pPriceLevel) {
        if (refresh) {
            StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        }
        String memberCode = (String) PreferenceUtils.getPref(getActivity(), "memberCode", "");


        addDisposable(ApiClient.getInstance().getRecommendCloths(refresh?1:pageIndex, pageSize, memberCode, pPriceLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MatchClothData>() {
                    @Override
                    public void onNext(MatchClothData pClothData) {
                        StyledDialog.dismissLoading();
                        int statusCode = pClothData.getStatus();
                        String msg = statusCode + "=========" + pClothData.getMsg();
                        LogUtils.logError(msg);
                        if (statusCode == Constants.maxCount) {
                            pageIndex = refresh ? 2 : ++pageIndex;
                            getViewModel().showGroupedCloths(refresh, pClothData.getData());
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


    /**
     * Recommended cloth records, with the same end-of-list check as loadMatchClothRecords.
     */
    public void loadRecommendClothRecords(boolean refresh, String pPriceLevel) {

        if (refresh) {
            StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        }
        String memberCode = (String) PreferenceUtils.getPref(getActivity(), "memberCode", "");

        addDisposable(ApiClient.getInstance().getRecommendClothRecords(refresh?1:pageIndex, pageSize, memberCode, pPriceLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MatchClothListData>() {
                    @Override
                    public void onNext(MatchClothListData pClothListData) {
                        StyledDialog.dismissLoading();
                        int statusCode = pClothListData.getStatus();
                        String msg = statusCode + "=========" + pClothListData.getMsg();
                        LogUtils.logError(msg);
                        if (statusCode == Constants.maxCount) {
                            pageIndex = refresh ? 2 : ++pageIndex;
                            boolean isOver = false;
                            int size = pClothListData.getData().getRecords().size();
                            if (size < pageSize) {
                                isOver = true;
                            }
                            getViewModel().showCloths(refresh, pClothListData.getData().getRecords(), isOver);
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


    /**
     * Grouped saved cloths, paged and dispatched exactly like loadMatchCloths.
     */
    public void loadSavedCloths(boolean refresh, String pPriceLevel) {
        if (refresh) {
            StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        }
        String memberCode = (String) PreferenceUtils.getPref(getActivity(), "memberCode", "");

        addDisposable(ApiClient.getInstance().getSavedCloths(refresh?1:pageIndex, pageSize, memberCode, pPriceLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MatchClothData>() {
                    @Override
                    public void onNext(MatchClothData pClothData) {
                        StyledDialog.dismissLoading();
                        int statusCode = pClothData.getStatus();
                        String msg = statusCode + "=========" + pClothData.getMsg();
                        LogUtils.logError(msg);
                        if (statusCode == Constants.maxCount) {
                            pageIndex = refresh ? 2 : ++pageIndex;
                            getViewModel().showGroupedCloths(refresh, pClothData.getData());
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


    /**
     * Saved cloth records, with the same end-of-list check as loadMatchClothRecords.
     */
    public void loadSavedClothRecords(boolean refresh, String pPriceLevel) {
        if (refresh) {
            StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        }
        String memberCode = (String) PreferenceUtils.getPref(getActivity(), "memberCode", "");

        addDisposable(ApiClient.getInstance().getSavedClothRecords(refresh?1:pageIndex, pageSize, memberCode, pPriceLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MatchClothListData>() {
                    @Override
                    public void onNext(MatchClothListData pClothListData) {
                        StyledDialog.dismissLoading();
                        int statusCode = pClothListData.getStatus();
                        String msg = statusCode + "=========" + pClothListData.getMsg();
                        LogUtils.logError(msg);
                        if (statusCode == Constants.maxCount) {
                            pageIndex = refresh ? 2 : ++pageIndex;

                            boolean isOver = false;
                            int size = pClothListData.getData().getRecords().size();
                            if (size < pageSize) {
                                isOver = true;
                            }
                            getViewModel().showCloths(refresh, pClothListData.getData().getRecords(), isOver);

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

    /**
     * No setup is needed, and loading starts only when a load method is called.
     */
    @Override
    public void start() {

    }
}
