/*
 * Hosts the shop web page in a WebView and links it to native screens through a JS bridge.
 * initView sets up the WebView clients and the status view, then calls loadShopUrl, which loads
 * the page once with the stored access token placed in the URL fragment. The first time a load
 * reaches 100% while the network is up, bridge handlers are registered that let the page open web
 * pages, brand and product screens, voice search and the QR scanner, or post a match event. Native
 * results go back to the page through callHandler: voice text via executiveMallVoiceSearchKey and
 * scan text via scanFinish. ShopEvent messages from EventBus reload the page, with registration in
 * initView and unregistration in onDestroy.
 */
package com.solronor.ctmm.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.classic.common.MultipleStatusView;
import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.AbstractWebViewBinding;
import com.solronor.ctmm.core.BaseFragment;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.ShopEvent;
import com.solronor.ctmm.ui.activity.shop.BrandSaleActivity;
import com.solronor.ctmm.ui.activity.shop.ProdDetailsActivity;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.NetworkUtils;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.speech.SpeechManager;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.qrcode.CaptureActivity;
import com.solronor.ctmm.widget.webview.SessionChromeClient;
import com.solronor.ctmm.widget.webview.WebViewBridgeClient;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.galvovan.mvpvmlib.base.BasePresenter;
import com.galvovan.mvpvmlib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment extends BaseFragment<AbstractWebViewBinding> {

    /**
     * Holds the current voice popup so a second voice request while it is open does not stack
     * another one.
     */
    private PopupHelper voicePopup;
    /**
     * Gates two things: loadShopUrl only loads while it is true, and the bridge handlers are
     * registered only the one time it flips to false at a completed, online load.
     */
    private boolean firstLoad = true;

    /**
     * If the popup is already showing, this returns before touching the speech listener. Otherwise
     * it builds a fresh popup centred on the anchor view and replaces the SpeechManager listener
     * so results land in this popup and this page.
     */
    final void showVoicePopup(View view) {
        if (voicePopup != null && voicePopup.isShowing()) {
            return;
        }
        voicePopup = new PopupHelper(getActivity(), R.layout.popup_voicer);
        voicePopup.setAnimStyle(android.R.style.Animation_InputMethod);
        voicePopup.showAtLocation(view, Gravity.CENTER);
        final TextView listenInput = voicePopup.findView(R.id.etListenInput);
        // Partial results update the popup text as speech arrives. A final result closes the popup
        // and forwards the recognised text to the page. onEnd closes the popup only if it is still
        // open, because onResult may already have dismissed it.
        SpeechManager.getInstance().setListener(new SpeechManager.SpeechListener() {
            @Override
            public void onResult(String result) {
                voicePopup.dismiss();
                getBinding().webView.callHandler("executiveMallVoiceSearchKey", result, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });

            }

            @Override
            public void onPartialResult(String partialResult) {
                listenInput.setText(partialResult);
            }


            @Override
            public void onEnd() {
                if (voicePopup != null && voicePopup.isShowing()) {
                    voicePopup.dismiss();
                }
            }
        });
    }

    /**
     * Retry action for the status view: when offline it only shows a short toast and leaves the
     * current view unchanged.
     */
    private void reloadWebView(View view) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showShortToast("");
            return;
        }
        getBinding().webView.reload();
    }

    /**
     * Used for EventBus refreshes: when offline it switches the status view to its no-network
     * state instead of toasting.
     */
    private void refreshPage() {
        if (!NetworkUtils.isNetworkConnected()) {
            getBinding().statusView.showNoNetwork();
            return;
        }
        getBinding().webView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must stay paired with the unregister in onDestroy, or the singleton bus keeps a
        // reference to a destroyed fragment.
        EventBus.getDefault().register(this);
        SpeechManager.getInstance().init(MyApplication.getAppContext());

        // Bridge messages from the page that match no registered handler name go to this default
        // handler.
        getBinding().webView.setDefaultHandler(new DefaultHandler());
        getBinding().webView.setWebViewClient(new WebViewBridgeClient(getBinding().webView));
        getBinding().webView.setWebChromeClient(new SessionChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                getBinding().progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    getBinding().progressBar.setVisibility(View.GONE);

                    if (!NetworkUtils.isNetworkConnected()) {
                        getBinding().statusView.showNoNetwork();
                    } else {
                        getBinding().statusView.showContent();
                        // The JS bridge handlers are only registered once, after the first full load
                        if (!firstLoad) {
                            return;
                        }
                        firstLoad = false;
                        getBinding().webView.registerHandler("triggerJumpKey", new BridgeHandler() {
                            @Override
                            public void handler(String data, CallBackFunction function) {
                                // Backslashes are stripped before parsing, so an escaped payload
                                // such as {\"url\":\"/a\"} becomes {"url":"/a"}. A payload that
                                // still fails to parse, or lacks "url", is caught below and
                                // nothing opens.
                                String d1 = data.replace("\\", "");
                                LogUtils.logError("triggerJumpKey=" + d1);

                                try {
                                    JSONObject jsonObject = new JSONObject(d1);
                                    String url = jsonObject.getString("url");
                                    if (jsonObject.has("bannerUrl")) {
                                        MyApplication.shareTitle=jsonObject.getString("bannerUrl");
                                    }

                                    // Relative paths are resolved against the shop base, e.g.
                                    // "/detail?id=5" opens UrlConfig.shopUrl + "/detail?id=5";
                                    // absolute URLs open unchanged. Both branches pass an empty
                                    // title.
                                    if (!url.startsWith("http") && !url.startsWith("https")) {
                                        url = UrlConfig.shopUrl + url;
                                        NavigationHelper.openShopWebPageTitled(getActivity(), url, "");
                                    } else {
                                        NavigationHelper.openShopWebPageTitled(getActivity(), url, "");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        getBinding().webView.registerHandler("matchingHistoricalRecordsKey", new BridgeHandler() {
                            @Override
                            public void handler(String data, CallBackFunction function) {
                                LogUtils.logError("matchingHistoricalRecordsKey=" + data);


                                // The page sends a number as text, and one is subtracted before
                                // passing it on, e.g. "3" gives clothShoesType 2.
                                int clothShoesType = Integer.valueOf(data) - 1;

                                Intent brandIntent = new Intent(getActivity(), BrandSaleActivity.class);
                                brandIntent.putExtra("clothShoesType", clothShoesType);
                                startActivity(brandIntent);

                            }
                        });

                        getBinding().webView.registerHandler("openMallVoiceSearchKey", new BridgeHandler() {
                            @Override
                            public void handler(String data, CallBackFunction function) {
                                // On API 23 and above without microphone permission this requests
                                // it and returns, so the page must trigger voice search again
                                // after the user grants it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // 判断是否具有权限
                                    if (ContextCompat.checkSelfPermission(getContext(),
                                            android.Manifest.permission.RECORD_AUDIO)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        // 如果没有授权，进行申请
                                        ActivityCompat.requestPermissions(getActivity(),
                                                new String[]{android.Manifest.permission.RECORD_AUDIO},
                                                1193);
                                        return;
                                    }
                                }

                                // view here is the WebView parameter of onProgressChanged, used as
                                // the popup anchor. The popup, and with it the listener, is set up
                                // before listening starts, so early results reach this page.
                                showVoicePopup(view);
                                SpeechManager.getInstance().startListening();
                            }
                        });

                        getBinding().webView.registerHandler("startScan", new BridgeHandler() {
                            @Override
                            public void handler(String data, CallBackFunction function) {
                                // Same pattern as voice search but for the camera: without
                                // permission it requests it and stops, and the scan starts only on
                                // a later call.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // 判断是否具有权限
                                    if (ContextCompat.checkSelfPermission(getContext(),
                                            android.Manifest.permission.CAMERA)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        // 如果没有授权，进行申请
                                        ActivityCompat.requestPermissions(getActivity(),
                                                new String[]{android.Manifest.permission.CAMERA},
                                                1002);
                                        return;
                                    }
                                }
                                // Request code 1100 is the one onActivityResult checks to pass the
                                // scanned text back to the page.
                                Intent intent = new Intent(getContext(), CaptureActivity.class);
                                intent.putExtra("searchGoods", "searchGoods");
                                startActivityForResult(intent, 1100);
                            }
                        });

                        getBinding().webView.registerHandler("intelligentMatching", new BridgeHandler() {
                            @Override
                            public void handler(String data, CallBackFunction function) {
                                LogUtils.logError("intelligentMatching=" + data);

                                // The raw bridge data is forwarded unparsed to HomeEvent
                                // subscribers under the type "matchProd".
                                EventBus.getDefault().post(new HomeEvent().withType("matchProd", data));
                            }
                        });

                        getBinding().webView.registerHandler("productCodeData", new BridgeHandler() {
                            @Override public void handler(String data, CallBackFunction function) {
                                LogUtils.logError( "productCodeData="+data);

                                try {
                                    // A payload without productCode throws JSONException, which is
                                    // caught, so no product screen opens.
                                    JSONObject jsonObject = new JSONObject(data);
                                    String productCode = jsonObject.getString("productCode");
                                    Intent productIntent = new Intent(getActivity(), ProdDetailsActivity.class);
                                    productIntent.putExtra(Constants.productIdKey, productCode);
                                    startActivity(productIntent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }
                } else {
                    getBinding().progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // The retry button runs reloadWebView, which toasts when offline instead of showing the
        // no-network state.
        getBinding().statusView.setOnRetryClickListener(this::reloadWebView);

        getBinding().statusView.setOnViewStatusChangeListener(new MultipleStatusView.OnViewStatusChangeListener() {
            @Override
            public void onChange(int oldViewStatus, int newViewStatus) {
                // Status 4 hides the WebView behind the status view; every other status shows it
                // again.
                if (newViewStatus == 4) {
                    getBinding().webView.setVisibility(View.GONE);
                } else {
                    getBinding().webView.setVisibility(View.VISIBLE);
                }
            }
        });

        loadShopUrl();


    }
    /**
     * Does nothing once firstLoad is false, so later calls after the first completed online load
     * are ignored and refreshes go through reload instead. The stored token has its cookie suffix
     * removed, e.g. "abc; Path=/; HttpOnly" becomes "abc", and the page is loaded at
     * UrlConfig.shopUrl + "#/shop?abc".
     */
    public void loadShopUrl() {
        if (firstLoad) {
            getBinding().statusView.showLoading();
            String accessToken = (String) PreferenceUtils.getPref("access_token", "");
            String useraccessToken = accessToken.replaceAll("; Path=/; HttpOnly", "");
            getBinding().webView.loadUrlWithCookies(getActivity().getApplicationContext(), UrlConfig.shopUrl + "#/shop?" + useraccessToken);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scanner request with RESULT_OK is handled here. Other results, including those
        // for the permission codes, go straight to super.
        if (requestCode == 1100 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result_string");
            LogUtils.logInfo(result + "");

            // An empty or null scan result is ignored, so the page's scanFinish handler is called
            // only with real text.
            if (ClipboardUtils.isNullOrEmpty(result)) {
                return;
            } else {
                getBinding().webView.callHandler("scanFinish", result, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {

                }
            });
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread because refreshPage touches views. Each of the four types triggers
     * the same refresh, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopEvent event) {
        String type = event.getType();
        if ("selectUser".equals(type)) {
            refreshPage();
        }
        if ("deleteUser".equals(type)) {
            refreshPage();
        }
        if ("updateData".equals(type)) {
            refreshPage();
        }

        if ("onRefresh".equals(type)) {

            refreshPage();

        }
    }








    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
