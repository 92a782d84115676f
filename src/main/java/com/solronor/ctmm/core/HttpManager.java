/*
 * Singleton HTTP manager that supplies the base URL and configures the OkHttp client for the
 * shared base manager, adding body-level logging, a persistent cookie jar built on CookieManager2,
 * a 100 MB disk cache and a network interceptor.
 */
package com.solronor.ctmm.core;

import com.solronor.ctmm.api.NetworkInterceptor;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.cook.CookieManager2;
import com.solronor.ctmm.core.cook.PersistentCookieJar;
import com.solronor.ctmm.utils.HttpCache;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpManager<S> extends com.galvovan.mvpvmlib.http.BaseHttpManager<S> {
    /**
     * The logger's log method is empty, so the BODY level set in configureClient produces no
     * output.
     */
    private HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
        }
    });

    /**
     * The holder creates the single instance on the first getInstance call, and class loading
     * makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private final static HttpManager INSTANCE = new HttpManager();
    }

    public static HttpManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HttpManager() {
    }

    @Override
    public void configureClient(OkHttpClient.Builder builder) {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        CookieManager2 cookie = new CookieManager2(MyApplication.getAppContext());
        PersistentCookieJar cookieJar = new PersistentCookieJar(cookie);
        builder.cookieJar(cookieJar);//持久化cook
        //设置 请求的缓存的大小跟位置
        File cacheFile = new File(HttpCache.getCacheDir2(), "HttpCache");
        // 1024 * 1024 * 100 = 104,857,600 bytes, the cache's size limit.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);
        builder.cache(cache);
        // Added as a network interceptor, so it runs only for requests that reach the network, not
        // for responses served from the cache.
        builder.addNetworkInterceptor(new NetworkInterceptor());
    }

    @Override
    public String getBaseUrl() {
        return UrlConfig.crashBaseUrl;
    }
}
