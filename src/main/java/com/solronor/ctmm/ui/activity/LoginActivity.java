/*
 * Runs the login screen. A user already marked as logged in goes straight to MainActivity; anyone
 * else can log in by phone and password or through the ShareSDK Wechat platform, or open
 * registration, password recovery and the agreement pages. Buttons routed through onClick are
 * gated by the agreement checkbox, which the agreed field mirrors. initLocation starts a location
 * client whose LocationListener stores the region and coordinates in preferences. uploadImei fills
 * the imei field that both login calls pass to LoginPresenter, and the static finishFlag lets
 * other code close this screen on its next resume.
 */
package com.solronor.ctmm.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.solronor.ctmm.MainActivity;
import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.LoginBaseBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter2.LoginViewModel;
import com.solronor.ctmm.presenter.LoginPresenter;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.utils.AppUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.push.DemoIntentService;
import com.solronor.ctmm.widget.PopupHelper;
import com.igexin.sdk.PushManager;
import com.galvovan.mvpvmlib.base.BasePresenter;

import java.util.HashMap;

public class LoginActivity extends BaseActivity<LoginBaseBinding> implements View.OnClickListener {

    /**
     * Stays null when initLocation returns early for lack of location permission; onStop checks
     * for null before stopping it.
     */
    public LocationClient locationClient = null;
    private LoginPresenter presenter;
    /**
     * Static so other code can set it; onResume finishes the activity when it is true and clears
     * it, and initView resets it to false.
     */
    public static boolean finishFlag = false;
    private boolean agreed = false;
    /**
     * Counts the agreement popups shown while the box is unchecked; dismissAgreementPopup sets it
     * back to 0.
     */
    private int agreementClickCount = 0;
    /**
     * Encoded device ID sent with both login requests; it stays empty until uploadImei has run
     * with the phone-state permission granted.
     */
    private String imei = "";
    private LocationListener locationListener = new LocationListener();

    void dismissAgreementPopup(PopupHelper popup, View view) {
        // Resetting the count gives a user who closes the popup with its OK button three more
        // popups before the toast appears.
        agreementClickCount = 0;
        popup.dismiss();
    }

    final void clickForgetPassword(View view) {
        Intent intent = new Intent(getActivity(), ForgetPwdActivity.class);
        startActivity(intent);
    }

    /**
     * 打开用户协议
     *
     * @param view
     */
    void clickUser(View view) {
        // The route fragment is appended to UrlConfig.shopUrl; clickPrivacy builds its page the
        // same way with another fragment.
        String webFile = "#/privacyOfUser";
        NavigationHelper.openWebPage(getActivity(), UrlConfig.shopUrl + webFile, "", 0);
    }

    /**
     * 打开隐私政策页面
     *
     * @param view
     */
    void clickPrivacy(View view) {
        String webFile = "#/privacyPolicy";
        NavigationHelper.openWebPage(getActivity(), UrlConfig.shopUrl + webFile, "", 0);
    }

    private void uploadImei() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {//6.0才用动态权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1251);
                return;
            }
        }

        // Catches any exception from the ID read, the encoding or the upload and only prints it;
        // if the failure happens before the assignment, imei keeps its previous value.
        try {
            boolean uploadSuccess = (boolean) PermanentPrefs.get("UPLOAD_IMEI_SUCCESS", false);
            TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            // The ID is read and encoded on every call, so imei is ready for login even when the
            // upload itself is skipped because UPLOAD_IMEI_SUCCESS is true.
            imei = AppUtils.encodeDeviceId(deviceId);
            if (!uploadSuccess) {
                UserBean userBean = new UserBean();
                userBean.setImei(imei);
                userBean.setAppVersion(AppUtils.getVersionName());
                presenter.uploadImei(userBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clickWechat() {
        // If the package checked here is not installed, it shows a toast and stops, so no
        // authorization is attempted.
        if (!AppUtils.isAppInstalled(getActivity(), "com.tencent.mm")){
            ToastUtils.showShortToast("");
            return;
        }

        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                // exportData runs on every completion, but the user fields are read only when the
                // action code equals 8; any other code ends the callback without logging in.
                platform.getDb().exportData();
                if (i == 8) {

                    PlatformDb platDB = platform.getDb();//获取数据库中的值
                    //当前用户凭证
                    String token = platDB.getToken();
                    //性别
                    String gender = platDB.getUserGender();
                    //头像
                    String avatar = platDB.getUserIcon();

                    //当前用户Id
                    String userId = platDB.getUserId();
                    //当前用户名称
                    String userName = platDB.getUserName();

                    // Same token as the token variable; the login call gets the user name, gender,
                    // icon, this token, the unionid value as wxToken, the openid value and imei.
                    String adToken = platDB.getToken();

                    final String openId = platDB.get("openid");
                    final String wxToken = platDB.get("unionid");

                    // The presenter call is moved onto the UI thread with runOnUiThread, since the
                    // listener callback may arrive on another thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.loginWechat(userName, gender, avatar, adToken, wxToken, openId, imei);
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // Starts the request whose outcome comes back through the listener set above; onError only
        // prints the throwable, and onCancel does nothing.
        platform.showUser(null);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Without coarse location permission on API 23 or later, it returns before creating the
        // client, so locationClient stays null and nothing is stored.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        locationClient = new LocationClient(getApplicationContext()); //实例化LocationClient类
        locationClient.registerLocationListener(locationListener); //注册监听函数
        configLocationOption();
        locationClient.start(); //开始定位
    }


    private void configLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setIsNeedAddress(true);
        option.setCoorType("");
        option.setScanSpan(1000);
        option.setOpenGps(false);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setWifiCacheTimeOut(300000);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        finishFlag = false;
        MyApplication.loginData = null;
        // 是否登录
        boolean login = (boolean) PreferenceUtils.getPref("isLogin", false);

        // When isLogin is true, the activity opens MainActivity and finishes, skipping location,
        // push registration and listener setup; uploadImei below still runs in both branches.
        if (login) {
            // 去主页
            Intent ii = new Intent(getActivity(), MainActivity.class);
            startActivity(ii);
            finish();
        } else {
            // 初始化定位
            initLocation();

            //注册个推服务
            PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);

            // 是否保存密码
            boolean isRemember = (boolean) PreferenceUtils.getPref("remember_pwd", false);
            getBinding().cbRemeberPwd.setChecked(isRemember); // 设置 rememberCheck
            if (isRemember) {
                getBinding().loginName.setText("" + PreferenceUtils.getPref("login_phone", ""));
                getBinding().loginPwd.setText("" + PreferenceUtils.getPref("login_password", ""));
                getBinding().loginName.clearFocus();
                getBinding().loginPwd.clearFocus();
            }

            getBinding().btnLogin.setOnClickListener(this);
            getBinding().tvRegister.setOnClickListener(this);
            getBinding().wxLogin.setOnClickListener(this);
            // These three links use method references and so bypass the agreement gate in onClick;
            // only the login, Wechat and register buttons go through it.
            getBinding().tvForgetPwd.setOnClickListener(this::clickForgetPassword);
            getBinding().tvAgree.setOnClickListener(this::clickUser);
            getBinding().tvPolicy.setOnClickListener(this::clickPrivacy);

            getBinding().agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    agreed = isChecked;
                }
            });
        }

        uploadImei();

    }

    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new LoginPresenter(this, new LoginViewModel(getBinding()));
        }
        return presenter;
    }

    @Override
    public void onClick(View view) {

        // Trace with the box unchecked: clicks one to three each raise agreementClickCount, show
        // the popup and return. If OK is never pressed, the fourth click finds the count at 3,
        // shows the long toast and returns. Once agreed is true, both checks are skipped and the
        // switch runs.
        if (!agreed && agreementClickCount < 3) {
            agreementClickCount++;
            try {
                PopupHelper popup = new PopupHelper(getActivity(), R.layout.popup_agreement, true);
                popup.showAtLocation(view, Gravity.CENTER);
                popup.findView(R.id.tv_ok).setOnClickListener(v -> dismissAgreementPopup(popup, v));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!agreed && agreementClickCount >= 3) {
            ToastUtils.showLongToast("请详细阅读并勾选同意下方的用户服务协议和隐私政策!");
            return;
        }

        switch (view.getId()) {
            case R.id.btnLogin: // 登录
                String phone = getBinding().loginName.getText().toString();
                String pwd = getBinding().loginPwd.getText().toString();
                // A null or empty phone or password stops the login with a short toast before any
                // request is sent.
                if (ClipboardUtils.isNullOrEmpty(phone) || ClipboardUtils.isNullOrEmpty(pwd)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.phone_pwd_empty));
                    return;
                }

                // Passes the remember-password checkbox state read at click time, together with
                // the current imei.
                presenter.loginByPhone(getBinding().cbRemeberPwd.isChecked(), phone, pwd, imei);
                break;
            case R.id.wxLogin:
                // 打开微信登录
                clickWechat();
                break;
            case R.id.tvRegister: // 注册
                Intent ii = new Intent(getActivity(), RegisterActivity.class);
                startActivity(ii);
                break;
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1251 matches uploadImei's request and runs it again on a grant; code 101 starts the
        // location client when it is granted.
        if (requestCode == 1251 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            uploadImei();
        } else if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient.start(); //开始定位
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (finishFlag) {
            finishFlag = false;
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers the case where initLocation never created the client.
        if (locationClient != null) {
            locationClient.stop();
        }
    }


    public class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Returns without storing anything for a null location or a location type of 167.
            if (location == null || location.getLocType() == 167) {
                return;
            }

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String address = location.getAddrStr();
            String city = location.getCity();
            String district = location.getDistrict();

            com.galvovan.mvpvmlib.util.LogUtils.logError(address + "=======" + latitude + "=======" + longitude);

            // Only a fix whose coordinates are both nonzero is stored. The ad code falls back to
            // "0" when absent, and each coordinate goes through roundToSixDigits and is saved as a
            // string.
            if (latitude != 0 && longitude != 0) {

                PreferenceUtils.putPref("adcode", location.getAdCode() == null ? "0" : location.getAdCode());

                PreferenceUtils.putPref("longitude", String.valueOf(NumberFormatHelper.roundToSixDigits(longitude)));  // 经度
                PreferenceUtils.putPref("latitude", String.valueOf(NumberFormatHelper.roundToSixDigits(latitude)));    // 纬度

                // Stopping here means the preferences are written once for each start of the
                // client.
                locationClient.stop();

            }
        }
    }

}
