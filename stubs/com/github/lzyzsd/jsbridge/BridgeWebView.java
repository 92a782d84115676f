// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeWebView (not served by Maven Central).
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with named handlers both ways.
 * Java -> page: loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(...)").
 * Page -> Java: the page loads yy://__QUEUE_MESSAGE__/, the client asks for the queue with _fetchQueue(), the page answers
 * with yy://return/_fetchQueue/{json}, and each message goes to its handler; a handler's CallBackFunction sends the reply back.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private List<Message> startupMessage = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Only enables JavaScript and sets the client, while the library's init also turns off
        // both scroll bars.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(generateBridgeWebViewClient());
    }

    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) messageHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    /** Loads a "javascript:WebViewJavascriptBridge.fn();" URL; the page's yy://return/fn/... answer goes to returnCallback. */
    public void loadUrl(String jsUrl, CallBackFunction returnCallback) {
        loadUrl(jsUrl);
        responseCallbacks.put(BridgeUtil.parseFunctionName(jsUrl), returnCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) m.setData(data);
        if (responseCallback != null) {
            String callbackId = String.format(BridgeUtil.CALLBACK_ID_FORMAT, ++uniqueId + "_" + SystemClock.currentThreadTimeMillis());
            responseCallbacks.put(callbackId, responseCallback);
            m.setCallbackId(callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) m.setHandlerName(handlerName);
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        if (startupMessage != null) startupMessage.add(m);
        else dispatchMessage(m);
    }

    void dispatchStartupMessages() {
        List<Message> pending = startupMessage;
        startupMessage = null;
        if (pending != null) for (Message m : pending) dispatchMessage(m);
    }

    void dispatchMessage(Message m) {
        // a JS string literal; "%" escaped so loadUrl's URL decoding leaves the data alone
        String literal = JSONObject.quote(m.toJson()).replace("%", "\\u0025");
        final String command = String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, literal);
        // Off the main thread the command is posted to the view, while the library drops a message
        // dispatched from another thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) loadUrl(command);
        else post(() -> loadUrl(command));
    }

    void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction f = responseCallbacks.remove(functionName);
        if (f != null) f.onCallBack(BridgeUtil.getDataFromReturnUrl(url));
    }

    void flushMessageQueue() {
        // Loads the fetch command on whatever thread calls this, while the library does nothing
        // here when called off the main thread.
        loadUrl(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, data -> {
            if (TextUtils.isEmpty(data)) return;
            for (Message m : Message.toArrayList(data)) {
                String responseId = m.getResponseId();
                if (!TextUtils.isEmpty(responseId)) {
                    CallBackFunction function = responseCallbacks.remove(responseId);
                    if (function != null) function.onCallBack(m.getResponseData());
                    continue;
                }
                final String callbackId = m.getCallbackId();
                CallBackFunction responseFunction = TextUtils.isEmpty(callbackId) ? d -> { } : d -> {
                    Message response = new Message();
                    response.setResponseId(callbackId);
                    response.setResponseData(d);
                    queueMessage(response);
                };
                BridgeHandler handler = TextUtils.isEmpty(m.getHandlerName()) ? defaultHandler : messageHandlers.get(m.getHandlerName());
                if (handler != null) handler.handler(m.getData(), responseFunction);
            }
        });
    }
}
