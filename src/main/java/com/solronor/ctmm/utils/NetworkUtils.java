package com.solronor.ctmm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solronor.ctmm.application.MyApplication;

/**
 * Desction:检测网络工具类
 */
public final class NetworkUtils {

    private static final String EMPTY = "";

    /**
     * 私有化构造方法，保持类不会被实例化
     */
    private NetworkUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Return the ConnectivityManager
     *
     * @param context The context.
     * @return the ConnectivityManager
     */
    public static ConnectivityManager getConnectivityManager(final Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 判断是否联网
     *
     * @return true 联网 ，false 未联网
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = getConnectivityManager(MyApplication.getAppContext());
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


}
