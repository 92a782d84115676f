/*
 * Abstract binding base for a list item that holds no view references, only three bindable values
 * for subclasses to fill: a BGABindingViewHolder in the field named adapter, an item model object
 * and an item tag object.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
    @Bindable
    protected cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder adapter;
    @Bindable
    protected Object itemModel;
    @Bindable
    protected Object itemTag;

    protected ListItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
