/*
 * Declares the typed base for a chest-history list row binding. It exposes six views as final
 * fields and holds three bindable variables: the adapter view holder, a ChestHistoryBean and a
 * ChestDetailPresenter. A subclass maps the inflated layout, passes the six views to this
 * constructor, and implements the setters and the binding pass that read these protected fields.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ChestHistoryItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final ImageView icon4;
    @NonNull
    public final ImageView icon5;
    @NonNull
    public final TextView titleView;

    @Bindable
    protected cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder item;
    @Bindable
    protected com.solronor.ctmm.entity.model.ChestHistoryBean chestHistory;
    @Bindable
    protected com.solronor.ctmm.presenter.ChestDetailPresenter listener;

    /**
     * Only stores the views it is given. The subclass decides which mapped slot feeds each
     * parameter, so its argument order must match the order declared here.
     */
    protected ChestHistoryItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, ImageView icon2, ImageView icon3
        , ImageView icon4, ImageView icon5, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.titleView = titleView;
    }
}
