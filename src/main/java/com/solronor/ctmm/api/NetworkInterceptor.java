/*
 * Sends the request on unchanged, then returns the response with its Cache-Control header replaced
 * by no-cache, whatever the server sent.
 */
package com.solronor.ctmm.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 描述：网络拦截器，只作用于真正发往服务器的请求；接口数据不缓存，每次取最新
 */
public class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request()).newBuilder()
                .header("Cache-Control", "no-cache")
                .build();
    }
}
