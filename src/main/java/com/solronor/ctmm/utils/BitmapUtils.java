/*
 * Holds bitmap helpers: rotation through a Matrix, a pass-through processing step, and saving to a
 * file in a format chosen from the extension.
 */
package com.solronor.ctmm.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图工具类
 */
public class BitmapUtils {

    /**
     * 顺时针旋转 degrees 度，返回新位图
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering is on (last argument true) to smooth the rotated pixels. For a 90-degree turn,
        // the result's width and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 裁剪前的处理：尺寸不变。代码里看不出要做哪种处理，原样返回
     */
    public static Bitmap processBitmap(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * 保存到 path（".png" 存 PNG，其余存 JPEG），上级目录不存在时创建
     *
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || ClipboardUtils.isNullOrEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The extension check ignores case, so photo.PNG is saved as PNG. The quality of 100
        // affects only JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean saved = bitmap.compress(format, 100, out);
            out.flush();
            // Returns compress's own success flag; write errors surface as IOException and give
            // false.
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
