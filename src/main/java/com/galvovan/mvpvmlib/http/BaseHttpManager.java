/*
 * Builds one Retrofit instance on first use from the subclass's client settings and base URL. It
 * adds the RxJava2 call adapter and a Gson converter that uses GsonHolder.GSON, then creates
 * service proxies from that instance. After clear, the next createService calls configureClient
 * and getBaseUrl again.
 */
package com.galvovan.mvpvmlib.http;

import com.galvovan.mvpvmlib.util.GsonHolder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理基类：子类配置 OkHttpClient 并给出接口根地址，Retrofit 在首次创建接口时建立
 * @param <S> 接口类型
 */
public abstract class BaseHttpManager<S> {

    /**
     * Null until the first createService call, and set back to null by clear.
     */
    private Retrofit retrofit;

    /**
     * 配置 OkHttpClient（拦截器、Cookie、缓存等）
     */
    public abstract void configureClient(OkHttpClient.Builder builder);

    /**
     * 接口根地址
     */
    public abstract String getBaseUrl();

    public S createService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    /**
     * 丢弃已建立的客户端，下次请求重新创建（退出登录时调用）
     */
    public synchronized void clear() {
        retrofit = null;
    }

    /**
     * Synchronized together with clear, so concurrent first calls build only one instance and a
     * clear cannot interleave with a build.
     */
    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            configureClient(builder);
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(builder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonHolder.GSON))
                    .build();
        }
        return retrofit;
    }
}
