/*
 * Base for a binding whose layout is a GridView; it exposes that view as a final field, plus a
 * bindable RecyclerView adapter that subclasses set.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractGridViewBinding extends ViewDataBinding {

    @NonNull
    public final GridView gridView;

    @Bindable
    protected RecyclerView.Adapter adapter;

    protected AbstractGridViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
                                        , GridView ghv
    ) {
        // gridView is final, so it is assigned only here, from the view the subclass mapped.
        super(bindingComponent, root_, localFieldCount);
        this.gridView = ghv;
    }

}
