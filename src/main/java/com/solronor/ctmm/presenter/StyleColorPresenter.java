/*
 * Requests style, colour, recommendation, banner and user data and pushes the results into a
 * ShopListPresenter used as the view model. Each public method starts one ApiClient request on an
 * IO thread, observes it on the Android main thread and registers the subscription with
 * addDisposable. In every observer a status equal to Constants.maxCount counts as success. The
 * three recommendation loaders share the pageNo and pageSize fields, so a refresh in any one of
 * them resets paging for all three, and a later load-more in any of them continues from that
 * point. Only the recommendation and banner loaders may open a loading dialog. The style, colour
 * and user loaders never open one but still call dismissLoading, which closes any loading dialog
 * that is already open.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.ShopEvent;
import com.solronor.ctmm.entity.model.BannerListData;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.RecommendData;
import com.solronor.ctmm.entity.model.StyleColorListData;
import com.solronor.ctmm.entity.model.SytleColorBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.presenter2.ShopListPresenter;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * The second type argument is the view model reached through getViewModel(). Successful replies of
 * the load methods end in one of its setters or in appendProducts.
 */
public class StyleColorPresenter extends BasePresenter<BaseView, ShopListPresenter> {

    /**
     * Sent as the page size with every recommendation request. It is also the threshold for a
     * short page: a reply with fewer items than this is reported to appendProducts with true.
     */
    private int pageSize = Constants.pageSize;
    // next page to request when not refreshing
    private int pageNo = 1;

    public StyleColorPresenter(BaseView baseView, ShopListPresenter shopListPresenter) {
        super(baseView, shopListPresenter);
    }

    /**
     * Fetches all style and colour entries with no filter and passes the whole reply object, not
     * just its data, to setStyleColors.
     */
    public void loadStyleColorAll() {
        addDisposable(ApiClient.getInstance().getStyleColorAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    // Runs from onNext on the main thread. It closes any open loading dialog
                    // first; a status other than Constants.maxCount is only logged and leaves the
                    // view model untouched.
                    public void handleResponse(StyleColorListData myResponse) {
                        StyledDialog.dismissLoading();
                        int status = myResponse.getStatus();
                        LogUtils.logError(status + "=========" + myResponse.getMsg());
                        if (status == Constants.maxCount) {
                            getViewModel().setStyleColors(myResponse);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The observer is raw, so items arrive as Object and are cast to the reply
                        // type that getStyleColorAll is expected to emit.
                        handleResponse((StyleColorListData) o);
                    }

                    @Override
                    public void onComplete() {
                        // dismissLoading is called again on completion and on error, so the dialog
                        // is closed whichever way the stream ends.
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        // handleError from BasePresenter receives whatever error the stream
                        // signals; the view model is not touched on this path.
                        handleError(e);
                    }
                }));
    }

    /**
     * Sends one edited SytleColorBean. The outcome is reported only as a toast, either the fixed
     * success text or the server message, and nothing in the view model is refreshed here.
     */
    public void updateStyleColor(SytleColorBean bean) {
        addDisposable(ApiClient.getInstance().updateStyleColor(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(BaseData myResponse) {
                        StyledDialog.dismissLoading();
                        int status = myResponse.getStatus();
                        String msg = myResponse.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        ToastUtils.showShortToast(status == Constants.maxCount ? "修改成功" : msg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseData) o);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }
                }));
    }

    /**
     * Loads the style and colour lists for one card page number and passes both lists together to
     * setStyleAndColour.
     */
    public void loadStyleColors(String cardPageNo) {
        // A null or empty card page number, as judged by ClipboardUtils.isNullOrEmpty, returns at
        // once with no request and no dialog change.
        if (ClipboardUtils.isNullOrEmpty(cardPageNo)) {
            return;
        }
        addDisposable(ApiClient.getInstance().getStyleColors(cardPageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(StyleColorListData myResponse) {
                        StyledDialog.dismissLoading();
                        int status = myResponse.getStatus();
                        LogUtils.logError(status + "=========" + myResponse.getMsg());
                        if (status == Constants.maxCount) {
                            // On success getData() must be non-null, because both lists are read
                            // from it directly before the view model is called.
                            getViewModel().setStyleAndColour(myResponse.getData().getStyleList(), myResponse.getData().getColourList());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((StyleColorListData) o);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }
                }));
    }

    @Override
    public void start() {

    }

    /**
     * Uses the same guard and the same view model call as loadStyleColors, but sends the request
     * to getStyleCategories. Both methods write into setStyleAndColour, so whichever reply arrives
     * last decides what is shown.
     */
    public void loadStyleCategories(String cardPageNo) {
        if (ClipboardUtils.isNullOrEmpty(cardPageNo)) {
            return;
        }
        addDisposable(ApiClient.getInstance().getStyleCategories(cardPageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(StyleColorListData myResponse) {
                        StyledDialog.dismissLoading();
                        int status = myResponse.getStatus();
                        LogUtils.logError(status + "=========" + myResponse.getMsg());
                        if (status == Constants.maxCount) {
                            getViewModel().setStyleAndColour(myResponse.getData().getStyleList(), myResponse.getData().getColourList());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((StyleColorListData) o);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }
                }));
    }

    /**
     * Creates a style or colour entry from the bean. Like updateStyleColor and deleteStyleColor,
     * it shows the same fixed success text on success and the server message otherwise.
     */
    public void addStyleColor(SytleColorBean bean) {
        addDisposable(ApiClient.getInstance().addStyleColor(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(BaseData myResponse) {
                        StyledDialog.dismissLoading();
                        int status = myResponse.getStatus();
                        String msg = myResponse.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        ToastUtils.showShortToast(status == Constants.maxCount ? "修改成功" : msg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseData) o);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }
                }));
    }

    /**
     * Deletes the entry described by the bean. It shows the same success text as the update and
     * add paths, and it reloads no list here.
     */
    public void deleteStyleColor(SytleColorBean bean) {
        addDisposable(ApiClient.getInstance().deleteStyleColor(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(BaseData myResponse) {
                        StyledDialog.dismissLoading();
                        int status = myResponse.getStatus();
                        String msg = myResponse.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        ToastUtils.showShortToast(status == Constants.maxCount ? "修改成功" : msg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseData) o);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }
                }));
    }

    /**
     * Loads one page of recommendations. With isRefresh true it asks for page 1 and restarts
     * paging; otherwise it requests the stored pageNo. The loading dialog appears only for a
     * refresh that is not a cache refresh, so load-more and cache refreshes run without one.
     */
    public void loadRecommend(boolean refreshCache, boolean isRefresh, String memberCode, String cardPageNo,
                              String rateType, String ageRange, String height, String style, String color) {
        if (isRefresh && !refreshCache) {
            StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        }
        // Example: after a refresh pageNo is 2, so the next call with isRefresh false sends page 2
        // with size pageSize.
        addDisposable(ApiClient.getInstance().getRecommend(isRefresh ? 1 : pageNo, pageSize, memberCode, cardPageNo, rateType, ageRange, height, style, color, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(RecommendData myResponse) {
                        StyledDialog.dismissLoading();
                        int status = myResponse.getStatus();
                        LogUtils.logError(status + "=========" + myResponse.getMsg());
                        if (status == Constants.maxCount) {
                            // A reply that arrives after the view is gone is dropped without
                            // advancing pageNo or touching the view model.
                            if (getView() != null) {
                                // A refresh fetched page 1, so the next page becomes 2. Otherwise
                                // ++pageNo increments the field and the assignment stores that
                                // same incremented value. Trace: pageNo is 2, a load-more requests
                                // 2, and success sets pageNo to 3.
                                pageNo = isRefresh ? 2 : ++pageNo;
                                // A page shorter than pageSize passes true to appendProducts and a
                                // full page passes false. For example, with a pageSize of 20 a
                                // reply of 12 items passes true and one of 20 items passes false.
                                if (myResponse.getData().size() < pageSize) {
                                    getViewModel().appendProducts(isRefresh, myResponse, true);
                                } else {
                                    getViewModel().appendProducts(isRefresh, myResponse, false);
                                }
                            }
                        }

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((RecommendData) o);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }
                }));
    }

    /**
     * Follows the same paging and dialog rules as loadRecommend but requests getRecommendByType.
     * Because pageNo is shared, switching between the two loaders without a refresh continues the
     * other loader's page count.
     */
    public void loadRecommendPage(boolean refreshCache, boolean isRefresh, String memberCode, String cardPageNo,
                                  String rateType, String ageRange, String height, String style, String color) {
        if (isRefresh && !refreshCache) {
            StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        }
        addDisposable(ApiClient.getInstance().getRecommendByType(isRefresh ? 1 : pageNo, pageSize, memberCode, cardPageNo, rateType, ageRange, height, style, color, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(RecommendData myResponse) {
                        StyledDialog.dismissLoading();
                        int status = myResponse.getStatus();
                        LogUtils.logError(status + "=========" + myResponse.getMsg());
                        if (status == Constants.maxCount) {
                            if (getView() != null) {
                                // This increment also moves the next page for loadRecommend and
                                // loadRecommendList, since they read the same field.
                                pageNo = isRefresh ? 2 : ++pageNo;
                                if (myResponse.getData().size() < pageSize) {
                                    getViewModel().appendProducts(isRefresh, myResponse, true);
                                } else {
                                    getViewModel().appendProducts(isRefresh, myResponse, false);
                                }
                            }
                        }

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((RecommendData) o);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }
                }));
    }

    /**
     * Follows the same flow as loadRecommend but calls getRecommendByCode. Here memberCode comes
     * after height in the signature and is forwarded in that position, so callers must not pass
     * arguments in loadRecommend's order.
     */
    public void loadRecommendList(boolean refreshCache, boolean isRefresh, String cardPageNo, String rateType, String ageRange, String height,
                                  String memberCode, String style, String color) {
        if (isRefresh && !refreshCache) {
            StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        }
        addDisposable(ApiClient.getInstance().getRecommendByCode(isRefresh ? 1 : pageNo, pageSize, cardPageNo, rateType, ageRange, height, memberCode, style, color, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(RecommendData myResponse) {
                        StyledDialog.dismissLoading();
                        int status = myResponse.getStatus();
                        LogUtils.logError(status + "=========" + myResponse.getMsg());
                        if (status == Constants.maxCount) {
                            if (getView() != null) {
                                pageNo = isRefresh ? 2 : ++pageNo;
                                // Full and short pages are told apart exactly as in the other two
                                // recommendation loaders.
                                if (myResponse.getData().size() < pageSize) {
                                    getViewModel().appendProducts(isRefresh, myResponse, true);
                                } else {
                                    getViewModel().appendProducts(isRefresh, myResponse, false);
                                }
                            }
                        }

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((RecommendData) o);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }
                }));
    }

    /**
     * Fetches banner records and passes only data.records to setBanners. No dialog is shown or
     * closed; a failed status shows the server message as a toast.
     */
    public void loadBannerRecords() {
        addDisposable(ApiClient.getInstance().getBannerRecords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(BannerListData myResponse) {
                        int status = myResponse.getStatus();
                        String msg = myResponse.getMsg();
                        if (status == Constants.maxCount) {
                            getViewModel().setBanners(myResponse.getData().getRecords());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BannerListData) o);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Requests banners for the given user. isShow decides whether a loading dialog opens first.
     * Closing uses StyledDialog.dismiss rather than dismissLoading, on both the reply path and the
     * error path.
     */
    public void loadBanners(UserBean bean, boolean isShow) {
        if (isShow) {
            StyledDialog.buildLoading().show();
        }
        addDisposable(ApiClient.getInstance().getBanners(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {

                    public void handleResponse(BannerListData myResponse) {
                        StyledDialog.dismiss();
                        int status = myResponse.getStatus();
                        String msg = myResponse.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            // On success the whole data object goes to addBanner, whereas
                            // loadBannerRecords passes only its records list to setBanners.
                            getViewModel().addBanner(myResponse.getData());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BannerListData) o);
                    }

                    // Completion does nothing because handleResponse has already closed the
                    // dialog.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only closes the dialog. handleError is not called, so the user
                        // sees no message when this banner request fails.
                        StyledDialog.dismiss();
                    }
                }));
    }

    /**
     * Identical to loadBanners except that the request goes to getBannersByMember; results also go
     * to addBanner.
     */
    public void loadBannersByMember(UserBean bean, boolean isShow) {
        if (isShow) {
            StyledDialog.buildLoading().show();
        }
        addDisposable(ApiClient.getInstance().getBannersByMember(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {

                    public void handleResponse(BannerListData myResponse) {
                        StyledDialog.dismiss();
                        int status = myResponse.getStatus();
                        String msg = myResponse.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().addBanner(myResponse.getData());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BannerListData) o);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismiss();
                    }
                }));
    }

    /**
     * Identical to loadBanners except that the request goes to getBannersByUser. All three banner
     * loaders feed the same addBanner call.
     */
    public void loadBannersByUser(UserBean bean, boolean isShow) {
        if (isShow) {
            StyledDialog.buildLoading().show();
        }
        addDisposable(ApiClient.getInstance().getBannersByUser(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(BannerListData myResponse) {
                        StyledDialog.dismiss();
                        int status = myResponse.getStatus();
                        String msg = myResponse.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().addBanner(myResponse.getData());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BannerListData) o);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismiss();
                    }
                }));
    }

    /**
     * Guarded like loadStyleColors and also fills setStyleAndColour, here from getColorsByCode. A
     * null or empty card page number sends nothing.
     */
    public void loadColorsByCode(String cardPageNo) {
        if (ClipboardUtils.isNullOrEmpty(cardPageNo)) {
            return;
        }
        addDisposable(ApiClient.getInstance().getColorsByCode(cardPageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(StyleColorListData myResponse) {
                        StyledDialog.dismissLoading();
                        int status = myResponse.getStatus();
                        LogUtils.logError(status + "=========" + myResponse.getMsg());
                        if (status == Constants.maxCount) {
                            getViewModel().setStyleAndColour(myResponse.getData().getStyleList(), myResponse.getData().getColourList());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((StyleColorListData) o);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }
                }));
    }


    /**
     * Loads the users, stores them, then decides how one is selected. If the hosting activity's
     * intent carries a non-empty memberCode extra, selection is left to a ShopEvent of type
     * selectUser posted on the default EventBus; otherwise the first user is selected.
     */
    public void loadUserList() {
        addDisposable(ApiClient.getInstance().getUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(UserListData myResponse) {
                        StyledDialog.dismissLoading();
                        int status = myResponse.getStatus();
                        LogUtils.logError(status + "=========" + myResponse.getMsg());
                        if (status == Constants.maxCount) {
                            getViewModel().setUsers(myResponse.getData());
                            // getActivity() and its intent are read inside the main-thread
                            // callback, so the activity must still be available when the reply
                            // arrives.
                            if (!ClipboardUtils.isNullOrEmpty(getActivity().getIntent().getStringExtra("memberCode"))) {
                                EventBus.getDefault().post(new ShopEvent().withType("selectUser"));
                            } else if (!myResponse.getData().isEmpty()) {
                                UserBean bean = myResponse.getData().get(0);
                                getViewModel().setUser(bean);
                            }
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((UserListData) o);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }
                }));
    }


}
