// Stand-in for CheckVersionLib's com.allenliu.versionchecklib.utils.FileHelper (not served).
package com.allenliu.versionchecklib.utils;

import android.os.Environment;

import java.io.File;

public class FileHelper {
    /** Where the APK is downloaded: {external storage}/AllenVersionPath/ (or under /data without a mounted card). */
    public static String getDownloadApkCachePath() {
        String path = (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getPath() : Environment.getDataDirectory().getPath()) + "/AllenVersionPath/";
        File dir = new File(path);
        if (!dir.exists()) dir.mkdirs();
        return path;
    }
}
