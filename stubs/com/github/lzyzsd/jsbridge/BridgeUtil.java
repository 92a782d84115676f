// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeUtil (not served): the "yy://" URL protocol and the page-side script.
package com.github.lzyzsd.jsbridge;

public class BridgeUtil {
    static final String YY_OVERRIDE_SCHEMA = "yy://";
    static final String YY_RETURN_DATA = YY_OVERRIDE_SCHEMA + "return/"; // yy://return/{function}/{data}
    static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    static final String CALLBACK_ID_FORMAT = "JAVA_CB_%s";
    /**
     * Expects %s to be a complete quoted JavaScript string literal, which dispatchMessage builds;
     * the library's format puts single quotes around %s itself.
     */
    static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative(%s);";
    static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
    public static final String JAVASCRIPT_STR = "javascript:";

    /** Page side of the bridge (the library ships it as assets/WebViewJavascriptBridge.js): queues messages, pings
     * yy://__QUEUE_MESSAGE__/ through a hidden iframe, hands the queue back as yy://return/_fetchQueue/{json}. */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var queue=[],handlers={},callbacks={},uid=1,early=[],frame=document.createElement('iframe');"
            + "frame.style.display='none';document.documentElement.appendChild(frame);"
            + "function doSend(m,cb){if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}"
            + "queue.push(m);frame.src='yy://__QUEUE_MESSAGE__/';}"
            + "function dispatch(m){var cb,h;if(m.responseId){cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "if(m.callbackId){var cid=m.callbackId;cb=function(d){doSend({responseId:cid,responseData:d});};}"
            + "h=m.handlerName?handlers[m.handlerName]:b._messageHandler;if(h){h(m.data,cb||function(){});}}"
            + "var b=window.WebViewJavascriptBridge={"
            + "init:function(h){if(b._messageHandler)throw new Error('WebViewJavascriptBridge.init called twice');"
            + "b._messageHandler=h;var e=early;early=null;for(var i=0;i<e.length;i++)dispatch(e[i]);},"
            + "send:function(d,cb){doSend({data:d},cb);},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){doSend({handlerName:n,data:d},cb);},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];frame.src='yy://return/_fetchQueue/'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(j){var m=JSON.parse(j);"
            + "if(early&&!m.responseId&&!m.handlerName){early.push(m);}else{setTimeout(function(){dispatch(m);},0);}}};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');ev.bridge=b;document.dispatchEvent(ev);})();";

    /** javascript:WebViewJavascriptBridge._fetchQueue(); -> _fetchQueue */
    public static String parseFunctionName(String jsUrl) {
        return jsUrl.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);", "");
    }

    public static String getFunctionFromReturnUrl(String url) {
        String temp = url.replace(YY_RETURN_DATA, "");
        int slash = temp.indexOf('/');
        return slash < 0 ? temp : temp.substring(0, slash);
    }

    public static String getDataFromReturnUrl(String url) {
        String temp = url.replace(YY_RETURN_DATA, "");
        int slash = temp.indexOf('/');
        return slash < 0 ? null : temp.substring(slash + 1);
    }
}
