/*
 * Drives the profile and settings screen: it shows the saved nickname, member code and avatar from
 * preferences, and routes each row tap through one onClick switch. The stored "userType" decides
 * which rows are visible. Login, member-key and avatar uploads go through ProfilePresenter, whose
 * TipPresenter view model shares this binding. Scan results (request 101) come back in
 * onActivityResult and open a confirmation popup. Every other activity result, and every
 * permission result, is forwarded to the ImagePicker, which must therefore exist before any of
 * them arrive.
 */
package com.solronor.ctmm.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.SettingsBinding;
import com.solronor.ctmm.presenter.ProfilePresenter;
import com.solronor.ctmm.presenter2.TipPresenter;
import com.solronor.ctmm.entity.event.MainEvent;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.utils.AppUtils;
import com.solronor.ctmm.utils.ImagePicker;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.AppManager;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.SafeClickListener;
import com.solronor.ctmm.widget.qrcode.CaptureActivity;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The activity itself is the click listener for most rows, so a row must be registered in
 * initViews and also have a matching case in onClick.
 */
public class SettingsActivity extends BaseActivity<SettingsBinding> implements View.OnClickListener {

    /**
     * Created in initData and used by onActivityResult and onRequestPermissionsResult without a
     * null check, so those callbacks assume initData has already run.
     */
    private ImagePicker photoSelector;
    private Context context;
    private ProfilePresenter presenter;
    /**
     * Read once in initViews and then only used to choose which rows are visible.
     */
    private String userType;

    /**
     * Builds a new centred popup on each call. Only the confirm button can start a login, and only
     * when both fields are non-blank.
     */
    private void showLoginDialog(View view) {
        PopupHelper popup = new PopupHelper(context, R.layout.popup_login);
        popup.showAtLocation(view, Gravity.CENTER);
        EditText et_phone = (EditText) popup.findView(R.id.et_phone);
        EditText et_password = (EditText) popup.findView(R.id.et_password);

        popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected by the check below.
                String phone = et_phone.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                if (ClipboardUtils.isNullOrEmpty(phone) || ClipboardUtils.isNullOrEmpty(password)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.account_pwd_empty));
                    return;
                }
                // The popup closes before the request is sent, so presenter.login cannot be fired
                // twice from the same popup.
                popup.dismiss();
                UserBean userBean = new UserBean();
                userBean.setLoginCode(phone);
                userBean.setPassword(password);
                presenter.login(userBean);
            }
        });
    }

    /**
     * Follows the same popup pattern as the login dialog, but sends one trimmed member key to
     * updateIntegral.
     */
    private void showAddMemberDialog(View view) {
        PopupHelper popup = new PopupHelper(context, R.layout.popup_add_member_key);
        popup.showAtLocation(view, Gravity.CENTER);
        EditText editMemberKey = (EditText) popup.findView(R.id.editMemberKey);

        popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String memberKey = editMemberKey.getText().toString().trim();
                if (ClipboardUtils.isNullOrEmpty(memberKey)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.member_key_empty));
                    return;
                }
                popup.dismiss();
                presenter.updateIntegral(memberKey);
            }
        });
    }


    /**
     * Reads preferences through context, so context must be set before this method runs.
     */
    private void initViews() {
        setupToolbar(getBinding().toolbar, "");
        getBinding().ivTouxiang.setOnClickListener(this);
        getBinding().relLogin.setOnClickListener(this);
        getBinding().ivCopy.setOnClickListener(this);
        getBinding().relLogout.setOnClickListener(this);
        getBinding().relPartner.setOnClickListener(this);
        getBinding().relMatch.setOnClickListener(this);
        getBinding().relMemberKey.setOnClickListener(this);
        getBinding().relSearch.setOnClickListener(this);
        getBinding().relProduct.setOnClickListener(this);
        getBinding().relQrCode.setOnClickListener(this);
        getBinding().relScan.setOnClickListener(this);

        // The default is "" when nothing is stored, so a user with no saved type gets the else
        // branch, the same as any value other than "1".
        userType = (String) PreferenceUtils.getPref(context, "userType", "");
        // Type "1" hides login and scan and shows the member-key row. Every other value shows
        // login and scan and hides match, member key and product.
        if ("1".equals(userType)) {
            getBinding().relLogin.setVisibility(View.GONE);
            getBinding().relMemberKey.setVisibility(View.VISIBLE);
            getBinding().relScan.setVisibility(View.GONE);
        } else {
            getBinding().relLogin.setVisibility(View.VISIBLE);
            getBinding().relMatch.setVisibility(View.GONE);
            getBinding().relMemberKey.setVisibility(View.GONE);
            getBinding().relProduct.setVisibility(View.GONE);
            getBinding().relScan.setVisibility(View.VISIBLE);
        }

        // In debug builds the version line also shows MyApplication.headerHeight after the version
        // name.
        if (AppUtils.isDebug()) {
            getBinding().tvVersion.setText(ResourceUtils.getString2(R.string.update_title) + "(" + AppUtils.getVersionName() + "" + MyApplication.headerHeight);
        } else {
            getBinding().tvVersion.setText(ResourceUtils.getString2(R.string.update_title) + "(" + AppUtils.getVersionName() + ")");
        }
    }

    /**
     * The profile shown here comes only from cached preferences, not from a network call, and
     * missing keys fall back to "".
     */
    private void loadUserInfo() {
        String nickname = (String) PreferenceUtils.getPref(context, "nickname", "");
        String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
        String url = (String) PreferenceUtils.getPref(context, "avatar", "");
        getBinding().tvNickName.setText(nickname);
        // The ID label is the ct_id string with the raw member code appended, for example a prefix
        // followed by the stored code.
        getBinding().tvMemberCode.setText(ResourceUtils.getString2(R.string.ct_id) + memberCode);
        // The avatar is loaded only when a URL is stored, so the layout's default image stays in
        // place otherwise.
        if (!ClipboardUtils.isNullOrEmpty(url)) {
            ImageLoader2.loadAvatar(getBinding().ivTouxiang, url);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The binding is attached first so the presenter can report into it during any of the
        // setup calls below.
        presenter.getViewModel().setBinding(getBinding());
        // Must come before initViews and loadUserInfo, which both pass context to PreferenceUtils.
        context = this;
        initViews();
        loadUserInfo();
        // Created after the views are set up, but before any result callback can reach it.
        photoSelector = new ImagePicker(getActivity(), true);
        photoSelector.setOnImagePickListener(new ImagePicker.ImagePickListener() {
            @Override
            public void onImagePicked(String result_path) {
                com.galvovan.mvpvmlib.util.LogUtils.logError("----result_path=" + result_path);
                File file = new File(result_path);
                RequestBody[] requestBody = new RequestBody[1];
                // A path that does not exist is ignored, with no upload and no message. An
                // existing file is sent as a one-part array of raw octet-stream bytes.
                if (file.exists()) {
                    requestBody[0] =  RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    presenter.uploadAvatar(requestBody);
                }
            }
        });
        getBinding().relVersion.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // On API 23 and above, storage permission is checked at runtime. Below that, the
                // check is skipped and the event is posted at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(

                            getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    // When the permission is missing, the request is made with code 1818 and the
                    // tap ends there. onRequestPermissionsResult does not repeat the check, so the
                    // user must tap again after granting.
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 1818);

                        return;
                    }
                }

                // The version check is only posted as a MainEvent, so whichever EventBus
                // subscriber listens for versionCheckKey carries it out.
                EventBus.getDefault().post(new MainEvent().withType(Constants.versionCheckKey));
            }
        });

    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // Lazy creation keeps one presenter and one TipPresenter for the activity's lifetime.
        if (presenter == null) {
            presenter = new ProfilePresenter(this, new TipPresenter(getBinding()));
        }
        return presenter;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used to start CaptureActivity in the relScan case, so only scan
        // results reach this branch.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The scanned text is read from the "result_string" extra.
            final String result = data.getStringExtra("result_string");

            final PopupHelper popup = new PopupHelper(context, R.layout.popup_add_member);
            popup.setAnimStyle(android.R.style.Animation_Dialog);
            TextView tvMsg = (TextView) popup.findView(R.id.tvMsg);
            // The scanned text is placed into the add_user_tips format string as its argument.
            tvMsg.setText(String.format(ResourceUtils.getString2(R.string.add_user_tips), result));
            popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.dismiss();
                }
            });
            popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.dismiss();
                    ClipboardUtils.isNullOrEmpty(result);
                }
            });
            // The popup is anchored to the nickname view and centred on screen.
            popup.showAtLocation(findViewById(R.id.tvNickName), Gravity.CENTER);
        } else {
            // Any other request code, or a cancelled scan, goes to the ImagePicker, which handles
            // its own pick and crop results.
            photoSelector.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Cases are matched by view ID, so each view registered in initViews needs an ID here, or
        // its tap does nothing.
        switch (v.getId()) {
            case R.id.iv_touxiang://设置头像
                photoSelector.showPopup(v);
                break;
            case R.id.relLogin:
                showLoginDialog(v);
                break;
            case R.id.relLogout:
                StyledDialog.buildIosAlert(ResourceUtils.getString2(R.string.tips
                ), ResourceUtils.getString2(R.string.exit_login_tips)
                        , new MyDialogListener() {
                    @Override
                    public void onFirst() {
                        // On confirm, the session is cleared with logout(false), a success toast
                        // is shown, and this screen is closed. The second button does nothing.
                        UserSessionHelper.logout(false);

                        ToastUtils.showShortToast(ResourceUtils.getString2(R.string.loggout_success));
                        AppManager.getInstance().finishActivity(SettingsActivity.this);
                    }

                    @Override
                    public void onSecond() {

                    }
                }).setBtnText(ResourceUtils.getString2(R.string.confirm)
                        , ResourceUtils.getString2(R.string.cancal)).show();
                break;
            case R.id.ivCopy:
                // The ID is copied from preferences rather than from tvMemberCode, so the ct_id
                // label prefix is not included in the clipboard text.
                String mermberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("mermberCode", mermberCode));
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.copy_id));
                break;
            case R.id.relSearch:
                intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.relMatch:
                intent = new Intent(context, MatchActivity.class);
                startActivity(intent);
                break;
            case R.id.relProduct:
                intent = new Intent(context, ProductActivity.class);
                startActivity(intent);
                break;
            case R.id.relMemberKey:
                //填写会员key
                showAddMemberDialog(v);
                break;
            case R.id.relPartner://合作伙伴
                String url = UrlConfig.shopUrl;
                // The partner page is the shop base URL with the "#/applyFor" route added, opened
                // with an empty title.
                url = url + "#/applyFor";
                NavigationHelper.openShopWebPageTitled(context, url, "");
                break;
            case R.id.relQrCode://二维码
                NavigationHelper.openQrCode(context, null);
                break;
            case R.id.relScan://扫码
                // The camera permission follows the same pattern as storage, using code 1099. A
                // denied or pending permission ends the tap without opening the scanner.
                if (Build.VERSION.SDK_INT >= 23) {
                    //先判断是否有相机拍照权限
                    int checkCameraPermission = ContextCompat.checkSelfPermission(context,

                            Manifest.permission.CAMERA);
                    if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.CAMERA
                        }, 1099);
                        return;
                    }
                }
                Intent cameraIntent = new Intent(context, CaptureActivity.class);
                // Started for a result with code 101, which onActivityResult uses to tell scan
                // results apart from image-picker results.
                startActivityForResult(cameraIntent, 101);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Every permission result is passed to the ImagePicker, whatever its request code,
        // including 1818 and 1099, before the base class sees it.
        photoSelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
