/*
 * Hosts a JsBridge WebView for the online shop and turns calls from its pages into native actions.
 * initView clears shared MyApplication state and loads the launch URL with cookies. It also
 * installs a chrome client whose progress callback registers the named bridge handlers. Those
 * handlers start server pay orders for WeChat or Alipay, run blocking match lookups that choose a
 * product or result screen, and drive measurement, history, sharing and live-stream screens.
 * Payment outcomes return as ShopWebEvent messages, which read the orderId, teamCode and form
 * fields set while paying to choose the follow-up page. Page file uploads go from
 * onShowFileChooser through the selectPhoto popup to onActivityResult, which answers the stored
 * WebView callback.
 */
package com.solronor.ctmm.ui.activity.shop;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.WebViewBinding2;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.UserDataPresenter;
import com.solronor.ctmm.presenter2.SharePosterPresenter2;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.MyEvent;
import com.solronor.ctmm.entity.event.ShopWebEvent;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.MatchData;
import com.solronor.ctmm.entity.model.PayBean;
import com.solronor.ctmm.entity.model.PayData;
import com.solronor.ctmm.entity.model.PayResult;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;
import com.solronor.ctmm.entity.model.ShareBean;
import com.solronor.ctmm.entity.model.SharePosterBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.activity.DeviceActivity;
import com.solronor.ctmm.ui.activity.dress.DressMainActivity;
import com.solronor.ctmm.ui.activity.foot.FootDetailsActivity;
import com.solronor.ctmm.ui.activity.foot.OrderListActivity;
import com.solronor.ctmm.ui.activity.friend.SelectFriendActivity;
import com.solronor.ctmm.ui.activity.friend.ShareMomentActivity;
import com.solronor.ctmm.ui.activity.integral.FansListActivity;
import com.solronor.ctmm.ui.activity.integral.ShakeActivity;
import com.solronor.ctmm.utils.AppUtils;
import com.solronor.ctmm.utils.HttpClient;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.ShareUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.WheelView;
import com.solronor.ctmm.widget.camera.IntroduceActivity;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.webview.BaseWebView;
import com.solronor.ctmm.widget.webview.SessionChromeClient;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvovan.mvpvmlib.base.BasePresenter;
import com.galvovan.mvpvmlib.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 商店即在线商城
 */
public class ShopWebViewActivity extends BaseActivity<WebViewBinding2> {
    /**
     * Request code shared by the camera capture and the gallery pick started from the photo popup,
     * so onActivityResult sends either result to the same pending WebView upload callback.
     */
    private static final int FILECHOOSER_RESULTCODE = 100;

    /**
     * Set to this activity in initView; the bridge handlers and match helpers use it to start
     * activities, so nothing may read it before initView runs.
     */
    private Context context;
    /**
     * Created lazily by createPresenter; its view model is a SharePosterPresenter2, which the
     * share handlers cast to when they read cached share and poster data.
     */
    private UserDataPresenter presenter;
    /**
     * The bridge WebView from the binding, assigned in initView before registerBridgeHandlers
     * runs.
     */
    private BaseWebView webView;
    /**
     * 表单提交
     */
    private String orderId = "";
    /**
     * Team code from the last successful pay response; when non-empty, a "finish" event opens the
     * order detail page with this code instead of the type=2 and form variant.
     */
    private String teamCode="";
    /**
     * 记录首次加载
     */
    private boolean firstLoad = true;
    private boolean isShare=false;
    /**
     * Launch URL from the "url" extra; onBackPressed, the productCodeData handler and
     * showHomeDialogOnce test it by substring to change what they do.
     */
    private String back="";
    /**
     * Title from the "appTitle" extra; when non-empty it replaces every title the page reports in
     * onReceivedTitle.
     */
    private String title="";
    /**
     * Copied from the "form" field of a submitFromWeb call when that field is present, and
     * appended to the order detail URL after a finished payment without a team code; a submit
     * without the field keeps the earlier value.
     */
    private int form=0;
    private boolean flag=false;
    private boolean flagC=false;

    /**
     * Single-Uri upload callback; onActivityResult answers it only when no Uri[] callback is
     * pending, then clears it.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Uri[] callback stored by onShowFileChooser. Every path that answers it also sets it to null,
     * so the later result, cancel, dismiss and permission paths find nothing pending and do not
     * answer it a second time.
     */
    private ValueCallback<Uri[]> uploadCallbacks;

    /**
     * File URI that openCamera hands to the camera through EXTRA_OUTPUT; handleFileChooserResult
     * returns it when an OK result comes back with no intent, which is how a capture into that
     * file can arrive.
     */
    private Uri cameraPhotoUri;

    /**
     * User from the "currentUserBean" extra, possibly null; passed on unchanged to the product
     * detail and match result screens.
     */
    private UserBean currentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopwebview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        currentUser = (UserBean) getIntent().getSerializableExtra("currentUserBean");

        // Clears the values that the measurement handlers and onResume exchange through
        // MyApplication, so values left by an earlier shop page cannot trigger onResume's redirect
        // to the personalized order page.
        MyApplication.cachedUrl="";
        MyApplication.cityCode="";
        MyApplication.city="";
        MyApplication.province="";
        // The uploading flag is consumed once: it is reset and the toolbar hidden here, and
        // onResume afterwards sets the toolbar visibility again from the hideNav extra.
        if(MyApplication.isUploading) {
            MyApplication.isUploading=false;
            getBinding().relToolbar.setVisibility(View.GONE);
        }
        // Registered here and unregistered in onDestroy, so onMessageEvent receives payment
        // outcomes and reload requests for the whole life of the activity.
        EventBus.getDefault().register(this);
        // Needs the presenter to exist already, so createPresenter has to run before initView.
        presenter.getViewModel().setBinding(getBinding());
        webView = getBinding().webView;

        title=getIntent().getStringExtra("appTitle");
        // A null or empty appTitle gives an empty toolbar title, which onReceivedTitle then
        // replaces with the page's own title.
        setupToolbar(getBinding().toolbar,ClipboardUtils.isNullOrEmpty(title)?"":title);
        // Receives messages the page sends without a handler name; named calls go to the handlers
        // installed by registerBridgeHandlers.
        webView.setDefaultHandler(new DefaultHandler());

        // Only installs the chrome client; the named handlers are registered later from
        // onProgressChanged, so this has to happen before the first load starts.
        registerBridgeHandlers();

        back=getIntent().getStringExtra("url");
        // Loads the launch URL with cookies set up through the application context rather than the
        // activity.
        webView.loadUrlWithCookies(getActivity().getApplicationContext(),back);
    }

    /**
     * 跳转微信支付
     *
     * @param payBean
     */
    public void sendWechatPay(Context context, PayBean payBean, int payResult) {
        // Builds a WeChat PayReq from a server pay response and sends it. The third argument
        // receives the order's business type from requestAppPay: 0 reads the signing fields
        // straight from payBean, any other value reads them from payBean.getResponse(), the nested
        // shape returned by the teambuyDepositPay endpoint that requestAppPay uses for those
        // values. For example, requestAppPay with businessType 1 arrives here with payResult 1, so
        // appId, prepayId and sign all come from the nested response.
        ToastUtils.showShortToast("");
        PayReq req = new PayReq();
        String appId = "";
        String partnerId = "";
        String prepayId = "";
        String nonceStr = "";
        String timeStamp = "";
        String packageValue = "";
        String sign = "";

        IWXAPI api;
        if (payResult == 0) {
            // The IWXAPI is created for the same appId that goes into the request, so request and
            // API instance always match.
            api = WXAPIFactory.createWXAPI(context, payBean.getAppId());
            appId = payBean.getAppId();
            partnerId = payBean.getPartnerId();
            prepayId = payBean.getPrepayId();
            nonceStr = payBean.getNonceStr();
            timeStamp = payBean.getTimeStamp();
            packageValue = payBean.getPackageValue();
            sign = payBean.getSign();
        } else {
            api = WXAPIFactory.createWXAPI(context, payBean.getResponse().getAppId());
            appId = payBean.getResponse().getAppId();
            partnerId = payBean.getResponse().getPartnerId();
            prepayId = payBean.getResponse().getPrepayId();
            nonceStr = payBean.getResponse().getNonceStr();
            timeStamp = payBean.getResponse().getTimeStamp();
            packageValue = payBean.getResponse().getPackageValue();
            sign = payBean.getResponse().getSign();
        }
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;

        // sendReq only hands the request to WeChat and returns; no payment outcome is read in this
        // method.
        api.sendReq(req);
    }


    public void matchBra(final String mmCode, final String productCode, final boolean b) {
        // Fetches the bra match for a user and product with a blocking HttpClient.fetch call and
        // picks a screen from the status. With b true, status 2066 opens product details with the
        // server message and no match, and status Constants.maxCount opens details with the match.
        // With b false, only Constants.maxCount leads anywhere, to the chest match result. Any
        // other status shows the server message as a toast; an empty response does nothing, and an
        // IOException is only printed. For example, b true with status 2066 opens details whose
        // match argument is null.
        try {
            String url = UrlConfig.crashBaseUrl + "rule/api/bra/match/v2?userCode=" + mmCode + "&productCode=" + productCode;
            String json = HttpClient.fetch(url);
            if (!ClipboardUtils.isNullOrEmpty(json)) {
                MatchData data = JsonUtils.getInstance().fromJson(json, MatchData.class);
                MatchBean matchBean = data.getData();
                if (b && data.getStatus() == 2066) {
                    NavigationHelper.openProdDetails(context, productCode, null, data.getMsg(), currentUser);
                } else if (data.getStatus() == Constants.maxCount) {
                    if (b) {
                        NavigationHelper.openProdDetails(context, productCode, matchBean, null, currentUser);
                    } else {
                        NavigationHelper.openChestMatchResult(context, matchBean, null, productCode);
                    }
                } else {
                    ToastUtils.showShortToast(data.getMsg());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void matchShoes(final String mmCode, final String productCode, final boolean b) {
        // Same flow as matchBra against the shoes endpoint. The match bean is read only inside the
        // Constants.maxCount branch, and b false opens the foot match result instead of the chest
        // one.
        try {
            String url = UrlConfig.crashBaseUrl + "rule/api/shoes/match?userCode=" + mmCode + "&productCode=" + productCode;
            String json = HttpClient.fetch(url);
            if (!ClipboardUtils.isNullOrEmpty(json)) {
                MatchData data = JsonUtils.getInstance().fromJson(json, MatchData.class);

                if (b && data.getStatus() == 2066) {
                    NavigationHelper.openProdDetails(context, productCode, null, data.getMsg(), currentUser);
                } else if (data.getStatus() == Constants.maxCount) {
                    MatchBean matchBean = data.getData();
                    if (b) {
                        NavigationHelper.openProdDetails(context, productCode, matchBean, null, currentUser);
                    } else {
                        NavigationHelper.openFootMatchResult(context, matchBean, productCode);
                    }
                } else {
                    ToastUtils.showShortToast(data.getMsg());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void openWinPrizeDetail(final String mmCode, final String productCode, final String json) {
        // Calls the shoes match endpoint only for its status. The product code, type and
        // winPrizeId put on the intent come from the bridge json, not from the productCode
        // argument, which only feeds the lookup URL. A JSONException from either the response or
        // the bridge json, such as a missing winPrizeId, is printed and nothing opens.
        try {
            String url = UrlConfig.crashBaseUrl + "rule/api/shoes/match?userCode=" + mmCode + "&productCode=" + productCode;
            String response = HttpClient.fetch(url);
            if (!ClipboardUtils.isNullOrEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);

                // Three statuses open the prize product page: Constants.maxCount, 2066 and 1026;
                // any other status shows msg when the response has one.
                if (jsonObject.getInt("status") == Constants.maxCount || jsonObject.getInt("status") == 2066 || jsonObject.getInt("status") == 1026) {
                    JSONObject jsonObject1 = new JSONObject(json);
                    String winPrizeId = jsonObject1.getString("winPrizeId");
                    String productCode1 = jsonObject1.getString("productCode");
                    String type = jsonObject1.getString("type");

                    Intent intent = new Intent(context, ProdDetailsActivity.class);
                    intent.putExtra(Constants.productIdKey, productCode1);
                    intent.putExtra("type", type);
                    intent.putExtra("winPrizeId", winPrizeId);

                    // Only status 2066 adds the server message as the ifMeasure extra; the other
                    // two accepted statuses open the page without it.
                    if (jsonObject.getInt("status") == 2066) {
                        intent.putExtra("ifMeasure", jsonObject.getString("msg"));
                    }
                    context.startActivity(intent);
                } else {
                    if (jsonObject.has("msg")) {
                        ToastUtils.showShortToast(jsonObject.getString("msg"));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String sexToCode(String sex) {
        // Maps the sex label from the profile dialog to the code stored on UserBean; a label that
        // matches neither comparison yields "3".
        String code = "3";
        if (sex.equals("")) {
            code = "1";
        } else if (sex.equals("")) {
            code = "2";
        }
        return code;
    }

    /**
     * 选择性弹出框
     */
    boolean photoPickerClicked = false;

    @Override
    protected BasePresenter createPresenter() {
        // Created once and reused on later calls; the SharePosterPresenter2 view model takes the
        // binding, so getBinding must already work at this point.
        if (presenter == null) {
            presenter = new UserDataPresenter(this, new SharePosterPresenter2(getBinding()));
        }
        return presenter;
    }

    private void openCamera() {
        // Without the CAMERA permission this only requests it and returns;
        // onRequestPermissionsResult then answers the pending upload with null, so the page has to
        // start its upload again after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1002);
                return;
            }
        }
        // The file name comes from SystemClock.currentThreadTimeMillis, the CPU time of the
        // calling thread, not wall-clock time.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");

        cameraPhotoUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraPhotoUri = FileProvider.getUriForFile(this, "", file);
        }
        startCameraIntent(this, cameraPhotoUri, FILECHOOSER_RESULTCODE);
    }

    private void startCameraIntent(Activity activity, Uri cameraPhotoUri, int requestCode) {
        Intent cameraIntent = new Intent();
        // The read grant lets the camera app open the content URI given as EXTRA_OUTPUT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes into the given file and may return no data intent,
        // which is the case handleFileChooserResult answers with cameraPhotoUri.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);
        if (activity != null) {
            activity.startActivityForResult(cameraIntent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the camera and the gallery result arrive under FILECHOOSER_RESULTCODE; when neither
        // callback is pending the result is dropped.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (uploadCallback == null && uploadCallbacks == null) return;
            // A cancelled result or a missing intent gives null, which tells the WebView that
            // nothing was chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The Uri[] callback takes precedence; the single-Uri callback only receives a result
            // when no Uri[] callback is pending.
            if (uploadCallbacks != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }


    /**
     * Turns an activity result into the Uri[] the WebView expects. A result other than OK gives
     * null. OK with no intent gives the one-element array holding cameraPhotoUri. With an intent,
     * clip data items fill the array first, but a non-null data string then replaces it with one
     * parsed URI; OK with neither gives null. For example, a gallery pick whose intent has a data
     * string and no clip data gives a one-element array. The callback is cleared after it is
     * answered.
     */
    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int result, Intent data) {
        if (FILECHOOSER_RESULTCODE != requestCode) return;
        if (uploadCallbacks == null) return;
        Uri[] uris = null;
        if (result == RESULT_OK) {
            if (data == null) {
                uris = new Uri[]{ cameraPhotoUri };
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    uris = new Uri[ clipData.getItemCount() ];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[ i ] = item.getUri();
                    }
                }
                if (dataString != null) {
                    uris = new Uri[]{ Uri.parse(dataString) };
                }
            }
        }
        uploadCallbacks.onReceiveValue(uris);
        uploadCallbacks = null;
    }

    private void showUserInfoDialog(UserBean source) {
        // Profile completion popup anchored at the bridgeWebView view; the measurement and isBust
        // handlers open it when height, weight or age is zero.
        final PopupHelper popup = new PopupHelper(getActivity(), R.layout.popup_create_user, true);
        popup.setAnimStyle(android.R.style.Animation_Dialog);

        View bridgeWebView = getActivity().findViewById(R.id.bridgeWebView);
        popup.showAtLocation(bridgeWebView, Gravity.CENTER);

        final TextView sex = (TextView) popup.findView(R.id.tvSex);
        final EditText nickName = (EditText) popup.findView(R.id.etNickName);
        final EditText etAge = (EditText) popup.findView(R.id.etAge);
        final EditText etWeight = (EditText) popup.findView(R.id.etWeight);
        final EditText etHeight = (EditText) popup.findView(R.id.etHeight);
        // Prefills the fields from source; with a null source the fields start empty.
        if (source != null) {
            String s = source.getSex();
            String sexText = "3".equals(s) ? "" : source.getSex().equals("1") ? "" : "";
            sex.setText(sexText);
            nickName.setText(source.getUserName());
            etHeight.setText(String.valueOf(source.getHeight()));
            etWeight.setText(String.valueOf(source.getWeight()));
            etAge.setText(String.valueOf(source.getAge()));
        }

        // Opens the wheel picker, which writes its choice back into this text view; confirm reads
        // the text again and converts it with sexToCode.
        sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View bridgeWebView = getActivity().findViewById(R.id.bridgeWebView);
                showSexPicker(bridgeWebView, sex);
            }
        });

        popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        TextView tvConfirm = (TextView) popup.findView(R.id.tv_confirm);
        tvConfirm.setText("");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: nickname non-empty, age non-zero, weight non-zero and at
                // most 200, height non-zero and at most 250. The first failure shows its toast and
                // keeps the popup open. For example, weight "210" passes the zero test and then
                // fails the 200 limit.
                String nickNameStr = nickName.getText().toString().trim();
                if (ClipboardUtils.isNullOrEmpty(nickNameStr)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.nickname_empty));
                    return;
                }
                String etAgeStr = etAge.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(etAgeStr) || Float.valueOf(NumberFormatHelper.formatDecimalString(etAgeStr)) == 0) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.age_empty));
                    return;
                }
                String etWeightStr = etWeight.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(etWeightStr) || Float.valueOf(NumberFormatHelper.formatDecimalString(etWeightStr)) == 0) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.weigth_empty));
                    return;
                }
                if (Float.valueOf(etWeightStr) > 200) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_weight));
                    return;
                }
                String etHeightStr = etHeight.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(etHeightStr) || Float.valueOf(NumberFormatHelper.formatDecimalString(etHeightStr)) == 0) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.height_empty));
                    return;
                }
                if (Float.valueOf(etHeightStr) > 250) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_height));
                    return;
                }
                // The popup closes only after every check has passed.
                popup.dismiss();
                // userBean is the same object as source, so the edits change the bean the caller
                // passed in before the presenter saves it.
                UserBean userBean = source;
                userBean.setUserName(nickNameStr);
                userBean.setAge(Integer.valueOf(etAgeStr));
                userBean.setWeight(Float.valueOf(etWeightStr));
                userBean.setHeight(Float.valueOf(etHeightStr));
                userBean.setSex(sexToCode(sex.getText().toString()));
                presenter.saveUserInfo(userBean);
            }
        });
    }

    private void shareToWechat(String title, String editText, String url, String encodeToString) {
        // Shares a web page card to WeChat through ShareSDK after checking that the WeChat package
        // is installed; encodeToString is passed as the image URL.
        if (!AppUtils.isAppInstalled(MyApplication.getAppContext(), "com.tencent.mm")) {
            ToastUtils.showShortToast("");
            return;
        }

        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setImageUrl(encodeToString);
        sp.setUrl(url);
        sp.setText(editText);
        sp.setSite("");

        // A completed share makes the presenter mark all as read; an error shows a toast and a
        // cancel does nothing.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                presenter.markAllRead();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShortToast("");
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        plat.share(sp);
    }

    /**
     * Handles payment outcomes and reload requests on the main thread. A non-empty type with a
     * pending orderId flags the order list for refresh and asks for an integral refresh. "finish",
     * "fail" or "cancel" then opens the follow-up page, orderId is cleared and the page finishes.
     * Without a pending orderId, only "reload" has an effect. For example, "finish" with orderId
     * "A1" and teamCode "T9" opens orderdetailpay?orderId=A1&teamCode=T9. With an empty teamCode
     * and form 2 it opens orderdetailpay?type=2&orderId=A1&form=2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopWebEvent event) {
        String type = event.getType();
        if (!ClipboardUtils.isNullOrEmpty(orderId) && !ClipboardUtils.isNullOrEmpty(type)) {
            OrderListActivity.needRefresh = true;
            EventBus.getDefault().post(new MyEvent().withType("refreshIntegral"));
            if ("finish".equals(type)) {
                if(!ClipboardUtils.isNullOrEmpty(teamCode)) {
                    NavigationHelper.openShopWebPageTitled(getActivity(), UrlConfig.shopBaseUrl + "#/orderdetailpay?orderId=" + orderId + "&teamCode=" + teamCode, "");
                } else {
                    NavigationHelper.openShopWebPageTitled(getActivity(), UrlConfig.shopBaseUrl + "#/orderdetailpay?type=2&orderId=" + orderId + "&form=" + form, "");
                }
            }

            if ("fail".equals(type) || "cancel".equals(type)) {
                NavigationHelper.openShopWebPageTitled(getActivity(), UrlConfig.shopBaseUrl + "#/orderlist?index=0", "");
            }
            // Clearing orderId before finishing means a second event for the same order finds
            // nothing pending.
            orderId = "";
            finish();
        }

        if ("reload".equals(type)) {
            webView.reload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers a pending Uri[] callback with null on every permission result, whatever the
        // request code or grant. A camera or storage prompt raised while choosing a file therefore
        // ends that upload, and so does a location prompt from isPosture or isBust.
        if (uploadCallbacks != null) {
            uploadCallbacks.onReceiveValue(null);
            uploadCallbacks = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hideNav extra is applied again on every resume, overriding any toolbar visibility
        // set since.
        if (getIntent().getBooleanExtra("hideNav", false)) {
            getBinding().relToolbar.setVisibility(View.GONE);
        } else {
            getBinding().relToolbar.setVisibility(View.VISIBLE);
        }
        if (!ClipboardUtils.isNullOrEmpty(MyApplication.searchKeyword)) {
            MyApplication.searchKeyword = "";
        }
        // Redirect after a measurement. It runs only when measureFlag and orderNo are both set in
        // MyApplication, and it clears measureFlag so it happens once. The id parameter comes from
        // cachedUrl, replaced by city when that is set too, and each source that is used is
        // cleared. For example, cachedUrl "X" and city "Y" give id=Y and clear both.
        String orderNo=MyApplication.orderNo;
        String st=MyApplication.measureFlag;
        String cityCode=MyApplication.city;
        String url=MyApplication.cachedUrl;
        if(ClipboardUtils.isNullOrEmpty(st) || ClipboardUtils.isNullOrEmpty(orderNo)) return;
        MyApplication.measureFlag="";
        String id="";
        if(!ClipboardUtils.isNullOrEmpty(url)) {
            MyApplication.cachedUrl="";
            id=url;
        }
        if(!ClipboardUtils.isNullOrEmpty(cityCode)) {
            MyApplication.city="";
            id=cityCode;
        }

        String Url=UrlConfig.shopBaseUrl + "#/personalizedOrderdetail?id="+id+"&BePreparedTo=0&metricalUserCode="+orderNo;
        // The title is read before goBack, so the new page opens with the title of the page the
        // user was on.
        String t=webView.getTitle();
        webView.goBack();
        NavigationHelper.openShopWebPageTitled(context, Url, t);
    }

    /**
     * 弹出选择性别
     * @param view
     * @param sex
     */
    private void showSexPicker(View view, final TextView sex) {
        // The wheel lists boy, girl and unknown in that order; the current text picks the starting
        // index, and any other text starts at unknown (index 2).
        List<String> sexList = Arrays.asList(new String[]{ResourceUtils.getString2(R.string.boy), ResourceUtils.getString2(R.string.girl), ResourceUtils.getString2(R.string.unknow)});
        final PopupHelper popup = new PopupHelper(getActivity(), R.layout.popup_select_sex);
        popup.setAnimStyle(android.R.style.Animation_InputMethod);
        final WheelView wheelView = (WheelView) popup.findView(R.id.wheelView);
        String sexStr = sex.getText().toString();
        if (sexStr.equals(ResourceUtils.getString2(R.string.boy))) {
            wheelView.setSeletion(0);
        } else if (sexStr.equals(ResourceUtils.getString2(R.string.girl))) {
            wheelView.setSeletion(1);
        } else {
            wheelView.setSeletion(2);
        }
        wheelView.setOffset(1);
        wheelView.setItems(sexList);
        popup.showAtLocation(view, Gravity.BOTTOM);
        popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        popup.findView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // Maps the selected index back to a label: 2 gives unknown, 0 gives boy, and any
                // other index gives girl.
                sex.setText(wheelView.getSeletedIndex() == 2 ? ResourceUtils.getString2(R.string.unknow) : (wheelView.getSeletedIndex() == 0 ? ResourceUtils.getString2(R.string.boy) : ResourceUtils.getString2(R.string.girl)));
            }
        });
    }


    public void matchAndOpen(final String mmCode, final String productCode, final boolean b) {
        // General product match. With b true, status 2066 or 1026 opens product details with the
        // server message. Otherwise status Constants.maxCount reads "data", which may be a single
        // object or an array, into a List<MatchBean>. Other statuses show msg when present.
        // IOException and JSONException are only printed.
        try {
            String url = UrlConfig.crashBaseUrl + "rule/api/product/match/v2?userCode=" + mmCode + "&productCode=" + productCode;
            String url1 = HttpClient.fetch(url);
            if (!ClipboardUtils.isNullOrEmpty(url1)) {
                JSONObject jsonObject = new JSONObject(url1);
                int status = jsonObject.getInt("status");

                if (b && (status == 2066 || status == 1026)) {
                    NavigationHelper.openProdDetails(context, productCode, null, jsonObject.getString("msg"), currentUser);
                } else {
                    if (jsonObject.getInt("status") == Constants.maxCount) {
                        String data = jsonObject.getString("data");
                        // JSONTokener.nextValue tells a single object from an array, so the data
                        // is only parsed in its actual shape: one object becomes a one-element
                        // list, and an array goes through Gson with a List<MatchBean> type token.
                        Object json = new JSONTokener(data).nextValue();
                        List<MatchBean> matches = null;
                        if (json instanceof JSONObject) {
                            MatchBean match = JsonUtils.getInstance().fromJson(data, MatchBean.class);
                            matches = new ArrayList<>();
                            matches.add(match);
                        } else if (json instanceof JSONArray) {
                            Type wsm = new TypeToken<List<MatchBean>>() {
                            }.getType();
                            matches = new Gson().fromJson(data, wsm);
                        }
                        if (b) {
                            // b true opens details with the first match only; b false opens the
                            // match result with the whole list, passing currentUser only when it
                            // has a non-empty sex and null otherwise.
                            NavigationHelper.openProdDetails(context, productCode, matches.get(0), null, currentUser);
                        } else {
                            if (currentUser != null && !ClipboardUtils.isNullOrEmpty(currentUser.getSex())) {
                                NavigationHelper.openMatchResult(context, matches, productCode, currentUser);
                            } else {
                                NavigationHelper.openMatchResult(context, matches, productCode, null);
                            }
                        }
                    } else {
                        if (jsonObject.has("msg")) {
                            ToastUtils.showShortToast(jsonObject.getString("msg"));
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Live-streaming launch URLs hide the toolbar on back; the liveLeaveKey handler shows it
        // again.
        if (back!=null && back.contains("ctmmLiveStreaming")) {
            getBinding().relToolbar.setVisibility(View.GONE);
        }
        // Back walks the WebView history first; the activity closes only when the page has no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            // After closing, a non-empty MyApplication.shareTitle is opened as a shop page URL and
            // then cleared, so it opens once.
            if (!ClipboardUtils.isNullOrEmpty(MyApplication.shareTitle)) {
                NavigationHelper.openShopWebPageTitled(context, MyApplication.shareTitle, "");
                MyApplication.shareTitle = "";
            }
        }
    }

    /**
     * Created during field initialization on the main thread, so the no-argument Handler uses the
     * main looper and Alipay results are handled on the UI thread. It receives the result map that
     * startAlipayPay's worker thread sends.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // "8000" shows a pending notice and "4000" shows the memo, and neither posts
                    // an event; any other status than these and "9000" posts "fail". The "finish"
                    // and "fail" events reach onMessageEvent, which acts on them only while
                    // orderId is set.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        ToastUtils.showShortToast("");
                        OrderListActivity.needRefresh = true;
                        EventBus.getDefault().post(new ShopWebEvent().withType("finish"));
                    } else if (resultStatus.equals("8000")) {
                        ToastUtils.showShortToast("支付结果确认中");
                    } else if (resultStatus.equals("4000")) {
                        String memo = payResult.getMemo();
                        ToastUtils.showShortToast(memo);
                    } else {
                        ToastUtils.showShortToast("");
                        EventBus.getDefault().post(new ShopWebEvent().withType("fail"));
                    }
                    break;
                }
            }
        }
    };

    /**
     * Message code under which the Alipay worker thread sends its result to handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 调用阿里支付宝支付
     * @param orderInfo
     */
    private void startAlipayPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread and passes the
        // result map to handler instead of touching views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The true argument asks the Alipay SDK to show its loading indicator while
                // paying.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void requestAppPay(String orderNo, double totalFee, int businessType, int type) {
        // Creates a WeChat pay order on the server, then starts WeChat with the returned
        // parameters. Nothing happens unless the WeChat package is installed. orderId is set
        // before the request, so the later outcome event finds the order pending.
        if (!AppUtils.isAppInstalled(context, "com.tencent.mm")) {
            ToastUtils.showShortToast("");
            return;
        }

        OkHttpClient okHttpClient = new OkHttpClient();
        orderId = orderNo;
        PayBean payBean = new PayBean();
        // PayBean carries the pay type, the order number, the type argument as custom arg and the
        // amount as text; for example, totalFee 12.5 becomes "12.5".
        payBean.setPaytype("APPPAY");
        payBean.setReqsn(orderNo);
        payBean.setCustomArg(String.valueOf(type));
        payBean.setTrxamt(String.valueOf(totalFee));

        Gson gson = new Gson();
        String jsonString = gson.toJson(payBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // The stored access token is sent as the whole Cookie header value, or an empty one when
        // none is stored.
        String access_token = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        Headers headers = new Headers.Builder()
                .add("Cookie", access_token)
                .build();

        String url;
        // businessType 0 uses the pay endpoint and any other value uses teambuyDepositPay; the
        // same value later tells sendWechatPay where to read the signing fields.
        if (businessType == 0) {
            url = !AppUtils.isDebug() ? UrlConfig.shopUrl + "mall-server/api/mall/appPay/pay" : UrlConfig.shopUrl + "mall-server/api/mall/appPay/pay";
        } else {
            url = !AppUtils.isDebug() ? UrlConfig.shopUrl + "mall-server/api/mall/appPay/teambuyDepositPay" : UrlConfig.shopUrl + "mall-server/api/mall/appPay/teambuyDepositPay";
        }
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .headers(headers)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse on a background thread, so the body is read there and
                // parsed on the UI thread. Status -1 or 500 shows statusText. Otherwise PayData
                // status 0 stores teamCode and sends the WeChat request, and other statuses toast
                // msg. A body that is not JSON raises JSONException, which is only printed.
                final String string = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            if (jsonObject.getInt("status") == -1 || jsonObject.getInt("status") == 500) {
                                ToastUtils.showShortToast(jsonObject.getString("statusText"));
                            } else {
                                Gson gson = new Gson();
                                PayData payData = gson.fromJson(string, PayData.class);
                                if (payData.getStatus() == 0) {
                                    // This already runs on the UI thread, so runOnUiThread
                                    // executes the block at once.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            teamCode=payData.getData().getTeamCode();
                                            sendWechatPay(context, payData.getData(), businessType);
                                        }
                                    });
                                } else {
                                    ToastUtils.showShortToast(payData.getMsg());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 向服务端下单并调起支付宝支付
     * @param orderNo
     * @param totalFee
     * @param businessType
     * @param type
     */
    public void requestAlipayOrder(String orderNo, double totalFee, int businessType, int type) {
        // Same shape as requestAppPay, but for Alipay. It needs the Alipay app and also sends the
        // productCode extra from the launching intent, which is null when the intent lacks it.
        if (!AppUtils.isAlipayInstalled(getActivity())) {
            ToastUtils.showShortToast("未安装支付宝应用");
            return;
        }
        String productCode="";
        Intent intent=getActivity().getIntent();
        productCode=intent.getStringExtra("productCode");
        OkHttpClient okHttpClient = new OkHttpClient();
        orderId = orderNo;
        PayBean payBean = new PayBean();
        payBean.setTotalAmount(String.valueOf(totalFee));
        payBean.setSubject("");
        payBean.setOutTradeNo(orderId);
        // The type argument travels as business params and the amount as text, for example "12.5"
        // for 12.5.
        payBean.setBusinessParams(String.valueOf(type));
        payBean.setProductCode(productCode);
        Gson gson = new Gson();
        String jsonString = gson.toJson(payBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        String access_token = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        Headers headers = new Headers.Builder()
                .add("Cookie", access_token)
                .build();

        String url;
        if (businessType == 0) {
            url = !AppUtils.isDebug() ? UrlConfig.shopUrl + "mall-server/api/order/ali/pay" : UrlConfig.shopUrl + "mall-server/api/order/ali/pay";
        } else {
            url = !AppUtils.isDebug() ? UrlConfig.shopUrl + "mall-server/api/order/ali/teambuyDepositPay" : UrlConfig.shopUrl + "mall-server/api/order/ali/teambuyDepositPay";
        }
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .headers(headers)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // Only status -1 shows statusText here; a status of 500 goes on to
                            // PayData parsing.
                            if (jsonObject.getInt("status") == -1) {
                                ToastUtils.showShortToast(jsonObject.getString("statusText"));
                            } else {
                                Gson gson = new Gson();
                                PayData payData = gson.fromJson(string, PayData.class);
                                if (payData.getStatus() == 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            teamCode=payData.getData().getTeamCode();   //完成支付返回拼团详情页需要用到
                                            // businessType 0 takes the order string from data.body
                                            // and other values take it from data.response.body,
                                            // matching the two endpoints chosen above;
                                            // startAlipayPay then runs the payment off the UI
                                            // thread.
                                            if (businessType == 0)
                                                startAlipayPay(payData.getData().getBody());
                                            else
                                                startAlipayPay(payData.getData().getResponse().getBody());
                                        }
                                    });
                                } else {
                                    ToastUtils.showShortToast(payData.getMsg());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in initView; the showHomeDialogOnce call covers a
        // destroy that onPause did not see as finishing.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        showHomeDialogOnce();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When finishing, the home dialog event is posted here, before destroy, and the flag in
        // showHomeDialogOnce keeps onDestroy from posting it again.
        if (isFinishing()) {
            showHomeDialogOnce();
        }
    }

    private void registerBridgeHandlers() {
        // The chrome client drives the progress bar, bridge handler registration, the toolbar
        // title and file choosing.
        webView.setWebChromeClient(new SessionChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                getBinding().progressBar.setProgress(newProgress);
                // The bar shows while progress is below 100 and hides at 100.
                if (newProgress != 100) {
                    getBinding().progressBar.setVisibility(View.VISIBLE);
                } else {
                    getBinding().progressBar.setVisibility(View.GONE);
                    // The group up to isRelevance is registered once, on the first update that
                    // reaches 100. The handlers after that group are registered again on every
                    // update below 100 and on that first 100. Later updates of 100 skip them,
                    // because this return exits first.
                    if (!firstLoad) return;  //只注册一次
                    firstLoad = false;

                    webView.registerHandler("submitFromWeb", new BridgeHandler() {  //提交表单
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            // The data holds a "param" field whose value is itself a JSON string,
                            // so it is parsed twice. orderType is the business type passed to the
                            // pay requests, and type1 is their type argument. The payment value
                            // decides whether requestAppPay, requestAlipayOrder or neither is
                            // called. A missing required field raises JSONException, which is
                            // printed, and no payment starts.
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                JSONObject obj = new JSONObject(jsonObject.getString("param"));
                                String orderNo = obj.getString("");
                                if(obj.has("form"))
                                    form=obj.getInt("form");
                                int tradTyp=obj.getInt("orderType");  //0:普通订单 1: 拼团订单
                                int type=obj.getInt("type1");
                                double totalFee = obj.getDouble("");
                                String pType = obj.getString("payment");
                                if ("".equals(pType)) {
                                    requestAppPay(orderNo, totalFee, tradTyp, type);
                                }
                                if ("".equals(pType)) {
                                    requestAlipayOrder(orderNo, totalFee, tradTyp, type);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    webView.registerHandler("jumpAppList", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            // data must be a plain integer string. 2 opens the IntroduceActivity
                            // capture screen; any other number clears the measurement state and
                            // reloads the user list.
                            int resultType = Integer.valueOf(data);
                            if (resultType == 2) {
                                Intent intent = new Intent(getActivity(), IntroduceActivity.class);
                                // pendingUser, when set, replaces loginUser as the user handed to
                                // the capture screen.
                                UserBean user = MyApplication.loginUser, userBean = user;

                                if (MyApplication.pendingUser != null)
                                    userBean = MyApplication.pendingUser;

                                MyApplication.childFlag = 0;
                                MyApplication.shootType = 0;
                                intent.putExtra("footType", 2);
                                intent.putExtra("resultType", 0);
                                MyApplication.description = "true";
                                intent.putExtra("userBean", userBean);
                                startActivityForResult(intent, 1212);
                            } else {
                                // Resets the MyApplication measurement state so that the user list
                                // starts with no user selected and no failed steps counted.
                                MyApplication.currentUser = null;
                                MyApplication.selectedIndex = -1;
                                MyApplication.retakenValue = -1;
                                MyApplication.retakenInstepHigh = -1;
                                MyApplication.failedStep = 0;
                                MyApplication.failedStepCount = 0;
                                MyApplication.lastKeyword = "";

                                presenter.loadUserList(true, null, false);
                            }
                        }
                    });

                    webView.registerHandler("productCodeData", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            LogUtils.logError("productCodeData=" + data);
                            try {
                                // Routes a product tap. A launch URL containing "shoppingcart"
                                // opens details directly. Type "woman" goes to matchAndOpen for
                                // productType 1 or to matchBra for 2, and "excellentSelection"
                                // goes to matchAndOpen when a code is given. Anything else goes to
                                // openWinPrizeDetail with the whole data, from which it reads
                                // winPrizeId and type. The match calls pass b true, so they end on
                                // product details or a toast.
                                JSONObject typeJson = new JSONObject(data);
                                String productCode = typeJson.getString("productCode");
                                if (back.contains("shoppingcart")) {
                                    Intent intent = new Intent(context, ProdDetailsActivity.class);
                                    intent.putExtra(Constants.productIdKey, productCode);
                                    context.startActivity(intent);
                                } else if (typeJson.has("type") && "woman".equals(typeJson.getString("type"))) {
                                    String productType = typeJson.getString("productType");
                                    if ("1".equals(productType)) {
                                        matchAndOpen(UserSessionHelper.getMemberCode(), productCode, true);
                                    }
                                    if ("2".equals(productType)) {
                                        matchBra(UserSessionHelper.getMemberCode(), productCode, true);
                                    }
                                } else if (typeJson.has("type") && "excellentSelection".equals(typeJson.getString("type"))) {
                                    if (!ClipboardUtils.isNullOrEmpty(productCode)) {
                                        matchAndOpen(UserSessionHelper.getMemberCode(), productCode, true);
                                    }
                                } else {
                                    openWinPrizeDetail(UserSessionHelper.getMemberCode(), productCode, data);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    webView.registerHandler("shareGetBeansWechat", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            // Uses the ShareBean held by the view model; nothing happens while
                            // none is cached.
                            ShareBean shareBean = ((SharePosterPresenter2) presenter.getViewModel()).getShare();
                            if (shareBean != null) {
                                shareToWechat(shareBean.getTitle(), shareBean.getText(), shareBean.getUrl(), shareBean.getImg());
                            }
                        }
                    });

                    webView.registerHandler("beenDeducted", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            // Only asks other screens, through MyEvent, to refresh the integral
                            // balance.
                            EventBus.getDefault().post(new MyEvent().withType("refreshIntegral"));
                        }
                    });

                    webView.registerHandler("share", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            LogUtils.logError("------------data=" + data);
                            try {
                                // style picks the poster and its file name, and shareType picks
                                // the action. Types 1 and 2 open ShareMomentActivity or
                                // SelectFriendActivity with the raw data. Types 3 and 4 share the
                                // cached poster image and differ only in the boolean passed to
                                // sharePoster; type 5 copies the poster URL. For types 3 to 5
                                // without a cached poster, loadPoster is called with an action tag
                                // and nothing is shared here. For example, style 2 with type 3
                                // uses imageDir + memberCode + "_invite2.jpg".
                                JSONObject jsonObject = new JSONObject(data);
                                int source = jsonObject.getInt("style");
                                int type = jsonObject.getInt("shareType");

                                if (type == 1) {
                                    Intent intent = new Intent(getActivity(), ShareMomentActivity.class);
                                    intent.putExtra("data", data);
                                    startActivity(intent);
                                }
                                if (type == 2) {
                                    Intent intent = new Intent(getActivity(), SelectFriendActivity.class);
                                    intent.putExtra("data", data);
                                    startActivity(intent);
                                }
                                if (type == 3) {
                                    SharePosterBean shareBean = ((SharePosterPresenter2) presenter.getViewModel()).getPoster();
                                    if (shareBean == null) {
                                        presenter.loadPoster(String.valueOf(source), "shareWeChat", true);
                                    } else {
                                        String imagePath = FileUtils.imageDir + UserSessionHelper.getMemberCode() + "_invite" + source + ".jpg";
                                        ShareUtils.sharePoster(getActivity(), shareBean, false, imagePath);
                                    }
                                }
                                if (type == 4) {
                                    SharePosterBean shareBean = ((SharePosterPresenter2) presenter.getViewModel()).getPoster();
                                    if (shareBean == null) {
                                        presenter.loadPoster(String.valueOf(source), "shapeWeChatMoments", true);
                                    } else {
                                        String imagePath = FileUtils.imageDir + UserSessionHelper.getMemberCode() + "_invite" + source + ".jpg";
                                        ShareUtils.sharePoster(getActivity(), shareBean, true, imagePath);
                                    }
                                }
                                if (type == 5) {
                                    SharePosterBean shareBean = ((SharePosterPresenter2) presenter.getViewModel()).getPoster();
                                    if (shareBean == null) {
                                        presenter.loadPoster(String.valueOf(source), "codeLine", true);
                                    } else {
                                        ClipboardUtils.copyToClipboard(ShopWebViewActivity.this, shareBean.getUrl(), "复制链接成功");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    webView.registerHandler("IfShare", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            // Shows the toolbar share text and binds it to call the page's
                            // shareMajorSuitTop handler, ignoring the reply; onReceivedTitle hides
                            // it again when the next title arrives.
                            getBinding().shareText.setVisibility(View.VISIBLE);
                            getBinding().shareText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    webView.callHandler("shareMajorSuitTop", "", new CallBackFunction() {
                                        @Override
                                        public void onCallBack(String data) {
                                        }
                                    });
                                }
                            });
                        }
                    });

                    webView.registerHandler("intelligentMatching", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            try {
                                // Needs both productCode and productType. Types 1, 2 and 3 go to
                                // matchAndOpen, matchBra and matchShoes with b false, so results
                                // open on the match result screens instead of product details;
                                // other types do nothing.
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("productCode") && jsonObject.has("productType")) {
                                    String productCode = jsonObject.getString("productCode");
                                    String productType = jsonObject.getString("productType");
                                    if ("1".equals(productType)) {
                                        matchAndOpen(UserSessionHelper.getMemberCode(), productCode, false);
                                    }
                                    if ("2".equals(productType)) {
                                        matchBra(UserSessionHelper.getMemberCode(), productCode, false);
                                    }
                                    if ("3".equals(productType)) {
                                        matchShoes(UserSessionHelper.getMemberCode(), productCode, false);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    webView.registerHandler("examineFoot", new BridgeHandler() {  //查询足部历史记录详情
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            try {
                                String mmCode=null;
                                // Opens FootDetailsActivity for a foot history record. mmCode
                                // comes from the optional "data" JSON. With a "userCode" field,
                                // itself a JSON string, mmCode is read from data only when the
                                // first condition holds; otherwise the userCode goes into
                                // lastKeyword and mmCode stays null. Without userCode, lastKeyword
                                // is cleared. Both paths start the activity with whatever mmCode
                                // was found, null included.
                                JSONObject jsonObject = new JSONObject(data);
                                JSONObject json=null;
                                if(jsonObject.has("data") && !ClipboardUtils.isNullOrEmpty(jsonObject.getString("data"))) {
                                    json = new JSONObject(jsonObject.getString("data"));
                                }
                                if(jsonObject.has("userCode")) {
                                    JSONObject object=new JSONObject(jsonObject.getString("userCode"));
                                    String userCode=object.getString("userCode");
                                    String text=object.getString("");
                                    if(text.equals("") || userCode==null) {
                                        if (json != null) mmCode=json.getString("mmCode");
                                    }else {
                                        MyApplication.lastKeyword = userCode;
                                    }

                                    MyApplication.searchKeyword = "";
                                    MyApplication.avatarUrl="1";
                                    Intent intent=new Intent(context, FootDetailsActivity.class);
                                    intent.putExtra("mmCode", mmCode);
                                    startActivity(intent);
                                }else {
                                    if (json != null) mmCode=json.getString("mmCode");
                                    MyApplication.lastKeyword="";
                                    Intent intent=new Intent(context, FootDetailsActivity.class);
                                    intent.putExtra("mmCode", mmCode);
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    webView.registerHandler("measurementFoot", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // The value read here is stored as both cityCode and city;
                                // onResume later prefers city over cachedUrl as the id in its
                                // redirect.
                                String cityCode=jsonObject.getString("");
                                MyApplication.cityCode = cityCode;
                                MyApplication.city=cityCode;

                                // With userCode, orderNo gets that code, which onResume needs
                                // before it redirects. subAccountFlag becomes 0 or 1 from the text
                                // field, and the user list loads for that code. A non-empty stored
                                // code also resets the measurement state first.
                                if(jsonObject.has("userCode")) {
                                    // 仅解析 data 字段，格式不对时抛出异常
                                    new JSONObject(jsonObject.getString("data"));
                                    JSONObject object=new JSONObject(jsonObject.getString("userCode"));
                                    String userCode=object.getString("userCode");
                                    String text=object.getString("");

                                    MyApplication.orderNo=userCode;
                                    MyApplication.searchKeyword="1";
                                    if(!ClipboardUtils.isNullOrEmpty(cityCode)) {
                                        MyApplication.currentUser=null;
                                        MyApplication.selectedIndex = -1;
                                        MyApplication.retakenValue = -1;
                                        MyApplication.retakenInstepHigh = -1;
                                        MyApplication.failedStep = 0;
                                        MyApplication.failedStepCount = 0;
                                        MyApplication.lastKeyword = "";
                                    }
                                    if(text.equals("")) {
                                        MyApplication.subAccountFlag=0;
                                    }else {
                                        MyApplication.subAccountFlag=1;
                                        if(userCode!=null)
                                            MyApplication.lastKeyword = userCode;
                                    }
                                    presenter.loadUserList(true, userCode,false);
                                } else {
                                    // Without userCode, a non-empty code resets the measurement
                                    // state and loads the full user list; an empty one leaves only
                                    // the stored values.
                                    if(!ClipboardUtils.isNullOrEmpty(cityCode)) {
                                        MyApplication.currentUser=null;
                                        MyApplication.selectedIndex = -1;
                                        MyApplication.retakenValue = -1;
                                        MyApplication.retakenInstepHigh = -1;
                                        MyApplication.failedStep = 0;
                                        MyApplication.failedStepCount = 0;
                                        MyApplication.lastKeyword = "";
                                        presenter.loadUserList(true, null,false);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    webView.registerHandler("examineDodily", new BridgeHandler() {  //查询历史记录
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            try {
                                String mmCode="";
                                // The "data" field is read twice, once as a UserBean and once for
                                // its mmCode. With userCode, the user list loads for that code
                                // with the third argument true, unlike the measurement handlers;
                                // without it, history details open only when both the user and
                                // mmCode were found.
                                JSONObject jsonObject = new JSONObject(data);
                                UserBean user=null;
                                if(jsonObject.has("data") && !ClipboardUtils.isNullOrEmpty(jsonObject.getString("data"))) {
                                    JSONObject json=new JSONObject(jsonObject.getString("data"));
                                    user = JsonUtils.getInstance().fromJson(jsonObject.getString("data"),UserBean.class);
                                    mmCode=json.getString("mmCode");
                                }
                                if(jsonObject.has("userCode")) {
                                    JSONObject object=new JSONObject(jsonObject.getString("userCode"));
                                    String userCode=object.getString("userCode");
                                    String text=object.getString("");
                                    MyApplication.searchKeyword = "";
                                    if(text.equals("")) {
                                        presenter.loadUserList(true, userCode,true);
                                    }else {
                                        presenter.loadUserList(true, userCode,true);
                                    }
                                }else {
                                    if(user!=null && !ClipboardUtils.isNullOrEmpty(mmCode)) {
                                        presenter.openHistoryDetails(mmCode, user);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    webView.registerHandler("measurement", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            try {
                                // A value stored in cachedUrl when present; onResume later uses it
                                // as the redirect id unless city is also set.
                                JSONObject json=new JSONObject(data);
                                if(json.has("")) {
                                    MyApplication.cachedUrl=json.getString("");
                                }

                                // With userCode, the profile comes from the page. orderNo gets the
                                // code, and address and phone are kept in MyApplication only when
                                // non-empty. measureUserType becomes "1" or "0" from the text
                                // field.
                                if(json.has("userCode")) {
                                    JSONObject jsonObject = new JSONObject(json.getString("userCode"));
                                    String weight=jsonObject.getString("weight");
                                    String height=jsonObject.getString("height");
                                    String age=jsonObject.getString("age");
                                    String sex=jsonObject.getString("");
                                    String phone=jsonObject.getString("userName");
                                    String address=jsonObject.getString("avatar");
                                    MyApplication.orderNo=jsonObject.getString("userCode");

                                    String text=jsonObject.getString("");

                                    if(!ClipboardUtils.isNullOrEmpty(address))
                                        MyApplication.address=address;
                                    if(!ClipboardUtils.isNullOrEmpty(phone))
                                        MyApplication.phone=phone;
                                    MyApplication.measureUserType=text.equals("")?"1":"0";

                                    UserBean userBean=new UserBean();
                                    userBean.setHeight(Float.valueOf(NumberFormatHelper.formatDecimalString(height)));
                                    userBean.setWeight(Float.valueOf(NumberFormatHelper.formatDecimalString(weight)));
                                    // Age is parsed as a float and truncated by intValue, so a
                                    // value reaching it as 30.7 gives 30.
                                    userBean.setAge(Float.valueOf(NumberFormatHelper.formatDecimalString(age)).intValue());
                                    userBean.setUserName(phone);
                                    userBean.setSex(sex);

                                    // Any zero among height, weight and age opens the profile
                                    // dialog; otherwise searchKeyword is set and HomeEvent
                                    // "measurement" is posted.
                                    if (Float.valueOf(userBean.getHeight()) == 0 || Float.valueOf(userBean.getWeight()) == 0 || Integer.valueOf(userBean.getAge()) == 0) {
                                        showUserInfoDialog(userBean);
                                    } else {
                                        MyApplication.searchKeyword = "1";
                                        EventBus.getDefault().post(new HomeEvent().withType("measurement"));
                                    }
                                }else {
                                    // Without userCode the saved preferences are used, each
                                    // defaulting to "0", so a user with no saved profile is sent
                                    // to the dialog; localMeasureType is set only on this path.
                                    String weight = (String) PreferenceUtils.getPref(context, "weight", "0");
                                    String height = (String) PreferenceUtils.getPref(context, "height", "0");
                                    String age = (String) PreferenceUtils.getPref(context, "age", "0");
                                    String sex = (String) PreferenceUtils.getPref(context, "", "0");
                                    String nickName = (String) PreferenceUtils.getPref(context, "nickname", "0");

                                    UserBean userBean = new UserBean();
                                    userBean.setHeight(Float.valueOf(height));
                                    userBean.setWeight(Float.valueOf(weight));
                                    userBean.setAge(Integer.valueOf(age));
                                    userBean.setUserName(nickName);
                                    userBean.setSex(sex);
                                    MyApplication.localMeasureType="1";
                                    if (Float.valueOf(userBean.getHeight()) == 0 || Float.valueOf(userBean.getWeight()) == 0 || Integer.valueOf(userBean.getAge()) == 0) {
                                        showUserInfoDialog(userBean);
                                    } else {
                                        EventBus.getDefault().post(new HomeEvent().withType("measurement"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    webView.registerHandler("examineposture", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                        }
                    });

                    webView.registerHandler("posture", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Stores the value and opens DressMainActivity only when it is
                                // non-empty.
                                String province=jsonObject.getString("");
                                if(!ClipboardUtils.isNullOrEmpty(province)) {
                                    MyApplication.province=province;
                                    startActivity(new Intent(context, DressMainActivity.class));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    webView.registerHandler("isShut", new BridgeHandler() {   //返回首页关闭
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            // Posts showHomeDialog and finishes. onPause then runs
                            // showHomeDialogOnce too, which posts again only when the launch URL
                            // contains the apphomelogo marker.
                            EventBus.getDefault().post(new HomeEvent().withType("showHomeDialog"));
                            finish();
                        }
                    });

                    webView.registerHandler("isPosture", new BridgeHandler() {   //选择量身设备
                        @Override
                        public void handler(String data, CallBackFunction function) {

                            // Without coarse location on Android M and later, this only requests
                            // the permission and returns. onRequestPermissionsResult does not call
                            // the handler again, so the page has to call isPosture again after a
                            // grant.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION }, 3212);
                                    return;
                                }
                            }

                            // pendingCount 3 and measureType 0 go with this handler; isBust uses 4
                            // and 1 for the same two values.
                            MyApplication.searchKeyword = "";
                            MyApplication.pendingCount = 3;
                            Intent intent = new Intent(context, DeviceActivity.class);
                            intent.putExtra("measureType", 0);
                            context.startActivity(intent);
                        }
                    });

                    webView.registerHandler("isBust", new BridgeHandler() {   //选择胸型设备类型
                        @Override
                        public void handler(String data, CallBackFunction function) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 3212);
                                    return;
                                }
                            }

                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Nothing happens unless this value is non-empty. The profile then
                                // comes from saved preferences with "0" defaults, and any zero
                                // among height, weight and age opens the dialog instead of
                                // DeviceActivity.
                                String channelId = jsonObject.getString("");
                                if (!ClipboardUtils.isNullOrEmpty(channelId)) {
                                    MyApplication.channelId = channelId;
                                    String weight = (String) PreferenceUtils.getPref(context, "weight", "0");
                                    String height = (String) PreferenceUtils.getPref(context, "height", "0");
                                    String age = (String) PreferenceUtils.getPref(context, "age", "0");
                                    String sex = (String) PreferenceUtils.getPref(context, "", "0");
                                    String nickName = (String) PreferenceUtils.getPref(context, "nickname", "0");

                                    UserBean userBean = new UserBean();
                                    userBean.setHeight(Float.valueOf(height));
                                    userBean.setWeight(Float.valueOf(weight));
                                    userBean.setAge(Integer.valueOf(age));
                                    userBean.setUserName(nickName);
                                    userBean.setSex(sex);

                                    if (Float.valueOf(userBean.getHeight()) == 0 || Float.valueOf(userBean.getWeight()) == 0 || Integer.valueOf(userBean.getAge()) == 0) {
                                        showUserInfoDialog(userBean);
                                    } else {
                                        MyApplication.searchKeyword = "1";
                                        MyApplication.pendingCount = 4;
                                        Intent intent = new Intent(context, DeviceActivity.class);
                                        intent.putExtra("measureType", 1);
                                        context.startActivity(intent);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    webView.registerHandler("ChestData", new BridgeHandler() {   //胸型历史记录详情
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // "data" is required; without it getString raises JSONException,
                                // which is printed, and the chest history does not open.
                                UserBean user = JsonUtils.getInstance().fromJson(jsonObject.getString("data"),UserBean.class);
                                String mmCode=new JSONObject(jsonObject.getString("data")).getString("mmCode");

                                MyApplication.searchKeyword="";
                                presenter.openChestHistory(mmCode,user);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    webView.registerHandler("isShake", new BridgeHandler() {   //摇一摇
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            Intent shakeIntent=new Intent(ShopWebViewActivity.this, ShakeActivity.class);
                            shakeIntent.putExtra("",true);
                            startActivity(shakeIntent);
                        }
                    });

                    webView.registerHandler("isRelevance", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            Intent clubIntent=new Intent(context, FansListActivity.class);
                            startActivity(clubIntent);
                        }
                    });
                }

                webView.registerHandler("customService", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        // Empty data is ignored; otherwise the data is parsed as product details
                        // and the message screen opens for that product.
                        if (ClipboardUtils.isNullOrEmpty(data)) return;
                        ProdDeatailsBean prodBean = JsonUtils.getInstance().fromJson(data, ProdDeatailsBean.class);
                        if (prodBean != null) {
                            NavigationHelper.openMessage(context, 1, prodBean, null);
                        }
                    }
                });

                webView.registerHandler("versionNumber", new BridgeHandler() {   //获取版本号
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        // The only handler that answers the page through its callback, here with
                        // the app's version name.
                        function.onCallBack(AppUtils.getVersionName());
                    }
                });

                webView.registerHandler("newshare", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        LogUtils.logError("------------data=" + data);
                        SharePosterBean bean = JsonUtils.getInstance().fromJson(data, SharePosterBean.class);
                        // Shares the poster carried in the page data itself, so, unlike share, no
                        // cached poster is needed. Types 3 and 4 use "_newshare" + type in the
                        // file name, so type 4 gives imageDir + memberCode + "_newshare4.jpg";
                        // type 5 copies the URL, and other types are ignored.
                        int type = bean.getShareType();
                        switch (type) {
                            case 3:
                                String path1 = FileUtils.imageDir + UserSessionHelper.getMemberCode() + "_newshare" + type + ".jpg";
                                ShareUtils.sharePoster(getActivity(), bean, false, path1);
                                break;
                            case 4:
                                String path2 = FileUtils.imageDir + UserSessionHelper.getMemberCode() + "_newshare" + type + ".jpg";
                                ShareUtils.sharePoster(getActivity(), bean, true, path2);
                                break;
                            case 5:
                                ClipboardUtils.copyToClipboard(getActivity(), bean.getUrl(), "");
                                break;
                        }
                    }
                });


                webView.registerHandler("myShareGoods", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        LogUtils.logError("H5商品详情页面分享到微信:" + data);
                        try {
                            // Data that starts with "{" and ends with "}" is treated as JSON and
                            // its code goes to loadShareLink; any other text goes unchanged to
                            // loadShareInfo.
                            if (ClipboardUtils.isNullOrEmpty(data)) return;
                            if (data.startsWith("{") && data.endsWith("}")) {
                                JSONObject jsonObject = new JSONObject(data);
                                String activityCode = jsonObject.getString("");
                                presenter.loadShareLink(activityCode);
                            } else {
                                presenter.loadShareInfo(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                webView.registerHandler("livePlayMainKey", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        // Removes backslashes, so escaped slashes from the page such as
                        // "live\/room" become "live/room". A value not starting with "http" is
                        // appended to shopUrl, and a full URL is used as it is; the page then
                        // opens with navigation shown.
                        data = data.replace("\\", "");
                        LogUtils.logError("livePlayMainKey=" + data);
                        String url;
                        Activity activity;
                        if (!data.startsWith("http") && !data.startsWith("https")) {
                            activity = getActivity();
                            url = UrlConfig.shopUrl + data;
                        } else {
                            activity = getActivity();
                            url = data;
                        }
                        NavigationHelper.openShopUrlWithNav(activity, url, true);
                    }
                });

                // 推流结束后关闭页面
                webView.registerHandler("liveStopMainKey", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        // The cleaned data is only used for the log line; the page closes whatever
                        // it contains.
                        data = data.replace("\\", "");
                        LogUtils.logError("liveStopMainKey=" + data);
                        finish();
                    }
                });

                webView.registerHandler("liveLeaveKey", new BridgeHandler() {
                    @Override
                    public void handler(String s, CallBackFunction function) {
                        // Shows the toolbar again after onBackPressed hid it for a live-streaming
                        // page.
                        getBinding().relToolbar.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onReceivedTitle(WebView view, String title1) {
                // A non-empty appTitle wins over the page title. Every new title also hides the
                // share text, so a page has to call IfShare after its title arrives to keep it.
                String title2 = "";
                if(!ClipboardUtils.isNullOrEmpty(title)){
                    title2 = title;
                }else {
                    title2 = title1;
                }
                getBinding().toolbar.setTitle(title2);
                getBinding().shareText.setVisibility(View.GONE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Stores the callback before the popup opens; returning true tells the WebView
                // that the app will answer it, so every popup path has to end in onReceiveValue.
                uploadCallbacks = filePathCallback;
                selectPhoto(findViewById(R.id.bridgeWebView));
                return true;
            }
        });
    }

    public void selectPhoto(View view) {
        // Reset so that the dismiss callback can tell whether an option was chosen.
        photoPickerClicked = false;
        // Without storage write permission this only requests it and returns;
        // onRequestPermissionsResult then answers the upload with null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9004);
            return;
        }
        // Creates the app directory when it does not exist yet, before any option is offered.
        File file = new File(Constants.appDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        final PopupHelper popup = new PopupHelper(context, R.layout.popup_select_picture);
        popup.setAnimStyle(android.R.style.Animation_InputMethod);
        popup.setOutsideTouchable(false);

        popup.showAtLocation(view, Gravity.CENTER);
        TextView takephoto = (TextView) popup.findView(R.id.tv_takephoto);
        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openCamera may stop at its own permission request. The flag is set anyway, so
                // the dismiss callback leaves the answer to onRequestPermissionsResult or
                // onActivityResult.
                openCamera();
                photoPickerClicked = true;
                popup.dismiss();
            }
        });

        TextView albums = (TextView) popup.findView(R.id.tv_albums);
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on external images; the result arrives in onActivityResult under
                // FILECHOOSER_RESULTCODE, with the picked URI normally in the data string.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent, FILECHOOSER_RESULTCODE);
                photoPickerClicked = true;
                popup.dismiss();
            }
        });

        TextView cancel = (TextView) popup.findView(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whichever of this code and the dismiss callback runs first answers null and
                // clears the callback; the null checks keep the other from answering again.
                popup.dismiss();
                if (uploadCallbacks != null) {
                    uploadCallbacks.onReceiveValue(null);
                    uploadCallbacks = null;
                }
                photoPickerClicked = true;
            }
        });

        popup.setDismissCallback(new PopupHelper.DismissCallback() {
            @Override
            public void onDismiss2() {
                // Answers null only when no option was chosen and a callback is still pending.
                if (!photoPickerClicked && uploadCallbacks != null) {
                    uploadCallbacks.onReceiveValue(null);
                    uploadCallbacks = null;
                }
            }
        });
    }

    private void showHomeDialogOnce() {
        // Called from onPause while finishing and from onDestroy; the flag lets at most one call
        // per activity post. It posts showHomeDialog only when the launch URL contains the
        // apphomelogo marker, but it sets the flag either way.
        if (livedHomeDialog) return;

        if(back.contains("#/apphomelogo?id=")){
            EventBus.getDefault().post(new HomeEvent().withType("showHomeDialog"));
        }
        livedHomeDialog = true;
    }

    /**
     * Set by the first showHomeDialogOnce call and never reset.
     */
    private boolean livedHomeDialog = false;
}
