/*
 * Process-wide holder for a single video download. Each download call cancels the previous
 * DownloadUtils, derives a file name from the URL and forwards progress, the saved path or an
 * error to a simpler DownloadListener.
 */
package com.solronor.ctmm.utils;

import java.io.File;

/**
 * 视频下载：同一时间只下载一个，新的下载会取消上一个。回调在主线程
 */
public class VideoDownloadManager {

    private static VideoDownloadManager instance;
    private DownloadUtils current;

    private VideoDownloadManager() {
    }

    public static VideoDownloadManager getInstance() {
        if (instance == null) {
            synchronized (VideoDownloadManager.class) {
                if (instance == null) {
                    instance = new VideoDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 下载到 dirPath（以 "/" 结尾）下，文件名取地址最后一段
     */
    public void download(String url, String dirPath, final DownloadListener listener) {
        // Cancelling first silences the previous download's callbacks even when the new URL is
        // then rejected.
        cancel();
        if (ClipboardUtils.isNullOrEmpty(url)) {
            // Reported right away on the caller's thread, not through DownloadUtils.
            listener.onError();
            return;
        }
        // The name is the text after the last "/" with any query removed, e.g.
        // "/media/intro.mp4?t=1" gives "intro.mp4"; a URL ending in "/" falls back to "video.mp4".
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (name.isEmpty()) {
            name = "video.mp4";
        }
        current = new DownloadUtils();
        current.setCallback(new DownloadUtils.DownloadCallback() {
            @Override
            public void onStart(int fileSize) {
            }

            @Override
            public void onProgress(int progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onSuccess(Object data) {
                // DownloadUtils passes the saved File, so the listener receives its path.
                listener.onComplete(((File) data).getPath());
            }

            @Override
            public void onError(Exception e) {
                listener.onError();
            }
        });
        current.download(url, dirPath + name);
    }

    /**
     * 取消正在进行的下载，之后不再回调
     */
    public void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    public interface DownloadListener {
        void onError();

        /**
         * 进度 0~100，未知总长度时为 -1
         */
        void onProgress(int progress);

        void onComplete(String path);
    }
}
