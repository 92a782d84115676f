/*
 * A chrome client that, on every page-load progress update, copies the signed-in user's stored
 * profile into the page's sessionStorage. Pages whose URL does not start with UrlConfig.BASE_URL
 * get nothing. Each value is written by a separate evaluateJavascript call, with text values
 * passed through escapeJs first. The same seven keys are therefore rewritten many times per load,
 * each setItem replacing the previous value.
 */
package com.solronor.ctmm.widget.webview;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.utils.PreferenceUtils;

/**
 * 增加js session
 */
public class SessionChromeClient extends WebChromeClient {

    /**
     * 将登录用户信息写入sessionStorage，只写入本站服务器的页面
     */
    private void injectSessionStorage(WebView webView) {
        String url = webView.getUrl();
        if (url == null || !url.startsWith(UrlConfig.BASE_URL)) {
            return;
        }

        String memberCode = (String) PreferenceUtils.getPref("memberCode", "");
        String nickname = (String) PreferenceUtils.getPref("nickname", "");
        String phone = (String) PreferenceUtils.getPref("mobile", "");
        String head = (String) PreferenceUtils.getPref("avatar", "");
        // The level defaults to 1 and is written as its decimal text, so it needs no escaping.
        int level = (int) PreferenceUtils.getPref("level", 1);

        // APP环境标识
        String exec = "sessionStorage.setItem('wximpower', 'yes')";
        evaluateScript(webView, exec);

        // 已登录
        exec = "sessionStorage.setItem('login', 'login')";
        evaluateScript(webView, exec);

        // 会员编号
        exec = String.format("sessionStorage.setItem('id', '%s')", escapeJs(memberCode));
        evaluateScript(webView, exec);

        // 昵称
        exec = String.format("sessionStorage.setItem('name', '%s')", escapeJs(nickname));
        evaluateScript(webView, exec);

        // 会员等级
        exec = String.format("sessionStorage.setItem('level', '%s')", String.valueOf(level));
        evaluateScript(webView, exec);

        // 手机号
        exec = String.format("sessionStorage.setItem('mobile', '%s')", escapeJs(phone));
        evaluateScript(webView, exec);

        // 头像
        exec = String.format("sessionStorage.setItem('avatar', '%s')", escapeJs(head));
        evaluateScript(webView, exec);

    }

    /**
     * 转义反斜杠、单引号和换行，使值可以安全放入JS单引号字符串
     */
    private static String escapeJs(String value) {
        if (value == null) {
            // A null value stays null, which String.format then writes out as the text null.
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again: a\b'c becomes a\\b\'c.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Callback function for {@link WebView#evaluateJavascript(String, ValueCallback)}
     */
    private void onScriptResult(String value) {
    }

    private void evaluateScript(WebView webView, String exec) {
        webView.evaluateJavascript(exec, new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                onScriptResult((String) value);
            }
        });
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // inject session on every change of webView progress
        super.onProgressChanged(view, newProgress);
        injectSessionStorage(view);
    }

}
