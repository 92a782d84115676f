/*
 * Abstract binding base for a video screen with no bindable variables. It keeps a VideoView, a
 * BGAProgressBar, a skip TextView, a LinearLayout and a RelativeLayout, which
 * VideoPlayerSkipBinding fills with the root view, in final public fields. The constructor stores
 * the views a subclass passes in and forwards the local field count to ViewDataBinding.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.progressbar.BGAProgressBar;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearCenter;
    @NonNull
    public final BGAProgressBar numberProgressBar;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final VideoView videoView;

    protected VideoPlayerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout linearCenter, BGAProgressBar numberProgressBar, RelativeLayout rootLayout, TextView tvSkip, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearCenter = linearCenter;
        this.numberProgressBar = numberProgressBar;
        this.rootLayout = rootLayout;
        this.tvSkip = tvSkip;
        this.videoView = videoView;
    }
}
