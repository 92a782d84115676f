// Stand-in for iFlytek MSC com.iflytek.cloud.ErrorCode (not served).
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_ENGINE_BUSY = 20017;
}
