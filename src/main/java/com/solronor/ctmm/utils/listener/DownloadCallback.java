/*
 * Callbacks for one file download: start, percentage progress, success with the file, and failure
 * with the file and error.
 */
package com.solronor.ctmm.utils.listener;

import java.io.File;

public interface DownloadCallback {
    public void onStart();

    public void onProgress(int position);

    public void onSuccess(File file);

    public void onFailure(File file, Exception error);
}
