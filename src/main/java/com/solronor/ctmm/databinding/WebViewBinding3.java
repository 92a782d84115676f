/*
 * Base binding for a layout centred on a WebView: it keeps a final reference to that WebView and a
 * bindable adapter slot that a subclass setter fills.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WebViewBinding3 extends ViewDataBinding {

    /**
     * Stored by the subclass setAdapter; nothing in this class reads it.
     */
    @Bindable
    protected RecyclerView.Adapter adapter;
    @NonNull
    public final WebView webView;

    protected WebViewBinding3(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                            , WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

}
