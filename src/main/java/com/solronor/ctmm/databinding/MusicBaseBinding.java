/*
 * Declares the views and three bindable variables of a music screen. A GIF view, three image views
 * and a CustomRecyclerView are held as final fields, and an adapter, a model and a view model are
 * left for a subclass to set. setMusicModel is abstract so that code holding this base type can
 * set the model without knowing the subclass.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.presenter.StyleColorPresenter;
import com.solronor.ctmm.presenter2.ShopListPresenter;
import com.solronor.ctmm.widget.CustomRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public abstract class MusicBaseBinding extends ViewDataBinding {
    @NonNull
    public final GifImageView ivMusic;
    @NonNull
    public final ImageView ivShopCart;
    @NonNull
    public final ImageView ivTop;
    @NonNull
    public final ImageView ivTrace;
    @NonNull
    public final CustomRecyclerView mRecyclerView;
    /**
     * All three variables start as null and are assigned only by subclass setters.
     */
    @Bindable
    protected RecyclerView.Adapter adapter;
    @Bindable
    protected StyleColorPresenter musicModel;
    @Bindable
    protected ShopListPresenter musicViewModel;

    protected MusicBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, GifImageView ivMusic, ImageView ivShopCart, ImageView ivTop, ImageView ivTrace, CustomRecyclerView mRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.ivMusic = ivMusic;
        this.ivShopCart = ivShopCart;
        this.ivTop = ivTop;
        this.ivTrace = ivTrace;
        this.mRecyclerView = mRecyclerView;
    }

    public abstract void setMusicModel(@Nullable StyleColorPresenter object);
}
