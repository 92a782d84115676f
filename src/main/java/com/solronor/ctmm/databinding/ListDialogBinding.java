/*
 * Abstract holder for a ListView and a close TextView, filled by a subclass through the protected
 * constructor, which passes localFieldCount to ViewDataBinding and stores both views as given.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListDialogBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ListView listView;
    @NonNull
    public final android.widget.TextView tvClose;

    protected ListDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ListView listView
        , android.widget.TextView tvClose
        ) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.tvClose = tvClose;
    }

}
