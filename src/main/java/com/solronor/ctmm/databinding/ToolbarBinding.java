/*
 * Abstract holder for an image, a RelativeLayout and a toolbar, which a subclass passes in order
 * through the protected constructor; it forwards localFieldCount to ViewDataBinding and keeps the
 * views in public final fields.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * All three parameter types differ, so passing them out of order fails to compile.
     */
    protected ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , android.widget.RelativeLayout relativeLayout
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.toolbar = toolbar;
    }

}
