/*
 * Handles the sign-up flow: requesting a verification code, registering the account and reporting
 * a device identifier. Each request runs on the io scheduler with results on the main thread, and
 * a status equal to Constants.maxCount counts as success. An accepted code request starts the
 * countdown view model. A successful registration saves the session, opens MainActivity and closes
 * this screen, setting static flags on the application and on LoginActivity. uploadImei records
 * its success in permanent preferences.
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
import com.solronor.ctmm.presenter2.CountdownPresenter;
import com.solronor.ctmm.ui.activity.LoginActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<BaseView, CountdownPresenter> {

    public RegisterPresenter(BaseView view, CountdownPresenter countdownPresenter) {
        super(view,countdownPresenter);
    }

    @Override
    public void start() {

    }

    /**
     * mobile and type are passed through unchanged. A failed request shows a fixed toast, then
     * defers to handleError.
     */
    public void sendCheckCode(String mobile, String type) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.get_check_code)).show();
        addDisposable(ApiClient.getInstance().sendCheckCode(mobile, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseData>() {

                    @Override
                    public void onNext(BaseData baseData) {
                        handleResult(baseData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        ToastUtils.showShortToast("验证码发送失败!");
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    private void handleResult(BaseData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        LogUtils.logError(status + "=========" + msg);

                        if (status == Constants.maxCount) {//成功
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.send_success));
                            // The countdown view model is started only after the server accepts
                            // the request, so a rejected request never starts it.
                            getViewModel().start();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }

    public void register(UserBean user) {
        // The registering dialog is dismissed in the response handler, in onError and again in
        // onComplete.
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.registering)).show();
        addDisposable(ApiClient.getInstance().register(user).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UserData>() {

                    @Override
                    public void onNext(UserData userData) {
                        handleResult(userData);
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

                    private void handleResult(UserData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        LogUtils.logError(status + "=========" + msg);

                        if (status == Constants.maxCount) {//成功

                            // The static field on the application class is set first on success,
                            // before the toast, the analytics event and the session save.
                            MyApplication.isFirstLaunch = true;

                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.register_succcess));

                            UserBean uBean = result.getData();

                            // Records a custom analytics event named "__register" with type
                            // "mobile" and the new user's code from the response.
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("type", "mobile");
                            params.put("userid", uBean.getUserCode());
                            MobclickAgent.onEvent(getActivity(), "__register", params);//这种是带参数的统计，参数是Map类型，自定义的

                            // The returned user is saved as the session before MainActivity is
                            // started and before this activity finishes.
                            UserSessionHelper.saveUserInfo(getActivity(), uBean);
                            getActivity().startActivity(new Intent(getActivity(),MainActivity.class));
                            PreferenceUtils.putPref("login_phone", user.getMobile());
                            PreferenceUtils.putPref("login_password", user.getPassword());
                            // A static flag on LoginActivity is set before this activity finishes.
                            LoginActivity.finishFlag = true;
                            getActivity().finish();

                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }

    /**
     * Opens no dialog of its own, yet dismisses one in onError and in the response handler;
     * onComplete does nothing.
     */
    public void uploadImei(UserBean user) {
        addDisposable(ApiClient.getInstance().uploadImei(user).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseData>() {

                    @Override
                    public void onNext(BaseData baseData) {
                        handleResult(baseData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleResult(BaseData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        LogUtils.logError(status + "=========" + msg);

                        if (status == Constants.maxCount) {//成功
                            // The flag is written only on success. A rejected status shows the
                            // message and leaves the flag unset.
                            PermanentPrefs.put("UPLOAD_IMEI_SUCCESS", true);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }
}
