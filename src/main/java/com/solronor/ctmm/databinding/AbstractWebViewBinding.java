/*
 * Base for a web page binding that exposes a BaseWebView, a MultipleStatusView and a ProgressBar
 * as final fields; it has no bindable variables.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.classic.common.MultipleStatusView;
import com.solronor.ctmm.widget.webview.BaseWebView;

public abstract class AbstractWebViewBinding extends ViewDataBinding {

    @NonNull
    public final BaseWebView webView;
    @NonNull
    public final MultipleStatusView statusView;
    @NonNull
    public final ProgressBar progressBar;

    protected AbstractWebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
                                        , BaseWebView bwv
                                        , MultipleStatusView msv
                                        , ProgressBar pb
    ) {
        // The parameter order is web view, status view, progress bar, and each view is stored once
        // without later reassignment.
        super(bindingComponent, root_, localFieldCount);
        this.webView = bwv;
        this.statusView = msv;
        this.progressBar = pb;
    }

}
