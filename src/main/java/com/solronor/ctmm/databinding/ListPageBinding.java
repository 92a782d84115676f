/*
 * Abstract binding base for a page with an app bar, toolbar, recycler view, a GIF view and three
 * image views, plus three bindable values: a ShoesListPresenter, a RecyclerView adapter and a
 * CartPresenter. Subclasses locate the views and hand them to the constructor, which stores each
 * in a final public field. Only setUserModel is abstract here, so each subclass decides how that
 * value is stored.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.widget.CustomRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import pl.droidsonroids.gif.GifImageView;

public abstract class ListPageBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final GifImageView gifView;
    @NonNull
    public final ImageView ivFirst;
    @NonNull
    public final ImageView ivSecond;
    @NonNull
    public final ImageView ivThird;
    @NonNull
    public final CustomRecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected com.solronor.ctmm.presenter.ShoesListPresenter userModel;
    @Bindable
    protected RecyclerView.Adapter listAdapter;
    @Bindable
    protected com.solronor.ctmm.presenter2.CartPresenter accountModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
     * subclass may use; MusicListBinding passes 1, matching the single slot its onFieldChange
     * handles.
     */
    protected ListPageBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, GifImageView gifView, ImageView ivFirst, ImageView ivSecond, ImageView ivThird, CustomRecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.gifView = gifView;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setUserModel(@Nullable com.solronor.ctmm.presenter.ShoesListPresenter shoesListPresenter);
}
