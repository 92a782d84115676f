/*
 * Shows the video player's centre layout and broadcasts the given download path as a DownloadEvent
 * on the default EventBus.
 */
package com.solronor.ctmm.presenter2;

import android.view.View;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.VideoPlayerBinding;
import com.solronor.ctmm.entity.event.DownloadEvent;

public class DownloadPresenter extends BasePresenter2 {


    private VideoPlayerBinding binding;
    public DownloadPresenter(VideoPlayerBinding binding){
        this.binding = binding;
    }
    /**
     * The event is posted from the calling thread, and each subscriber's thread mode decides where
     * it is handled.
     */
    public void showDownloadPath(String downloadPath) {
        binding.linearCenter.setVisibility(View.VISIBLE);
        org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadEvent().withPath(downloadPath));
    }

    public void setBinding(VideoPlayerBinding binding) {
        this.binding = binding;
    }
}
