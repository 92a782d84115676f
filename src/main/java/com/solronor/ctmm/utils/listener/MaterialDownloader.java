/*
 * Downloads a material zip package on a shared thread pool and unzips it, reporting progress, the
 * unzip result or a localized error to a ProgressListener. startDownload connects an anonymous
 * DownloadCallback to the given listener, resolves the storage directory and queues a
 * FileDownloader on the pool returned by getExecutor. The pool is static, so all instances share
 * it, while each instance keeps its own listener and downloading flag. The listener is dropped
 * after success, failure or a storage error, so one startDownload call serves one listener.
 */
package com.solronor.ctmm.utils.listener;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solronor.ctmm.R;
import com.solronor.ctmm.utils.AppContextHolder;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MaterialDownloader {

    private Context context;

    private ProgressListener listener;

    /**
     * The pool has a fixed size of one more than the core count; for example, 8 cores gives 9
     * download threads.
     */
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final int poolSize = cpuCount + 1;

    private boolean downloading;// 是否正在下载
    private String url;
    private String fileName;//下载的文件名
    /**
     * Shared by every instance and created lazily in getExecutor. It is replaced when it is found
     * shut down.
     */
    private static DownloadExecutor executor;

    public MaterialDownloader(Context context, String fileName, String url) {
        this.context = context;
        this.fileName = fileName;
        this.url = url;
        this.downloading = false;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Returns at once, with no callback, when listener is null, url is empty or this instance is
     * still flagged as downloading. Otherwise it reports 0% before any work starts.
     */
    public void startDownload(@Nullable ProgressListener listener) {
        if (listener == null || TextUtils.isEmpty(url) || downloading) {
            return;
        }

        downloading = true;
        this.listener = listener;
        this.listener.onProgress(0);

        DownloadCallback callback = new DownloadCallback() {
            @Override
            public void onStart() {
                // Clears the guard when the downloader reports its start, so startDownload only
                // refuses repeat calls made before that point.
                downloading = false;
            }

            @Override
            public void onProgress(int progress) {
                MaterialDownloader.this.listener.onProgress(progress);
            }

            @Override
            public void onSuccess(@NonNull File file) {
                // Cuts the path at ".zip", so that .../cameraVideoAnimal/abc.zip becomes
                // .../cameraVideoAnimal/abc, the folder whose old contents are cleared next.
                String zipDirPath = file.toString().substring(0, file.toString().indexOf(".zip"));
                File zipDir = new File(zipDirPath);
                //如果解压目录存在，清空文件夹里面的文件
                if (zipDir.exists() && zipDir.isDirectory()) {
                    // Only entries directly inside the folder are deleted. File.delete fails on
                    // non-empty subfolders, so those remain.
                    File[] files = zipDir.listFiles();
                    if (files != null) {
                        for (File temp : files) {
                            temp.delete();
                        }
                    }
                }
                // 解压素材zip包
                String unzipFile = AppContextHolder.unzip(file.getPath(), file.getParentFile().getPath());
                // An empty result from unzip, which extracts into the zip's parent folder, counts
                // as failure. On success, onMessage receives the unzip result rather than the zip
                // path.
                if (TextUtils.isEmpty(unzipFile)) {
                    MaterialDownloader.this.listener.onError(context.getString(R.string.beauty_video_material_download_progress_material_unzip_failed));
                } else {
                    file.delete();//解压完成删除zip包
                    MaterialDownloader.this.listener.onMessage(unzipFile);
                }
                // Drops the listener so a finished download keeps no reference to the caller.
                clearListener();
            }

            @Override
            public void onFailure(File file, Exception e) {
                MaterialDownloader.this.listener.onError(context.getString(R.string.beauty_video_material_download_progress_download_failed));
                clearListener();
            }
        };

        File downloadDirectory = AppContextHolder.getStorageDir(context, "cameraVideoAnimal");

        // A null directory, or one whose name begins with "null", takes the storage-space error
        // path instead of downloading.
        if (downloadDirectory != null && !downloadDirectory.getName().startsWith("null")) {
            if (!downloadDirectory.exists()) {
                downloadDirectory.mkdirs();
            }
            // The target name is fileName plus ".zip", and the ".zip" search in onSuccess depends
            // on that suffix.
            FileDownloader fileDownloader = new FileDownloader(context, url, downloadDirectory.getPath(), fileName + ".zip", callback, true);
            getExecutor().execute(fileDownloader);
        } else {
            listener.onError(context.getString(R.string.beauty_video_material_download_progress_no_enough_storage_space));
            clearListener();
        }
    }

    /**
     * 非单线程
     */
    public synchronized ThreadPoolExecutor getExecutor() {
        // Also locks on the class because the executor is static. The instance-level synchronized
        // alone would not serialize calls coming from different downloaders.
        synchronized (MaterialDownloader.class) {
            if (executor == null || executor.isShutdown()) {
                executor = new DownloadExecutor(poolSize);
            }
            return executor;
        }
    }

    public static class DownloadExecutor extends ThreadPoolExecutor {

        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        public DownloadExecutor(int poolSize) {
            // Core and maximum sizes are equal, so the pool stays fixed and the zero keep-alive
            // has no effect. The deque has no practical bound, so tasks wait in order rather than
            // being rejected while the pool is running.
            super(poolSize, poolSize, 0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingDeque<Runnable>(),
                    Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
    }
}
