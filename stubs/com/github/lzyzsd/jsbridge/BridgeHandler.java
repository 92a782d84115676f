// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeHandler (the library is not served by Maven Central).
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
