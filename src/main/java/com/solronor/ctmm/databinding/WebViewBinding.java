/*
 * Abstract holder for a share image, a progress bar, a toolbar, a URL text view and a
 * FastScrollWebView, handed in by a subclass such as ShareWebViewBinding. The protected
 * constructor forwards localFieldCount and stores each view unchanged.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvShareUrl;
    @NonNull
    public final com.solronor.ctmm.widget.webview.FastScrollWebView webView;

    /**
     * The five parameter types are distinct, so a subclass passing views out of order fails to
     * compile rather than binding the wrong view.
     */
    protected WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivShare
        , ProgressBar progressBar
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvShareUrl
        , com.solronor.ctmm.widget.webview.FastScrollWebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivShare = ivShare;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvShareUrl = tvShareUrl;
        this.webView = webView;
    }

}
