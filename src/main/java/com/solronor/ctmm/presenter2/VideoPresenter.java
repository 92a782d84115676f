/*
 * Holds a ScanBaseBinding and the current VideoBean; showVideo only records the item, and getVideo
 * returns it.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.ScanBaseBinding;
import com.solronor.ctmm.entity.model.VideoBean;

public class VideoPresenter extends BasePresenter2 {
    private ScanBaseBinding binding;
    /**
     * Null until setVideo or showVideo is called.
     */
    private VideoBean video = null;


    public VideoPresenter(ScanBaseBinding binding) {
        this.binding = binding;
    }

    public void setBinding(ScanBaseBinding binding) {
        this.binding = binding;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * Only stores the item; no view in the binding is updated.
     */
    public void showVideo(VideoBean item) {
        setVideo(item);
    }

    public VideoBean getVideo() {
        return video;
    }
}
