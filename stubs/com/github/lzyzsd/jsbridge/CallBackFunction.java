// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.CallBackFunction (not served).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
