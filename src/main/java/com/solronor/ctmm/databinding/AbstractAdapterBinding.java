/*
 * Base for bindings that expose a single bindable RecyclerView adapter and no views of their own;
 * subclasses map the layout and pass the local field count.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractAdapterBinding extends ViewDataBinding {

    @Bindable
    protected RecyclerView.Adapter adapter;

    protected AbstractAdapterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
    ) {
        super(bindingComponent, root_, localFieldCount);
    }

}
