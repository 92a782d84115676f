package com.solronor.ctmm.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import com.solronor.ctmm.application.MyApplication;
import com.google.gson.Gson;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http2.StreamResetException;

/**
 * 这里使用OKHttp实现简单的get方法。
 */
public class HttpClient {

    private static HttpClient instance;
    private OkHttpClient okHttpClient;

    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<String, List<Cookie>>();
    private Gson gson;

    private Handler mainHandler;
    private Map<String, String> headers = new HashMap<>();

    private HttpClient() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build(); //去除线程阻塞错误
        StrictMode.setThreadPolicy(policy);

        okHttpClient = new OkHttpClient();

        mainHandler = new Handler(Looper.getMainLooper());

        gson = new Gson();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                instance = new HttpClient();
            }
        }
        return instance;
    }

    public static String fetch(String url) throws EOFException, InterruptedIOException, ProtocolException, StreamResetException, IOException {
        return getInstance().fetchBody(url);
    }


    private Response request(String url) {
        Response response = null;
        String access_token = (String) PreferenceUtils.getPref(
                MyApplication.getAppContext(),
                "access_token",
                "");
            Request request = new Request.Builder()
                    .get()
                    .headers(new Headers.Builder()
                            .add("Cookie", access_token)
                            .build())
                    .url(url)
                    .build();
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    private String fetchBody(String url) throws EOFException, InterruptedIOException, ProtocolException, StreamResetException, IOException {
        Response response = request(url);
        if (response == null) {
            return null;
        } else if (response.code() == 401) {
            UserSessionHelper.logout(true);
            return null;
        } else {
            if (response.body() != null) {
                return response.body().string();
            } else {
                return null;
            }
        }
    }

}
