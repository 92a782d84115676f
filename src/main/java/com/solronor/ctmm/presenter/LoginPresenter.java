/*
 * Handles three sign-in routes: phone and password, WeChat login, and WeChat registration, plus
 * the same IMEI upload as ImeiPresenter. Each login request shows a loading dialog, runs on the IO
 * scheduler and reports back on the main thread. There, a status equal to Constants.maxCount means
 * success and anything else toasts the server message. On success the returned UserBean is saved
 * through UserSessionHelper, analytics events are recorded, login preferences are written and
 * MainActivity replaces the current activity. loginWechat hands off to loginByUser when the
 * returned isExist is "2".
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
import com.solronor.ctmm.presenter2.LoginViewModel;
import com.solronor.ctmm.ui.activity.LoginActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.hss01248.dialog.StyledDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, LoginViewModel> {
    public LoginPresenter(com.galvovan.mvpvmlib.base.BaseView baseView, LoginViewModel loginViewPresenter) {
        super(baseView, loginViewPresenter);
    }

    @Override
    public void start() {
    }

    /**
     * Registers a WeChat user through registerWechatUser, called from loginWechat or directly. The
     * avatar stored as WechatAvatar afterwards comes from the bean passed in, not from the
     * server's reply.
     */
    public void loginByUser(UserBean userBean) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.logining)).show();
        addDisposable(ApiClient.getInstance().registerWechatUser(userBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UserData>() {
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
                    public void onNext(UserData userData) {
                        StyledDialog.dismissLoading();
                        int status = userData.getStatus();
                        String msg = userData.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        // On success it sets MyApplication.isFirstLaunch and records a
                        // "__register" event carrying type "wechat" and the new userCode. It then
                        // saves the session and marks isThreeLogin true before starting
                        // MainActivity.
                        if (status == Constants.maxCount) {
                            MyApplication.isFirstLaunch = true;
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "wechat");
                            map.put("userid", userData.getData().getUserCode());
                            MobclickAgent.onEvent(getActivity(), "__register", map);
                            MobclickAgent.onProfileSignIn("Wechat", userData.getData().getUserCode());
                            UserBean loginBean = userData.getData();
                            UserSessionHelper.saveUserInfo(getActivity(), loginBean);
                            PreferenceUtils.putPref(getActivity(), "isThreeLogin", true);
                            PreferenceUtils.putPref("WechatAvatar", userBean.getAvatar());
                            Intent intentMain = new Intent(getActivity(), MainActivity.class);
                            getActivity().startActivity(intentMain);
                            // Only this registration path sets the static LoginActivity.finishFlag
                            // before finishing; loginWechat and loginByPhone finish without
                            // touching it.
                            LoginActivity.finishFlag = true;
                            getActivity().finish();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }


    /**
     * Sends the WeChat openid, unionid and tokens to wechatLogin. nickname, sex, avatar and
     * unionid are final because the observer captures them for the registration fallback; openid
     * and the tokens are not captured.
     */
    public void loginWechat(final String nickname, final String sex, final String avatar, String openid, final String unionid, String accessToken, String refreshToken) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.logining)).show();
        addDisposable(ApiClient.getInstance().wechatLogin(openid, unionid, accessToken, refreshToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UserData>() {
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
                    public void onNext(UserData userData) {

                        StyledDialog.dismissLoading();
                        int status = userData.getStatus();
                        String msg = userData.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            UserBean userBean = userData.getData();
                            // An isExist of "2" sends the user on to loginByUser with a bean built
                            // only from the WeChat profile values: unionid, avatar, sex and
                            // nickname. This dialog was already dismissed above, and loginByUser
                            // shows its own.
                            if ("2".equals(userBean.getIsExist())) {
                                UserBean bean = new UserBean();
                                bean.setWxUnionid(unionid);
                                bean.setAvatar(avatar);
                                bean.setSex(sex);
                                bean.setUserName(nickname);
                                loginByUser(bean);
                            } else {
                                // Any other isExist value takes the sign-in path: the session is
                                // saved before the "__login" event and the preference writes. Here
                                // WechatAvatar is set from the server's returned bean.
                                MyApplication.isFirstLaunch = true;
                                UserSessionHelper.saveUserInfo(getActivity(), userBean);
                                Map<String, String> map = new HashMap<>();
                                map.put("type", "wechat");
                                map.put("userid", userBean.getUserCode());
                                MobclickAgent.onEvent(getActivity(), "__login", map);
                                MobclickAgent.onProfileSignIn("Wechat", userBean.getUserCode());
                                PreferenceUtils.putPref("isThreeLogin", true);
                                PreferenceUtils.putPref("WechatAvatar", userBean.getAvatar());
                                getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }

                    }
                }));
    }

    /**
     * isChecked decides whether phone and password are remembered; both are final so the observer
     * can read them when the response arrives.
     */
    public void loginByPhone(final boolean isChecked, final String phone, final String password, String areaCode) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.logining)).show();
        addDisposable(ApiClient.getInstance().phoneLogin(phone, password, areaCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UserData>() {
                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other requests, an error here also shows the exception's
                        // localized message as a long toast before the shared handleError runs.
                        ToastUtils.showLongToast(e.getLocalizedMessage());
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onNext(UserData userData) {
                        StyledDialog.dismissLoading();
                        int status = userData.getStatus();
                        String msg = userData.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            MyApplication.isFirstLaunch = true;
                            UserBean userBean = userData.getData();
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "mobile");
                            map.put("userid", userBean.getUserCode());
                            MobclickAgent.onEvent(getActivity(), "__login", map);
                            // The phone route signs the analytics profile in with the userCode
                            // alone, without the "Wechat" provider that the WeChat routes pass.
                            MobclickAgent.onProfileSignIn(userBean.getUserCode());
                            UserSessionHelper.saveUserInfo(getActivity(), userBean);

                            Intent intentMain = new Intent(getActivity(), MainActivity.class);
                            getActivity().startActivity(intentMain);
                            // Phone and password are written only when isChecked is true, while
                            // remember_pwd always records the choice. isThreeLogin is set false
                            // here, whereas the WeChat routes set it true. A false choice does not
                            // remove values saved earlier.
                            if (isChecked) {
                                PreferenceUtils.putPref(getActivity(), "login_phone", phone);
                                PreferenceUtils.putPref(getActivity(), "login_password", password);
                            }
                            PreferenceUtils.putPref("WechatAvatar", userBean.getAvatar());
                            PreferenceUtils.putPref(getActivity(), "isThreeLogin", false);
                            PreferenceUtils.putPref(getActivity(), "remember_pwd", isChecked);
                            getActivity().finish();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }

    /**
     * Same request and success flag as ImeiPresenter.uploadImei, except that errors here dismiss
     * the loading dialog and go to handleError instead of being ignored.
     */
    public void uploadImei(UserBean userBean) {
        addDisposable(ApiClient.getInstance().uploadImei(userBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onNext(BaseData baseBean) {
                        StyledDialog.dismissLoading();
                        int status = baseBean.getStatus();
                        String msg = baseBean.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            PermanentPrefs.put("UPLOAD_IMEI_SUCCESS", true);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }

                    }
                }));
    }
}
