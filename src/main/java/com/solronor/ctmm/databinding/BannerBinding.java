/*
 * Base binding for a layout that holds a Banner view: it keeps a final reference to that view and
 * a bindable adapter slot that subclass setters fill.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BannerBinding extends ViewDataBinding {

    /**
     * Holds the adapter passed in by a subclass setter; nothing in this class reads it.
     */
    @Bindable
    protected RecyclerView.Adapter adapter;
    @NonNull
    public final com.youth.banner.Banner banner;

    protected BannerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                            , com.youth.banner.Banner banner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }

}
