package com.solronor.ctmm.stomp;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 创建 STOMP 客户端。
 */
public class Stomp {

    /**
     * 承载 STOMP 帧的 WebSocket 实现，目前只有 OkHttp。
     */
    public enum ConnectionProvider {
        OKHTTP
    }

    private static OkHttpClient okHttpClient;

    /**
     * @param uri     ws:// 或 wss:// 地址
     * @param headers 握手请求和 CONNECT 帧都带上的头（如 Authorization）
     */
    public static StompClient create(ConnectionProvider provider, String uri, Map<String, String> headers) {
        return new StompClient(getOkHttpClient(), uri, headers);
    }

    private static synchronized OkHttpClient getOkHttpClient() {
        // 所有客户端共用一个 OkHttpClient（连接池和线程池）
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }
}
