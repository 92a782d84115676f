/*
 * Answers questions about this app and device through PackageManager and ActivityManager: version,
 * debug flag, whether a package is installed, whether the app has tasks or a foreground process,
 * and a hashed device id. Most methods catch lookup failures and return empty, zero or false
 * instead of throwing.
 */
package com.solronor.ctmm.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solronor.ctmm.application.MyApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 应用信息工具类：版本、调试状态、安装和运行状态、设备标识
 */
public class AppUtils {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private static PackageInfo getPackageInfo() {
        // Uses the application context from MyApplication, so callers pass no context. A null
        // result here makes getVersionName return "" and getVersionCode return 0.
        Context context = MyApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 版本名，如 "1.0.0"
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * 版本号
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 是否调试包（清单 debuggable）
     */
    public static boolean isDebug() {
        ApplicationInfo info = MyApplication.getAppContext().getApplicationInfo();
        // Tests only the FLAG_DEBUGGABLE bit of the application flags; other set bits do not
        // matter.
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 是否安装了指定包名的应用
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // The lookup uses flag 0, which fetches minimal info; NameNotFoundException is the
            // only sign that the package is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否安装了支付宝
     */
    public static boolean isAlipayInstalled(Context context) {
        return isAppInstalled(context, ALIPAY_PACKAGE);
    }

    /**
     * 本应用是否有界面任务在运行（已打开）
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Looks at up to 100 running tasks and counts the app as running when any task's base
        // activity belongs to this package.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 本应用是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly as the package is checked, so secondary processes
            // such as pkg:remote never match. The first match decides, and its importance must be
            // IMPORTANCE_FOREGROUND.
            if (packageName.equals(process.processName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 设备标识（如 IMEI）的 MD5 十六进制小写串，不上传原始标识；空标识返回 ""
     */
    public static String encodeDeviceId(String deviceId) {
        if (ClipboardUtils.isNullOrEmpty(deviceId)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The id is encoded as UTF-8 and hashed with MD5. The hex string is lowercased so the
            // result does not depend on the case bytesToHex produces. A missing algorithm or
            // charset is logged and returns "".
            byte[] digest = md5.digest(deviceId.getBytes("UTF-8"));
            return NumberFormatHelper.bytesToHex(digest).toLowerCase();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
