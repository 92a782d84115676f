/*
 * Resolves the app's image, image-cache and download directories once, when the class loads,
 * through MyApplication.getAppContext(). External app-specific storage is preferred, with a
 * fallback to internal storage. initDirectories creates the directories and deleteFile removes
 * single files.
 */
package com.solronor.ctmm.utils;

import android.content.Context;
import android.text.TextUtils;

import com.solronor.ctmm.application.MyApplication;

import java.io.File;

/**
 * 应用文件目录：均在应用的外部私有目录下（外部存储不可用时用内部目录），路径以 "/" 结尾
 */
public class FileUtils {

    /**
     * 图片保存目录（二维码、分享海报、分享图片）
     */
    public static final String imageDir = filesDir() + "image/";
    /**
     * 图片缓存目录（启动广告图）
     */
    public static final String CACHE_DIR = cacheDir() + "image/";
    /**
     * 下载目录（启动视频）
     */
    public static final String DOWNLOAD_PATH = filesDir() + "download/";

    private static String filesDir() {
        Context context = MyApplication.getAppContext();
        // getExternalFilesDir returns null when shared storage is unavailable, which selects the
        // internal directory instead.
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + "/";
    }

    private static String cacheDir() {
        Context context = MyApplication.getAppContext();
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath() + "/";
    }

    /**
     * 创建应用用到的目录
     */
    public static void initDirectories() {
        new File(imageDir).mkdirs();
        new File(CACHE_DIR).mkdirs();
        new File(DOWNLOAD_PATH).mkdirs();
    }

    /**
     * 删除文件，路径为空或文件不存在时什么也不做
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Returns false for directories, missing paths and failed deletes, and true only when a
        // regular file was removed.
        return file.isFile() && file.delete();
    }
}
