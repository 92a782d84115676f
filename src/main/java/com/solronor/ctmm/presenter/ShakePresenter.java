/*
 * Requests bean rewards tied to a sports distance and reacts on the main thread to the status the
 * server returns. getDailyBeans and claimBeans each show a loading dialog, call their endpoint and
 * post EventBus events so that other screens refresh. Each then either passes the reward to the
 * IntegralPresenter view model or toasts the server message. When a claim is refused, claimBeans
 * goes on to openH5Video. That method asks for a home push id and either opens a shop web page for
 * it or posts an event to show the home dialog, and then closes the current activity.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.CheckPushData;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.MyEvent;
import com.solronor.ctmm.entity.event.ShopWebEvent;
import com.solronor.ctmm.entity.model.CheckPushBean;
import com.solronor.ctmm.entity.model.IntegralData;
import com.solronor.ctmm.presenter2.IntegralPresenter;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShakePresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, IntegralPresenter> {
    public ShakePresenter(com.galvovan.mvpvmlib.base.BaseView v, IntegralPresenter viewModel) {
        super(v, viewModel);
    }

    @Override
    public void start() {

    }

    /**
     * Returns before any dialog or request if no view is attached, and sends the distance to the
     * dailyIntegral endpoint.
     */
    public void getDailyBeans(float sportsDistance) {
        if (getView() == null) return;
        StyledDialog.buildLoading("获取魔豆中...").show();
        addDisposable(ApiClient.getInstance()
                .dailyIntegral(sportsDistance)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<IntegralData>() {
                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the dialog; handleError is not called here and no
                        // message is shown.
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onNext(IntegralData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logDebug(status + "====进行每日摇币=====" + msg, new Object[0]);
                        // Both events are posted before the status check, so the shop web page
                        // reloads and the integral refreshes even when the server refuses the
                        // reward.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ShopWebEvent().withType("reload"));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MyEvent().withType("refreshIntegral"));
                        if (status == Constants.maxCount) {
                            // The view can detach while the request is in flight, so the view
                            // model is used only while a view is still attached.
                            if (getView() != null) {
                                getViewModel().showIntegral(data.getData());
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }

    /**
     * Follows the same flow as getDailyBeans but calls claimIntegral and posts only the integral
     * refresh event. A refused claim carries on to openH5Video instead of stopping at the toast.
     */
    public void claimBeans(float sportsDistance) {
        if (getView() == null) return;
        StyledDialog.buildLoading("获取魔豆中...").show();
        addDisposable(ApiClient.getInstance()
                .claimIntegral(sportsDistance)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<IntegralData>() {
                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onNext(IntegralData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logDebug(status + "====进行每日摇币=====" + msg, new Object[0]);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MyEvent().withType("refreshIntegral"));
                        if (status == Constants.maxCount) {
                            if (getView() != null) {
                                getViewModel().showIntegral(data.getData());
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                            // After the refusal toast, the video page flow starts, and that flow
                            // closes this activity once the push check succeeds.
                            openH5Video();
                        }
                    }
                }));
    }

    /**
     * Shows no loading dialog. A network error shows a fixed toast, and a reply whose status
     * differs from Constants.maxCount shows the server message and keeps the activity open.
     */
    public void openH5Video() {
        addDisposable(ApiClient.getInstance()
                .checkHomePush()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<CheckPushData>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(CheckPushData data) {
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logDebug(status + "====获取H5需要的checkPushID，打开H5视频网页=====" + msg, new Object[0]);
                        if (status == Constants.maxCount) {
                            CheckPushBean checkPush = data.getData();
                            if (checkPush != null) {
                                // The push id goes in as the id query parameter of a hash route on
                                // the shop base URL. The MyApplication flag is set just before the
                                // page opens.
                                String url = UrlConfig.shopBaseUrl + "#/apphomelogo?id=" + checkPush.getId();
                                MyApplication.isUploading = true;
                                NavigationHelper.openShopWebPageTitled(getActivity(), url, "");
                            } else {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new HomeEvent().withType("showHomeDialog"));
                            }
                            // Runs for both branches of a successful reply, so the activity closes
                            // whether a web page opened or the home dialog event was posted.
                            getActivity().finish();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }
}
