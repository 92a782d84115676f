/*
 * Downloads one URL by HTTP GET into saveDir/fileName on whatever thread runs it and reports
 * through a DownloadCallback. run checks the network and the arguments, prepares the directory,
 * replaces any existing file, streams the body in 8 KB chunks and reports percentage progress when
 * showProgress is set and the length is known. Failures, including non-200 responses wrapped in
 * HttpStatusException, reach onFailure after the streams close.
 */
package com.solronor.ctmm.utils.listener;

import android.content.Context;
import android.text.TextUtils;

import com.solronor.ctmm.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader implements Runnable {

    private Context context;
    private String url;
    private String saveDir;
    private String fileName;
    private boolean showProgress;
    private DownloadCallback callback;
    /**
     * Content length of the response, read only when showProgress is true; it is -1 when the
     * server sends none, and then only the 0 and 100 reports occur.
     */
    private long totalBytes;
    private long downloadedBytes;

    public FileDownloader(Context context, String url, String saveDir, String fileName, DownloadCallback callback, boolean showProgress) {
        this.context = context;
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.callback = callback;
        this.showProgress = showProgress;
    }

    @Override
    public void run() {
        // No network, a missing argument or a URL not starting with "http" ends the run through
        // notifyError, with a null file and a null error.
        if (!NetworkUtils.isNetworkConnected() || TextUtils.isEmpty(url) || TextUtils.isEmpty(saveDir) || TextUtils.isEmpty(fileName) || !url.startsWith("http")) {
            notifyError(null);
            return;
        }
        File saveDir = new File(this.saveDir);
        // Missing directories are created; if the path is an existing file and a callback is set,
        // onStart and then onFailure with that file are sent and nothing is downloaded.
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        } else if (saveDir.isFile() && callback != null) {
            this.callback.onStart();
            this.callback.onFailure(saveDir, null);
            return;
        }
        boolean success = true;
        File saveFile = new File(this.saveDir + File.separator + fileName);
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        Exception exception = null;

        FileOutputStream fileOutputStream = null;
        try {
            // Any existing file of the same name is deleted and recreated empty before connecting.
            if (saveFile.exists()) saveFile.delete();
            saveFile.createNewFile();
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            // Connecting and reading each time out after 30 000 ms.
            connection.setConnectTimeout(30*1000);
            connection.setReadTimeout(30*1000);
            connection.setDoInput(true);
            connection.setRequestMethod("GET");
            int code =  connection.getResponseCode();
            success = (200 == connection.getResponseCode());
            if (success) {
                if (showProgress)
                    totalBytes = connection.getContentLength();
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[8 * 1024];
                int byteCount = 0;
                fileOutputStream = new FileOutputStream(saveFile);
                downloadedBytes = 0;
                callback.onProgress(0);
                // Progress is computed before and after adding each chunk and reported only when
                // the integer percentage changes: 20 000 bytes read in 8 192-byte chunks report
                // 40, 81 and 100, then 100 again after the loop.
                while ((byteCount = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteCount);
                    if (showProgress && totalBytes > 0) {
                        int lastProgress = (int) (downloadedBytes * 100 / totalBytes);
                        downloadedBytes = downloadedBytes + byteCount;
                        int progress = (int) (downloadedBytes * 100 / totalBytes);
                        if (lastProgress != progress && callback != null)
                            callback.onProgress(progress);
                    }
                }
                fileOutputStream.flush();
                if (callback != null) {
                    callback.onProgress(100);
                    callback.onSuccess(saveFile);
                }
            } else {
                exception = new HttpStatusException("http status got exception. code = " + code);
            }
        } catch (Exception ex) {
            exception = ex;
            ex.printStackTrace();
        } finally {
            try {
                if (null != fileOutputStream)
                    fileOutputStream.close();
                if (null != inputStream)
                    inputStream.close();
                if (null != connection)
                    connection.disconnect();
                // onStart runs here, after the streams close, so on success it comes after
                // onSuccess and on failure it comes before onFailure.
                callback.onStart();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // A non-200 status or any caught exception sends onFailure with the target file and the
        // error.
        if (!success || null != exception) {
            this.callback.onFailure(saveFile, exception);
        }
    }

    /**
     * Reports a failure with no file, then clears the callback so that this instance reports
     * nothing more.
     */
    private void notifyError(Exception ex) {
        if (callback != null) {
            this.callback.onStart();
            this.callback.onFailure(null, ex);
        }
        callback = null;
    }
}
