/*
 * Declares the typed base for a fans list row binding. It exposes four views as final fields, an
 * avatar CircleImageView, an arrow image and two text views, and holds three bindable variables:
 * the view holder, a FansBean and a FansListPresenter. The subclass maps the layout and supplies
 * the views through the constructor in the order declared here.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FansItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final ImageView topArrowView;
    @NonNull
    public final TextView fansIntegralView;
    @NonNull
    public final TextView createDateView;

    @Bindable
    protected cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder item;
    @Bindable
    protected com.solronor.ctmm.entity.model.FansBean fansBean;
    @Bindable
    protected com.solronor.ctmm.presenter.FansListPresenter listener;

    protected FansItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        CircleImageView avatarView, ImageView topArrowView, TextView fansIntegralView
        , TextView createDateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.topArrowView = topArrowView;
        this.fansIntegralView = fansIntegralView;
        this.createDateView = createDateView;
    }
}
