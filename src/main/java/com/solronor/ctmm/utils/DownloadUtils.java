/*
 * Downloads one URL to a file path per call on OkHttp's background threads and reports start,
 * progress, success or error on the main thread. download enqueues the request, and the response
 * callback streams the body through save into a ".tmp" sibling, which is renamed onto the target
 * at the end. Every callback goes through post, which runs it on the main looper only while the
 * instance is not canceled and has a callback, so cancel silences everything still queued.
 * setCallback has to come before download, because posted callbacks are skipped while the callback
 * is null.
 */
package com.solronor.ctmm.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（OkHttp，后台线程），回调在主线程。先写到 "路径.tmp"，完成后改名，
 * 所以目标文件存在就说明下载完整
 */
public class DownloadUtils {

    /**
     * One OkHttpClient is shared by every instance, so all downloads use the same connection pool
     * and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadCallback callback;
    private Call call;
    /**
     * Set by cancel on the caller's thread and read by the download thread between reads and by
     * the main thread before each callback, hence volatile.
     */
    private volatile boolean canceled;

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void download(String url, final String filePath) {
        // Resets the flag so an instance that was canceled earlier can start a new download.
        canceled = false;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL; the
            // exception is reported through onError instead of propagating.
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            notifyError(e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    save(response.body(), filePath);
                } catch (IOException e) {
                    notifyError(e);
                } finally {
                    // Closing in finally releases the connection whether saving succeeded, failed
                    // or was canceled.
                    response.close();
                }
            }
        });
    }

    /**
     * 取消下载，之后不再回调
     */
    public void cancel() {
        canceled = true;
        if (call != null) {
            // Errors that OkHttp raises for the canceled call are still routed to notifyError, but
            // post drops them because canceled is already set.
            call.cancel();
        }
    }

    private void save(ResponseBody body, String filePath) throws IOException {
        // contentLength is -1 when the server sends no length, and the int cast passes that
        // unchanged to onStart.
        final long total = body.contentLength();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStart((int) total);
            }
        });
        final File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File tmp = new File(filePath + ".tmp");
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(tmp);
        boolean written = false;
        try {
            byte[] buffer = new byte[8 * 1024];
            long done = 0;
            // Starts at -2, a value progress never takes, so the first chunk always posts its
            // progress, including -1 for an unknown length.
            int lastProgress = -2;
            int count;
            while ((count = in.read(buffer)) != -1) {
                // Cancel is checked once per buffer. The IOException leaves written false, so the
                // finally block deletes the temp file.
                if (canceled) {
                    throw new IOException("Canceled");
                }
                out.write(buffer, 0, count);
                done += count;
                // 无法得知总长度时进度为 -1
                final int progress = total > 0 ? (int) (done * 100 / total) : -1;
                // Posts only when the whole percent changes, not on every 8 KB chunk.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(progress);
                        }
                    });
                }
            }
            out.flush();
            written = true;
        } finally {
            out.close();
            in.close();
            // Any failure before the flush leaves a partial temp file, which is removed so it is
            // never renamed into place.
            if (!written) {
                tmp.delete();
            }
        }
        // The old target is removed first so the complete temp file can take its name.
        if (file.exists()) {
            file.delete();
        }
        // On a failed rename the temp copy is discarded, and the IOException reaches onError
        // through the response callback.
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("Cannot write " + filePath);
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(file);
            }
        });
    }

    private void notifyError(final Exception e) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
            }
        });
    }

    private void post(final Runnable runnable) {
        // The check runs on the main thread when the runnable executes, not when it is posted, so
        // callbacks queued before cancel are dropped too.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!canceled && callback != null) {
                    runnable.run();
                }
            }
        });
    }

    public interface DownloadCallback {
        /**
         * 开始写文件，fileSize 为总字节数，未知时为 -1
         */
        void onStart(int fileSize);

        /**
         * 进度 0~100，未知总长度时为 -1
         */
        void onProgress(int progress);

        /**
         * 下载完成，data 为保存的 File
         */
        void onSuccess(Object data);

        void onError(Exception e);
    }
}
