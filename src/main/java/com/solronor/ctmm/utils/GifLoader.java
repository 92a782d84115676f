package com.solronor.ctmm.utils;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 网络 gif 显示到 GifImageView：先下载到缓存目录（已下载过直接用），再播放
 */
public class GifLoader {

    public static void load(final GifImageView view, final String url) {
        if (view == null || ClipboardUtils.isNullOrEmpty(url)) {
            return;
        }
        // 列表复用时只显示最后一次请求的图
        view.setTag(url);
        final File file = new File(FileUtils.CACHE_DIR + "gif_" + Integer.toHexString(url.hashCode()) + ".gif");
        if (file.exists()) {
            show(view, file);
            return;
        }
        DownloadUtils downloadUtils = new DownloadUtils();
        downloadUtils.setCallback(new DownloadUtils.DownloadCallback() {
            @Override
            public void onStart(int fileSize) {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(Object data) {
                if (url.equals(view.getTag())) {
                    show(view, file);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
        downloadUtils.download(url, file.getPath());
    }

    private static void show(GifImageView view, File file) {
        try {
            view.setImageDrawable(new GifDrawable(file));
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }
}
