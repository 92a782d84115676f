/*
 * Writes a Bitmap as a full-quality JPEG into the app's external Pictures directory, or into its
 * internal files directory when that is unavailable. A single static field records the path of the
 * latest successful save, so each call replaces the previous result.
 */
package com.solronor.ctmm.widget.camera.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把拍摄的照片保存为应用图片目录下的jpg文件，并记住最后一次保存的路径
 */
public class PhotoSaver {

    /**
     * Shared by every caller and overwritten on each savePhoto call. It is null after a failed
     * write.
     */
    private static String lastSavedPath;

    /**
     * @param name 文件名（不含扩展名）
     */
    public static void savePhoto(Context context, Bitmap bitmap, String name) {
        // getExternalFilesDir returns null when external storage is unavailable, which leads to
        // the fallback below.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Saving twice with the same name overwrites the earlier file.
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // Recorded only after compress and flush return without an IOException.
            lastSavedPath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            lastSavedPath = null;
        } finally {
            // The stream is closed on both the success path and the failure path. An error while
            // closing is only logged.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 最后一次保存成功的照片路径，保存失败时为null
     */
    public static String getLastSavedPath() {
        return lastSavedPath;
    }
}
