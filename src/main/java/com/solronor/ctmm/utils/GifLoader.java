/*
 * Shows a remote GIF in a GifImageView and caches it as a file named from the URL's hash under
 * FileUtils.CACHE_DIR. A cached file is shown at once. Otherwise views that ask for the same URL
 * queue in PENDING, so only one DownloadUtils runs per URL, and on success each queued view whose
 * tag still matches is given the file.
 */
package com.solronor.ctmm.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 网络 gif 显示到 GifImageView：先下载到缓存目录（已下载过直接用），再播放
 */
public class GifLoader {

    /**
     * Maps each URL being downloaded to the views waiting for it; every read and write is
     * synchronized on the map itself.
     */
    private static final Map<String, List<GifImageView>> PENDING = new HashMap<String, List<GifImageView>>();

    public static void load(final GifImageView view, final String url) {
        if (view == null || ClipboardUtils.isNullOrEmpty(url)) {
            return;
        }
        // 列表复用时只显示最后一次请求的图
        view.setTag(url);
        // Example: a URL whose hashCode is 255 maps to "gif_ff.gif". DownloadUtils renames the
        // file into place only when it is complete, so an existing file is a full download.
        final File file = new File(FileUtils.CACHE_DIR + "gif_" + Integer.toHexString(url.hashCode()) + ".gif");
        if (file.exists()) {
            show(view, file);
            return;
        }
        synchronized (PENDING) {
            List<GifImageView> waiting = PENDING.get(url);
            if (waiting != null) {
                waiting.add(view);
                // A download for this URL is already running, so the view only joins the queue.
                return;
            }
            waiting = new ArrayList<GifImageView>();
            waiting.add(view);
            PENDING.put(url, waiting);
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
                List<GifImageView> waiting;
                synchronized (PENDING) {
                    waiting = PENDING.remove(url);
                }
                if (waiting != null) {
                    for (GifImageView v : waiting) {
                        // A recycled view whose tag was later set to another URL is skipped.
                        if (url.equals(v.getTag())) {
                            show(v, file);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                synchronized (PENDING) {
                    // Removing the entry drops the queued views and lets the next load call start
                    // the download again.
                    PENDING.remove(url);
                }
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
            // A file that GifDrawable cannot read is deleted, so the next load downloads it again.
            file.delete();
        }
    }
}
