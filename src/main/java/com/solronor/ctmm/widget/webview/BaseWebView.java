/*
 * A BridgeWebView subclass whose one public entry point, loadUrlWithCookies, first applies a fixed
 * set of WebSettings. It then replaces the cookie store with a stored access token and loads the
 * page. configureSettings runs on every such call, so the settings are reapplied on each load
 * through this method, even when the URL turns out to be empty and nothing is loaded.
 */
package com.solronor.ctmm.widget.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 全局WebView
 */
public class BaseWebView extends BridgeWebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 配置设置
     */
    private void configureSettings() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        setVerticalScrollBarEnabled(false);

        WebSettings settings = getSettings();

        // 支持JavaScript
        settings.setJavaScriptEnabled(true);

        settings.setDefaultTextEncodingName("utf-8");

        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置可以访问文件
        settings.setAllowFileAccess(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 系统默认值，不改变
        settings.setTextZoom(100);

        settings.setUseWideViewPort(true);

        // 支持多窗口
        settings.setSupportMultipleWindows(true);

        settings.setLoadWithOverviewMode(true);

        settings.setAppCacheEnabled(true);// 启用H5離線緩存

        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAllowContentAccess(true);

        // 关闭file协议下的内容脚本访问
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Each load bypasses the HTTP cache and fetches from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets an HTTPS page load some insecure
            // subresources instead of blocking all mixed content.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    /**
     * 加载H5，同时跟进Cookies
     * @param mContext
     * @param url
     */
    public void loadUrlWithCookies(Context mContext, String url){

        configureSettings();

        if(ClipboardUtils.isNullOrEmpty(url)){
            return;
        }

        // 注入cookies
        String mAccessToken = (String) PreferenceUtils.getPref("access_token", "");
        // Every occurrence of exactly this substring is removed. Any other attribute text in the
        // stored value reaches setCookie unchanged.
        mAccessToken = mAccessToken.replaceAll("; Path=/; HttpOnly","");

        // createInstance has to run before CookieSyncManager.getInstance() below, which throws
        // IllegalStateException when no instance has been created.
        CookieSyncManager.createInstance(mContext);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.setAcceptCookie(true); // 是否允许接受Cookie
        // Both session and persistent cookies are cleared. The token cookie is therefore added to
        // an empty store, and cookies left by earlier pages are lost.
        cookieManager.removeSessionCookie(); // 移除Cookie
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, mAccessToken);
        // Flushes the cookie changes to storage before the page is requested.
        CookieSyncManager.getInstance().sync();

        loadUrl(url);
    }

}
