/*
 * A bridge client that only passes its BridgeWebView to the library's BridgeWebViewClient
 * constructor.
 */
package com.solronor.ctmm.widget.webview;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class WebViewBridgeClient extends BridgeWebViewClient {

    public WebViewBridgeClient(BridgeWebView webView) {
        super(webView);
    }

}
