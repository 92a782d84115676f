/*
 * Holds the single FrameLayout of a binding: the subclass finds the view in its bindings array and
 * passes it up with its local field count, and this constructor stores it once.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    protected BaseFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout frameLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }

}
