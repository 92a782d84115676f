/*
 * Abstract binding base for a web page with no bindable variables. It keeps a jsbridge
 * BridgeWebView, an ImageView, a ProgressBar and a Toolbar in final public fields. The constructor
 * stores the views a subclass passes in and forwards the local field count to ViewDataBinding.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public abstract class WebPageBinding extends ViewDataBinding {
    @NonNull
    public final BridgeWebView bridgeWebView;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;

    protected WebPageBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, BridgeWebView bridgeWebView, ImageView ivShare, ProgressBar progressBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bridgeWebView = bridgeWebView;
        this.ivShare = ivShare;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
}
