/*
 * Collects static helpers that apply configured text, colors, sizes and images to views, pick a
 * storage folder and extract zip archives. Strings and colors go through ResourceHelper, and
 * images go either through ResourceHelper or through ImageLoader2. Each setter leaves the view
 * untouched when its value is absent: null text, empty color or image, or a size that is not
 * positive.
 */
package com.solronor.ctmm.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 美颜面板用到的视图与文件工具：文字、颜色、图标取自配置（"@" 开头为资源名，"#" 开头为颜色值）
 */
public class AppContextHolder {

    public static void setText(TextView view, String text) {
        // Only null is skipped; an empty string still passes through ResourceHelper and is set.
        if (text != null) {
            view.setText(ResourceHelper.resolveString(text));
        }
    }

    public static void setTextColor(TextView view, String color) {
        if (!TextUtils.isEmpty(color)) {
            view.setTextColor(ResourceHelper.resolveColor(color));
        }
    }

    /**
     * 字号，单位 sp
     */
    public static void setTextSize(TextView view, float size) {
        if (size > 0) {
            view.setTextSize(size);
        }
    }

    /**
     * "@drawable/xxx" 取本地资源，否则按网址或文件路径加载
     */
    public static void loadImage(ImageView view, String image) {
        if (TextUtils.isEmpty(image)) {
            return;
        }
        if (image.startsWith("@")) {
            view.setImageResource(ResourceHelper.getDrawableId(image));
        } else {
            ImageLoader2.loadImage(view, image);
        }
    }

    /**
     * 应用外部私有目录下的子目录，外部存储不可用时用内部目录
     */
    public static File getStorageDir(Context context, String folder) {
        // getExternalFilesDir returns null when shared storage is not available, and in that case
        // the folder under getFilesDir is used.
        File dir = context.getExternalFilesDir(folder);
        if (dir == null) {
            dir = new File(context.getFilesDir(), folder);
        }
        return dir;
    }

    /**
     * 解压 zip 到目标目录
     *
     * @return 解压出的顶层目录（或文件）路径，失败返回 ""
     */
    public static String unzip(String zipPath, String targetDir) {
        File target = new File(targetDir);
        String firstEntry = null;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            byte[] buffer = new byte[8 * 1024];
            // Each entry's canonical path must equal the target or lie under it. An entry such as
            // ../x resolves outside, raises IOException and makes the method return "", while
            // files already written stay in place.
            String targetPath = target.getCanonicalPath();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(target, entry.getName());
                String outPath = out.getCanonicalPath();
                if (!outPath.equals(targetPath) && !outPath.startsWith(targetPath + File.separator)) {
                    throw new IOException("Zip entry outside target dir: " + entry.getName());
                }
                // The result comes from the first entry only: beauty/cfg.json gives beauty, and
                // a.png gives a.png. A name starting with / is kept whole because slash must be
                // above 0. With targetDir /data/res, the first case returns /data/res/beauty.
                if (firstEntry == null) {
                    String name = entry.getName();
                    int slash = name.indexOf('/');
                    firstEntry = slash > 0 ? name.substring(0, slash) : name;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created here because an archive need not list directory
                // entries before its files.
                out.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        os.write(buffer, 0, count);
                    }
                } finally {
                    // Both streams close even when a copy fails, and the 8 KB buffer is reused for
                    // every entry.
                    os.close();
                    in.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        // An archive with no entries leaves firstEntry null, so the method returns "".
        return firstEntry == null ? "" : new File(target, firstEntry).getPath();
    }
}
