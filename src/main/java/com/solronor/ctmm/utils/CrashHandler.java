/*
 * Builds a device and app-version suffix, starting with a newline, to append to crash reports; the
 * version name and code come from AppUtils.
 */
package com.solronor.ctmm.utils;

import android.os.Build;

/**
 * 异常上报辅助：附在上报内容后的设备信息
 */
public class CrashHandler {

    /**
     * 如 "\n品牌:Xiaomi 型号:MI 8 系统:10(API 29) 应用版本:1.0.0(1)"
     */
    public static String getDeviceInfo() {
        return "\n品牌:" + Build.BRAND
                + " 型号:" + Build.MODEL
                + " 系统:" + Build.VERSION.RELEASE + "(API " + Build.VERSION.SDK_INT + ")"
                + " 应用版本:" + AppUtils.getVersionName() + "(" + AppUtils.getVersionCode() + ")";
    }
}
