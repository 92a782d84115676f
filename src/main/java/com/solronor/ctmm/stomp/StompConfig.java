/*
 * Derives the STOMP base address from the API URL: http becomes ws, https becomes wss, and
 * trailing slashes are dropped.
 */
package com.solronor.ctmm.stomp;

import com.solronor.ctmm.api.UrlConfig;

/**
 * STOMP 服务地址：与接口同一服务器，协议换成 ws(s)，去掉结尾的 "/"（调用方自己拼 "/websocket/..."）。
 */
public class StompConfig {
    public static final String BASE_URL = UrlConfig.BASE_URL.replaceFirst("^http", "ws").replaceAll("/+$", "");
}
