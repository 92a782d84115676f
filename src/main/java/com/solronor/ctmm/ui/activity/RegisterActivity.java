/*
 * Registration screen that collects phone, verification code, name, password and referral code,
 * can link a Wechat account, and passes a filled UserBean to RegisterPresenter. createPresenter
 * builds the presenter once, and initData wires the binding and listeners and then calls
 * uploadImei. The READ_PHONE_STATE permission gates both submitting and reading the device id. A
 * grant for request code 1251 re-runs uploadImei, which fills the imei field later copied into the
 * submitted bean. Wechat authorization callbacks copy profile data into the shared userBean and
 * set the bind checkbox.
 */
package com.solronor.ctmm.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.LoginBaseBinding2;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.presenter.RegisterPresenter;
import com.solronor.ctmm.presenter2.CountdownPresenter;
import com.solronor.ctmm.utils.AppUtils;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.StringMatchUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity<LoginBaseBinding2> implements View.OnClickListener{


    /**
     * Created lazily in createPresenter; initData and the click handlers dereference it, so it
     * must already be set when initData runs.
     */
    private RegisterPresenter presenter;
    /**
     * One bean is reused for the whole screen: Wechat authorization writes its fields, unbinding
     * clears them, and submit adds the form fields before passing it to register.
     */
    private UserBean userBean;
    /**
     * Encoded device id filled in by uploadImei; it stays "" if the permission is missing or
     * reading fails, and that value is what submit sends.
     */
    private String imei = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData(Bundle bundle) {
        userBean = new UserBean();
        presenter.getViewModel().setBinding(getBinding());
        initToolbar(getBinding().toolbar, "");
        getBinding().sendCodeButton.setOnClickListener(this);
        getBinding().loginText.setOnClickListener(this);
        getBinding().visiblePwdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked restores a masked text
                // field.
                if (isChecked) {
                    getBinding().loginPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    getBinding().loginPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        getBinding().submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and up, if phone-state permission is missing the tap only requests it;
                // the grant callback runs uploadImei rather than the submit, so the user taps
                // again.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1251);
                        return;
                    }
                }
                String phone = getBinding().loginNameEdit.getText().toString();
                String code = getBinding().verCodeEdit.getText().toString();
                String name = getBinding().userNameEdit.getText().toString();
                String pwd = getBinding().loginPwdEdit.getText().toString();
                String re_code = getBinding().recomCodeEdit.getText().toString();
                // Checks run in order and stop at the first failure with a single toast: empty
                // phone, phone failing matchesBlank, empty code, empty name, empty password, then
                // a password under 6 characters, so "12345" is rejected and "123456" passes; the
                // referral code may be empty.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showResToast(R.string.phone_empty);
                } else if (!StringMatchUtils.matchesBlank(phone)) {
                    ToastUtils.showResToast(R.string.phone_not_format);
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showResToast(R.string.code_empty);
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtils.showResToast(R.string.name_empty);
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showResToast(R.string.pwd_empty);
                } else if (pwd.length() < 6) {
                    ToastUtils.showResToast(R.string.pwd_length_tips);
                } else {
                    userBean.setMobile(phone);
                    userBean.setVerCode(code);
                    userBean.setUserName(name);
                    userBean.setPassword(pwd);
                    userBean.setRecommendCode(re_code);
                    boolean isLogin = getBinding().bindWxCheckBox.isChecked();
                    userBean.setType(isLogin ? "":"");
                    userBean.setImei(imei);
                    presenter.register(userBean);
                }
            }
        });
        getBinding().bindWxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Binding needs the app with package "com.tencent.mm" installed; otherwise this
                // toasts and stops.
                if(!AppUtils.isAppInstalled(RegisterActivity.this,"com.tencent.mm")) {
                    ToastUtils.showShortToast("");
                    return;
                }
                boolean isChecked = getBinding().bindWxCheckBox.isChecked();
                // The checkbox serves as the bound state: a tap while it is checked unbinds by
                // clearing the Wechat fields in userBean, and a tap while it is unchecked starts
                // authorization, where only a successful callback checks it.
                if (isChecked) {
                    getBinding().bindWxCheckBox.setChecked(false);
                    userBean.setAvatar(null);
                    userBean.setAccessToken(null);
                    userBean.setWxUnionid(null);
                    userBean.setWxOpenid(null);
                    userBean.setSex(null);
                } else {
                    authorizeWechat();
                }
            }
        });
        // Runs at the end of setup so the device id can be ready before the user submits; without
        // permission it only issues the request.
        uploadImei();
    }
    /**
     * Reads the device id, encodes it into imei, and uploads it with the app version only while
     * the persisted flag "UPLOAD_IMEI_SUCCESS" is false; the id is re-read on every call even when
     * no upload follows. Any exception, including one from getDeviceId, is printed and leaves imei
     * at its previous value.
     */
    private void uploadImei() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1251);
                return;
            }
        }
        try {
            boolean hasUpdate = (Boolean) PermanentPrefs.get("UPLOAD_IMEI_SUCCESS", false);
            getActivity();
            TelephonyManager tm = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            imei = AppUtils.encodeDeviceId(tm.getDeviceId());
            if (!hasUpdate) {
                UserBean bean = new UserBean();
                bean.setImei(imei);
                bean.setAppVersion(AppUtils.getVersionName());
                presenter.uploadImei(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1251 with a granted first result retries uploadImei; a denial or an
        // empty result array does nothing.
        if (requestCode == 1251) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadImei();
            }
        }
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // The null check makes repeated calls return the same presenter, which pairs this view
        // with a CountdownPresenter.
        if (presenter == null) {
            presenter = new RegisterPresenter(this, new CountdownPresenter());
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Requests a verification code for the entered phone, checking only that it is not
            // empty, without the format check that submit applies; tvLogin just closes this
            // screen.
            case R.id.btnSendCode:
                String phone = getBinding().loginNameEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showResToast(R.string.phone_empty);
                } else {
                    presenter.sendCheckCode(phone,"");
                }
                break;
            case R.id.tvLogin:
                finish();
                break;
        }
    }
    /**
     * Asks the Wechat platform through ShareSDK for user info with showUser, and the results
     * arrive in the listener set here. Each callback posts its checkbox change with runOnUiThread.
     */
    private void authorizeWechat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.logError("-----------------输出所有授权信息");
                platform.getDb().exportData();
                // Only action code 8 copies profile data; any other completion leaves userBean and
                // the checkbox unchanged.
                if (i == 8) {
                    PlatformDb db = platform.getDb();
                    String accessToken = db.getToken();
                    String userId = db.getUserId();
                    String userName = db.getUserName();
                    final String userGender = db.getUserGender();
                    String iconUrl = db.getUserIcon();
                    String accesstoken = db.getToken();
                    String openid = (String) db.get("openid");
                    String unionid = (String) db.get("unionid");
                    userBean.setAvatar(iconUrl);
                    userBean.setAccessToken(accesstoken);
                    userBean.setWxUnionid(unionid);
                    userBean.setWxOpenid(openid);
                    // Sex is chosen from the gender comparisons, with "3" as the fallback branch.
                    if ("".equals(userGender)) {
                        userBean.setSex("1");
                    } else if ("".equals(userGender)){
                        userBean.setSex("2");
                    } else {
                        userBean.setSex("3");
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBinding().bindWxCheckBox.setChecked(true);
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Error and cancel both uncheck the box; they do not clear any userBean fields.
                throwable.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getBinding().bindWxCheckBox.setChecked(false);
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getBinding().bindWxCheckBox.setChecked(false);
                    }
                });
            }
        });
        wechat.showUser(null);
    }
}
