/*
 * Hosts a shop page in the fragment's bridge-enabled WebView. initView wires the bridge handler,
 * the web client and the progress and title client, then builds pageUrl from the link argument
 * plus the stored member code and access token. onPageEvent later loads that URL with cookies, so
 * initView must run first or the load gets a null URL.
 */
package com.solronor.ctmm.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.WebViewBinding2;
import com.solronor.ctmm.core.BaseFragment;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.NetworkUtils;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.widget.webview.SessionChromeClient;
import com.solronor.ctmm.widget.webview.WebViewBridgeClient;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.galvovan.mvpvmlib.base.BasePresenter;
import com.galvovan.mvpvmlib.util.LogUtils;

public class WebViewFragment extends BaseFragment<WebViewBinding2> {

    private String pageUrl;
    private boolean firstLoad = true; // 防止重复加载URL

    /**
     * Adds the query parameters with the right separator, stores the result in pageUrl and also
     * returns it. For base "B" and link "goods?id=7", the result is
     * "Bgoods?id=7&paytype=Android&userCode=" followed by the member code, "&" and the token. A
     * link ending in "?" gets no extra "&", and a link without "?" gets one added. Any "; Path=/;
     * HttpOnly" suffix on the stored token is stripped first.
     */
    private String buildPageUrl(String baseUrl, String urlLink) {
        String accessToken = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        String memberCode = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "memberCode", "");
        accessToken = accessToken.replaceAll("; Path=/; HttpOnly","");
        if (urlLink.contains("?")) {
            if (urlLink.endsWith("?")) {
                pageUrl = baseUrl + urlLink + "paytype=Android&userCode=" + memberCode + "&" + accessToken;
            } else {
                pageUrl = baseUrl + urlLink + "&" + "paytype=Android&userCode=" + memberCode + "&" + accessToken;
            }
        } else {
            pageUrl = baseUrl + urlLink + "?" + "paytype=Android&userCode=" + memberCode + "&" + accessToken;
        }
        // 日志中不输出 access_token
        LogUtils.logError(baseUrl + urlLink);
        return pageUrl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopwebview;
    }

    /**
     * Action 2 loads only while the network is connected, and only once. firstLoad becomes false
     * only after the connectivity check passes, so an offline attempt leaves the next one free to
     * load. Every other action reloads pageUrl unconditionally.
     */
    public void onPageEvent(int action) {
        if (action == 2) {
            if (!NetworkUtils.isNetworkConnected())
                return;
            if (!firstLoad)
                return;
            else {
                firstLoad = false;
            }
        }
        getBinding().webView.loadUrlWithCookies(getActivity().getApplicationContext(), pageUrl);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getBinding().toolbar.setVisibility(View.GONE);
        initToolbar(getBinding().toolbar, "示例商城");
        getBinding().webView.setDefaultHandler(new DefaultHandler());
        getBinding().webView.setWebViewClient(new WebViewBridgeClient(getBinding().webView));
        getBinding().webView.setWebChromeClient(new SessionChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                getBinding().progressBar.setProgress(newProgress);
                // When progress reaches 100, the bar hides and "friendcircleSkip" is registered so
                // pages can open the data they pass as a shop URL. This registration runs again on
                // every completed load.
                if (newProgress != 100) {
                    getBinding().progressBar.setVisibility(View.VISIBLE);
                } else {
                    getBinding().progressBar.setVisibility(View.GONE);
                     getBinding().webView.registerHandler("friendcircleSkip", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            NavigationHelper.openShopUrl(getActivity(), data);
                        }
                    });
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                getBinding().toolbar.setTitle(title);
            }
        });

        String urlLink = getArguments().getString("urlLink");
        pageUrl = buildPageUrl(UrlConfig.shopBaseUrl, urlLink);
    }

}
