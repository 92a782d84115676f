/*
 * Feeds the home screen. On start it loads the banner recommendation, the user list, banners based
 * on the saved age and sex, and the quality recommendations. The user-list load then chains the
 * hot and new recommendations. Paged searches and filtered lists load on demand. Every request
 * runs on Schedulers.io(), is delivered on the main thread, is handed to addDisposable, and treats
 * a status equal to Constants.maxCount as success. Four paged loaders share pageNum. Five fields
 * cache one-shot results, so repeat calls skip the network.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.entity.model.BannerListData;
import com.solronor.ctmm.entity.model.QualityRecommBean;
import com.solronor.ctmm.entity.model.QualityRecommData;
import com.solronor.ctmm.entity.model.RecommendData;
import com.solronor.ctmm.entity.model.RecommendListData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.presenter2.ShopListPresenter2;
import com.solronor.ctmm.ui.activity.DeviceActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<BaseView, ShopListPresenter2> {
    /**
     * pageSize is both the page size asked of the server and the threshold that marks the last
     * page. pageNum starts at 1 and is shared by all four paged loaders, so switching loaders
     * without a refresh continues from the page the other one reached.
     */
    private int pageSize = Constants.pageSize, pageNum = 1;
    /**
     * Each stays null until its first successful load, and a non-null value makes its loader skip
     * the request. The hot and new loaders re-show the cached value; the banner loader just
     * returns.
     */
    private RecommendData bannerRecommend = null, hotRecommend = null, newRecommend = null;
    /**
     * Same null-until-loaded rule for the quality list, which is also what the view receives.
     */
    private ArrayList<QualityRecommBean> qualityRecommends;
    /**
     * Holds the records of the last successful loadBanners reply; an empty list still counts as
     * loaded.
     */
    private List<BannerBean> banners;

    public HomePresenter(BaseView view, ShopListPresenter2 presenter) {
        super(view, presenter);
    }

    /**
     * userBean is final so the observer can copy its user name onto the user object the server
     * returns.
     */
    public void addSubaccount(final UserBean userBean) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.adding)).show();
        Disposable disposable = ApiClient.getInstance().addUser(userBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserData>() {
                    public void handleData(UserData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        // On success a toast is shown and DeviceActivity is opened with the new
                        // sub-account; on any other status only the server's msg is shown.
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.add_success));
                            Intent intent = new Intent(getActivity(), DeviceActivity.class);
                            // The global search keyword is cleared before DeviceActivity is
                            // opened, so no earlier search text is left in
                            // MyApplication.searchKeyword.
                            MyApplication.searchKeyword = "";
                            // The returned user takes the requested user name and member type "1"
                            // before being put in the intent as the "subaccountUserBean" extra.
                            // data.getData() is not null-checked, so a success reply without data
                            // fails at this line.
                            UserBean userBean1 = data.getData();
                            userBean1.setUserName(userBean.getUserName());
                            userBean1.setMemberType("1");
                            intent.putExtra("subaccountUserBean", userBean1);
                            getActivity().startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onNext(UserData o) {
                        handleData(o);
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
                });
        addDisposable(disposable);
    }

    /**
     * Fetches banners for userBean through getBanners and shows them with showBanners. showDialog
     * only decides whether the view model's loading indicator is shown first; hideLoading runs on
     * every reply and error regardless.
     */
    public void loadUserList(UserBean userBean, boolean showDialog) {
        if (showDialog) {
            getViewModel().showLoading();
        }
        Disposable disposable = ApiClient.getInstance().getBanners(userBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BannerListData>() {
                    public void handleData(BannerListData data) {
                        getViewModel().hideLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().showBanners(data.getData());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onNext(BannerListData o) {
                        handleData(o);
                    }

                    // Errors only hide the indicator, with no toast and no handleError, so a
                    // failed banner load leaves the previous banners on screen silently.
                    @Override
                    public void onError(Throwable e) {
                        getViewModel().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        addDisposable(disposable);

    }

    /**
     * Requests page 1 on refresh, otherwise the shared pageNum, with pageSize items and a fixed
     * "2" argument; the search filters are passed straight through. showLoadingDialog only
     * controls whether the searching dialog is built; the handler dismisses either way.
     */
    public void loadRecommend(final boolean showLoadingDialog, final boolean refresh, String area, String space, String faceInfo, int currIndex, String roomcode) {
        if (showLoadingDialog)
            StyledDialog.buildLoading("搜索中...").show();
        Disposable disposable = ApiClient.getInstance().searchRecommend(refresh ? 1 : pageNum, pageSize, area, space, faceInfo, "2", roomcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RecommendData>() {
                    public void handleData(RecommendData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        // Any other status is only logged: nothing is shown, and pageNum stays
                        // where it was.
                        if (status == Constants.maxCount) {
                            // A missing view model drops the reply before pageNum changes, so the
                            // next request asks for the same page again.
                            if (getViewModel() == null) {
                                return;
                            }
                            // after a refresh, page 1 has been loaded, so the next page is 2
                            if (refresh) {
                                pageNum = 2;
                            } else {
                                // Example: after a refresh pageNum is 2; the next non-refresh load
                                // requests page 2, and its success moves pageNum to 3.
                                pageNum++;
                            }
                            // A page shorter than pageSize is flagged true as the last page.
                            // Example: with a pageSize of 10, 7 items give true and 10 give false.
                            // A final page of exactly pageSize items reads as not last, so the
                            // next load returns an empty page, which is then flagged true.
                            if (data.getData().size() < pageSize) {
                                getViewModel().appendProducts(refresh, data, true, currIndex);
                            } else {
                                getViewModel().appendProducts(refresh, data, false, currIndex);
                            }
                        }
                    }

                    @Override
                    public void onNext(RecommendData o) {
                        handleData(o);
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
                });
        addDisposable(disposable);
    }

    /**
     * Same paging and reply handling as loadRecommend, but fetched through
     * getFilteredRecommendList. The third and fourth filter slots get empty strings, and the same
     * fixed "2" is sent. No dialog is built here.
     */
    public void loadRecommendFiltered(boolean b, boolean refresh, String storeName, String city, String style, String fineness, String fineness2, int currIndex, String openTime) {
        // refresh asks for page 1 but does not reset pageNum until a successful reply; a failed
        // refresh leaves the old page count in place.
        Disposable disposable = ApiClient.getInstance().getFilteredRecommendList(refresh ? 1 : pageNum, pageSize, storeName, city, "", "", style, fineness, fineness2, "2", openTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RecommendData>() {
                    public void handleData(RecommendData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            if (getViewModel() == null) {
                                return;
                            }
                            // Because pageNum is shared, a refresh here also restarts paging for
                            // the other three loaders.
                            if (refresh) {
                                pageNum = 2;
                            } else {
                                pageNum++;
                            }
                            if (data.getData().size() < pageSize) {
                                getViewModel().appendProducts(refresh, data, true, currIndex);
                            } else {
                                getViewModel().appendProducts(refresh, data, false, currIndex);
                            }
                        }
                    }

                    @Override
                    public void onNext(RecommendData o) {
                        handleData(o);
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
                });
        addDisposable(disposable);
    }

    /**
     * loadUsers triggers loadHotRecommend and loadNewRecommend after its reply. The other requests
     * are independent, and their replies may arrive in any order.
     */
    @Override
    public void start() {
        // Skipped on later starts once bannerRecommend is cached.
        loadBannerRecommend();

        loadUsers();
        // Builds a UserBean from stored preferences, with "20" and "1" given as the fallback
        // values for age and sex. Integer.valueOf throws NumberFormatException if the stored age
        // is not a number, which would abort start before loadQualityRecommend runs.
        loadUserList(new UserBean(Integer.valueOf((String) PreferenceUtils.getPref("age", "20")), (String) PreferenceUtils.getPref("sex", "1")), false);

        // false means no dialog; the call returns at once when qualityRecommends is already
        // cached.
        loadQualityRecommend(false);

    }

    /**
     * Same flow as loadUserList but fetched through getBannersByUser. Replies and errors both hide
     * the loading indicator, and errors produce no message.
     */
    public void loadUserListByKey(UserBean userBean, boolean showDialog) {
        if (showDialog) {
            getViewModel().showLoading();
        }
        Disposable disposable = ApiClient.getInstance().getBannersByUser(userBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BannerListData>() {
                    public void handleData(BannerListData data) {
                        getViewModel().hideLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().showBanners(data.getData());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onNext(BannerListData o) {
                        handleData(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewModel().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Third paged loader, using getRecommendListByKey with the same argument layout as
     * loadRecommendFiltered. It shares pageNum, the last-page rule and the silent handling of
     * non-success statuses.
     */
    public void loadRecommendByKey(boolean loadMoreFlag, boolean refresh, String storeName, String city, String style, String fineness, String fineness2, int currIndex, String openTime) {
        Disposable disposable = ApiClient.getInstance().getRecommendListByKey(refresh ? 1 : pageNum, pageSize, storeName, city, "", "", style, fineness, fineness2, "2", openTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RecommendData>() {
                    public void handleData(RecommendData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            if (getViewModel() == null) {
                                return;
                            }
                            // The refresh branch resets the shared counter, so the next load from
                            // any paged loader asks for page 2.
                            if (refresh) {
                                pageNum = 2;
                            } else {
                                pageNum++;
                            }
                            if (data.getData().size() < pageSize) {
                                getViewModel().appendProducts(refresh, data, true, currIndex);
                            } else {
                                getViewModel().appendProducts(refresh, data, false, currIndex);
                            }
                        }
                    }

                    @Override
                    public void onNext(RecommendData o) {
                        handleData(o);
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
                });
        addDisposable(disposable);
    }

    /**
     * Fetches once. After a success bannerRecommend is non-null, and later calls return without
     * re-showing it. loadHotRecommend and loadNewRecommend, by contrast, re-show their cache.
     */
    public void loadBannerRecommend() {
        // already loaded once
        if (bannerRecommend != null) {
            return;
        }
        Disposable disposable = ApiClient.getInstance().getBannerRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RecommendListData>() {
                    public void handleData(RecommendListData data) {
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        // The cache is set only on success, so a rejected or failed request leaves
                        // it null and the next call retries.
                        if (status == Constants.maxCount) {
                            getViewModel().showRecommend(data.getData());
                            bannerRecommend = data.getData();
                        }
                    }

                    @Override
                    public void onNext(RecommendListData o) {
                        handleData(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors leave bannerRecommend null and go to handleError; no dialog was
                        // built here.
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                });
        addDisposable(disposable);
    }
    /**
     * A third banner variant, fetched through getBannersByMember; otherwise identical to
     * loadUserList, including silent errors.
     */
    public void loadUserBanners(UserBean userBean, boolean showDialog) {
        if (showDialog) {
            getViewModel().showLoading();
        }
        Disposable disposable = ApiClient.getInstance().getBannersByMember(userBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BannerListData>() {
                    public void handleData(BannerListData data) {
                        getViewModel().hideLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().showBanners(data.getData());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onNext(BannerListData o) {
                        handleData(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewModel().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Returns at once when qualityRecommends is set, without re-showing it. showDialog builds a
     * default loading dialog, which handleData and onError close with StyledDialog.dismiss rather
     * than dismissLoading.
     */
    public void loadQualityRecommend(boolean showDialog) {
        if (qualityRecommends != null) {
            return;
        }
        if (showDialog) {
            StyledDialog.buildLoading().show();
        }
        Disposable disposable = ApiClient.getInstance().getQualityRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<QualityRecommData>() {
                    public void handleData(QualityRecommData data) {
                        StyledDialog.dismiss();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            // The field is assigned before the view is updated, so the cache and
                            // the displayed list are the same object. A later call then skips the
                            // request.
                            qualityRecommends = data.getData();
                            getViewModel().showQuality(qualityRecommends);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onNext(QualityRecommData o) {
                        handleData(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors close the dialog but neither toast nor call handleError, and the
                        // cache stays null so a later call retries.
                        StyledDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Fourth paged loader, using getRecommendListByCategory with the same argument layout, shared
     * pageNum and reply handling; no dialog is built here.
     */
    public void loadRecommendByCategory(boolean showDialog, boolean refresh, String storeName, String city, String style, String fineness, String fineness2, int currIndex, String openTime) {
        Disposable disposable = ApiClient.getInstance().getRecommendListByCategory(refresh ? 1 : pageNum, pageSize, storeName, city, "", "", style, fineness, fineness2, "2", openTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RecommendData>() {
                    public void handleData(RecommendData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            // As in the other paged loaders, returning here keeps pageNum
                            // unchanged, so a retry requests the same page.
                            if (getViewModel() == null) {
                                return;
                            }
                            if (refresh) {
                                pageNum = 2;
                            } else {
                                pageNum++;
                            }
                            if (data.getData().size() < pageSize) {
                                getViewModel().appendProducts(refresh, data, true, currIndex);
                            } else {
                                getViewModel().appendProducts(refresh, data, false, currIndex);
                            }
                        }
                    }

                    @Override
                    public void onNext(RecommendData o) {
                        handleData(o);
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
                });
        addDisposable(disposable);
    }

    /**
     * A cached result is shown again at once instead of being refetched. On the first call the
     * reply is shown and cached only on success.
     */
    public void loadHotRecommend() {
        if (hotRecommend != null) {
            getViewModel().showHot(hotRecommend);
            return;
        }
        Disposable disposable = ApiClient.getInstance().getHotRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RecommendListData>() {
                    public void handleData(RecommendListData data) {
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().showHot(data.getData());
                            hotRecommend = data.getData();
                        }
                    }

                    @Override
                    public void onNext(RecommendListData o) {
                        handleData(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure leaves hotRecommend null, so the next call, such as the one
                        // made when loadUsers gets a reply, fetches again.
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Mirrors loadHotRecommend for the featured section: a cached newRecommend is re-shown with
     * showFeatured, otherwise it is fetched and cached on success.
     */
    public void loadNewRecommend() {
        if (newRecommend != null) {
            getViewModel().showFeatured(newRecommend);
            return;
        }
        Disposable disposable = ApiClient.getInstance().getNewRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RecommendListData>() {
                    public void handleData(RecommendListData data) {
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().showFeatured(data.getData());
                            newRecommend = data.getData();
                        }
                    }

                    @Override
                    public void onNext(RecommendListData o) {
                        handleData(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Fetches the user list, publishes it through the global MyApplication.userList, and refreshes
     * the view. Every reply then chains the hot and new recommendation loads.
     */
    public void loadUsers() {
        Disposable disposable = ApiClient.getInstance().getUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserListData>() {
                    public void handleData(UserListData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            // The global list is replaced only on success; a rejected request
                            // keeps whatever list was stored before.
                            MyApplication.userList = data.getData();
                            getViewModel().refreshUser(data.getData());
                        }
                        // These two run after any reply that reaches handleData, success or not,
                        // but not after onError. A failed user request therefore also leaves the
                        // hot and new sections unloaded until loadUsers or the loaders are called
                        // again.
                        loadHotRecommend();
                        loadNewRecommend();
                    }

                    @Override
                    public void onNext(UserListData o) {
                        handleData(o);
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
                });
        addDisposable(disposable);
    }

    /**
     * Requests the banner list once with a fixed "5" argument and keeps the records from the
     * reply's data; start does not call this method.
     */
    public void loadBanners() {
        if (banners != null) {
            return;
        }
        Disposable disposable = ApiClient.getInstance().getBannerList("5")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BannerListData>() {
                    public void handleData(BannerListData data) {
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            // Only getRecords() is stored, not the whole data object. An empty
                            // records list is still non-null, so later calls skip the request.
                            banners = data.getData().getRecords();
                            getViewModel().showBannerList(banners);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onNext(BannerListData o) {
                        handleData(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to handleError and leave banners null, so the next call
                        // retries.
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        addDisposable(disposable);
    }
}
