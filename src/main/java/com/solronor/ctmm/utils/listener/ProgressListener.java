/*
 * Callback that reports an int progress value, an error string or a message string.
 */
package com.solronor.ctmm.utils.listener;

public interface ProgressListener {
    void onProgress(int position);

    void onError(String error);

    void onMessage(String msg);
}
