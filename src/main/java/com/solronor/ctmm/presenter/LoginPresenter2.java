/*
 * Handles two login-screen requests through ApiClient, each with a loading dialog and with results
 * delivered on the main thread. wechatLogin binds a WeChat account. On a success status it records
 * a registration event and a sign-in with MobclickAgent, saves the returned user, and sets login
 * flags and preferences; it then opens MainActivity and closes the current screen. sendCheckCode
 * asks the server to send a verification code and, on success, starts the countdown on the
 * CountDownPresenter view model. Its failures are reported through MyApplication.reportCrash
 * together with device details.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;

import com.solronor.ctmm.MainActivity;
import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.presenter2.CountDownPresenter;
import com.solronor.ctmm.ui.activity.LoginActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.CrashHandler;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter2 extends BasePresenter<BaseView, CountDownPresenter> {

    public LoginPresenter2(BaseView view, CountDownPresenter presenter2) {
        super(view, presenter2);
    }

    @Override
    public void start() {

    }

    /**
     * 微信登录
     *
     * @param bean
     */
    public void wechatLogin(UserBean bean) {
        // The dialog is dismissed in onNext, onComplete and onError, so whichever callback runs
        // first closes it.
        StyledDialog.buildLoading("").show();
        addDisposable(ApiClient.getInstance().bindWechat(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserData>() {

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onNext(final UserData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        String msg2 = status + "=========" + msg;
                        LogUtils.logError(msg2);
                        // Only the Constants.maxCount status counts as success. Any other status
                        // shows the server message as a toast and leaves the user on this screen.
                        if (status == Constants.maxCount) {
                            MyApplication.isFirstLaunch = true;
                            //区分普通注册还是第三方注册
                            Map<String, String> mapWeChat = new HashMap<>();
                            mapWeChat.put("type", "wechat");
                            mapWeChat.put("userid", data.getData().getUserCode());//用户Id
                            MobclickAgent.onEvent(getActivity(), "__register", mapWeChat);
                            MobclickAgent.onProfileSignIn("Wechat", data.getData().getUserCode());//用户Id
                            LoginActivity.finishFlag = true;
                            // The user is saved before MainActivity is started, so the session is
                            // stored by the time the next screen is created.
                            UserBean userBean = data.getData();
                            UserSessionHelper.saveUserInfo(getActivity(), userBean);
                            PreferenceUtils.putPref(getActivity(), "isThreeLogin", true);
                            // The avatar comes from the bean passed in by the caller, not from the
                            // server reply.
                            PreferenceUtils.putPref("WechatAvatar", bean.getAvatar());//头像
                            // Starting MainActivity and then finishing the current activity leaves
                            // the login screen closed behind it.
                            getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                            getActivity().finish();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        // The dialog is closed first, then the error goes to the shared
                        // handleError of BasePresenter.
                        LoginPresenter2.this.handleError(throwable);
                    }
                }));

    }

    public void sendCheckCode(String check_phone, String type) {
        // The dialog shows the get_check_code text. onNext leaves it open, and onComplete or
        // onError closes it.
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.get_check_code)).show();
        addDisposable(ApiClient.getInstance().sendCheckCode(check_phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onNext(BaseData data) {
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        String msg2 = status + "=========" + msg;
                        LogUtils.logError(msg2);
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.send_success));
                            // The countdown starts only after the server confirms the send.
                            getViewModel().startCountDown();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        // The toast comes first, so the user is told of the failure even when no
                        // report follows.
                        ToastUtils.showShortToast("验证码发送失败!");
                        // A null throwable, or one without a message, gives the toast but no crash
                        // report.
                        if (throwable == null) {
                            return;
                        }
                        try {
                            if ((throwable.getMessage() != null)) {
                                String message = "验证码发送失败" + "-" + throwable.getMessage().trim();
                                // The report text is the trimmed failure message followed by
                                // CrashHandler.getDeviceInfo().
                                String reportMessage = message + CrashHandler.getDeviceInfo();
                                MyApplication.getInstance().reportCrash("1", reportMessage);
                            }
                        } catch (UnsupportedEncodingException ex) {
                            ex.printStackTrace();
                        }

                    }

                }));

    }

}
