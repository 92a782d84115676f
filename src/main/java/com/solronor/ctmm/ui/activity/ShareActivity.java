/*
 * Shows a web page passed in by intent, fetches share data through ShareInfoPresenter, and, for
 * type 2, lets the user send that data to WeChat through ShareSDK. The intent supplies "url_path",
 * "title" and "type". The type decides whether share info is requested and which share control
 * appears once the page reaches 100% progress. A completed share is reported back through
 * presenter.recordShare, and the back button walks the WebView history before closing the screen.
 */
package com.solronor.ctmm.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.WebViewBinding;
import com.solronor.ctmm.presenter.ShareInfoPresenter;
import com.solronor.ctmm.presenter2.SharePresenter;
import com.solronor.ctmm.entity.model.ShareBean;
import com.solronor.ctmm.utils.AppUtils;
import com.solronor.ctmm.utils.ToastUtils;

import java.util.HashMap;

public class ShareActivity extends BaseActivity<WebViewBinding> {

    private ShareInfoPresenter presenter;

    /**
     * The share is only attempted when the target app's package is installed. Otherwise a toast is
     * shown and nothing is sent.
     */
    private void shareToWeChat(String title, String content, String url, String iconUrl) {
        if (!AppUtils.isAppInstalled(MyApplication.getAppContext(), "com.tencent.mm")) {
            ToastUtils.showShortToast("");
            return;
        }
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();//设置分享参数
        // Sent as a web-page card: title, text and thumbnail image, with the tap opening url.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setImageUrl(iconUrl);
        sp.setUrl(url);
        sp.setText(content);
        sp.setSite("");//发起分享的应用名称，微信终端会显示
        // Only onComplete reports back to the server, so cancelled or failed shares are never
        // recorded.
        wx.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                presenter.recordShare();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShortToast("");
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        wx.share(sp);
    }

    /**
     * JavaScript and DOM storage are on, while file-URL access is turned off in all three forms.
     */
    private void setupWebView() {
        getBinding().webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = getBinding().webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // 定位
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 插件支持
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Pages are always loaded from the network. LOAD_NO_CACHE overrides the app-cache settings
        // above when resolving requests.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of this WebView is explicitly kept off on API 19 and above.
            WebView.setWebContentsDebuggingEnabled(false);
        }
        // webview从5.0开始默认不允许混合模式,https中的http图片和媒体需要设置开启,http脚本和框架仍不加载。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getViewModel().setBinding(getBinding());
        initToolbar();
        setupWebView();

        getBinding().webView.setWebViewClient(new WebViewClient() {
            //覆盖shouldOverrideUrlLoading方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this same WebView, and true tells the system
                // not to hand it to an outside app.
                view.loadUrl(url);
                return true;
            }
        });

        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            //监听进度变化
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                getBinding().progressBar.setProgress(newProgress);
                // The bar is hidden only at exactly 100. That is also the point where the
                // type-specific share control is shown, and this can run again on each later page
                // load.
                if (newProgress != 100) {
                    getBinding().progressBar.setVisibility(View.VISIBLE);
                } else {
                    getBinding().progressBar.setVisibility(View.GONE);
                    // Unknown types, and the default 0, reveal neither tvShareUrl nor ivShare.
                    final int type = getIntent().getIntExtra("type", 0);
                    if (type == 1) {
                        getBinding().tvShareUrl.setVisibility(View.VISIBLE);
                    } else if (type == 2) {
                        getBinding().ivShare.setVisibility(View.VISIBLE);
                    }
                }
            }

            //监听title改变
            @Override
            public void onReceivedTitle(WebView view, String title) {

            }
        });
        String urlPath = getIntent().getStringExtra("url_path");
        final int type = getIntent().getIntExtra("type", 0);
        // Loads whatever "url_path" holds, with no check. Loading starts before the share request
        // below is sent.
        getBinding().webView.loadUrl(urlPath);

        // Types 1 and 2 both make the same loadShareInfo("") call. Any other type fetches no share
        // data, so ivShare has nothing to send.
        if (type == 1) {
            presenter.loadShareInfo("");
        } else if (type == 2) {
            presenter.loadShareInfo("");
        }

        getBinding().ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until loadShareInfo has filled the view model, getShare returns null and the tap
                // does nothing.
                ShareBean share = ((SharePresenter) presenter.getViewModel()).getShare();
                if (null != share) {
                    shareToWeChat(share.getTitle(), share.getText(), share.getUrl(), share.getImg());
                }
            }
        });
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // The SharePresenter view model is created here, and initData later casts back to it to
        // read the share data.
        if (presenter == null) {
            presenter = new ShareInfoPresenter(this, new SharePresenter(getBinding()));
        }
        return presenter;
    }


    /**
     * The toolbar title comes from the "title" intent extra. The navigation button goes through
     * onBackPressed, so it also steps back through the web history first.
     */
    public void initToolbar() {
//        1.设置toolbar的标题
        String title = getIntent().getStringExtra("title");
        setupToolbar(getBinding().toolbar, title);
//        2.设置toolbar支持Activity
        setSupportActionBar(getBinding().toolbar);
//              2.2 给ActionBar 设置向左的按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

//        3.设置监听
        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭当前页面
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the page history, and the activity closes only when the WebView
        // has nothing left to go back to.
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
