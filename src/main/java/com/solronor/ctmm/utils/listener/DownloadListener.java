/*
 * Callback contract for a download's lifecycle, extending ProductListener: start, progress,
 * completion, retry after failure, cancellation and a result of file name plus state, along with
 * two view click hooks.
 */
package com.solronor.ctmm.utils.listener;

import android.view.View;

public interface DownloadListener extends ProductListener {

    /**
     * 开始下载
     */
    public void onMeasureStart();

    /**
     * 更新进度
     */
    public void onProgress(int progress);

    /**
     * 下载完成
     */
    public void onFinish();

    /**
     * 下载失败，程序重试
     */
    public void onRetry();

    /**
     * 下载过程中取消
     */
    public void onCancel();

    /**
     * 返回下载信息
     */
    public void onResult(String fileName, int state);

    void onClick2(View view);

    void onLongClick(View view);
}
