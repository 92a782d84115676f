// Stand-in for iFlytek MSC com.iflytek.cloud.InitListener (the speech SDK is not served by Maven Central).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
