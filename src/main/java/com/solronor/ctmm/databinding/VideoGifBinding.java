/*
 * Declares the views and bindable variables of a screen with a CustomRecyclerView list, a
 * GifImageView, three ImageViews and a toolbar inside an app bar. The views are final and set once
 * by the constructor. The three @Bindable fields, a ProductListPresenter, a RecyclerView adapter
 * and a ShopHomePresenter2, are protected and filled by subclass setters.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.presenter.ProductListPresenter;
import com.solronor.ctmm.presenter2.ShopHomePresenter2;
import com.solronor.ctmm.widget.CustomRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import pl.droidsonroids.gif.GifImageView;

public abstract class VideoGifBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final GifImageView musicImage;

  @NonNull
  public final ImageView shopCartImage;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView traceImage;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * These three fields are reachable only from subclasses; VideoGifBindingImpl fills them through
   * its setters or setVariable.
   */
  @Bindable
  protected ProductListPresenter video;

  @Bindable
  protected RecyclerView.Adapter adapter;

  @Bindable
  protected ShopHomePresenter2 videoItemViewModel;

  protected VideoGifBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, GifImageView musicImage, ImageView shopCartImage,
      ImageView topImage, ImageView traceImage, CustomRecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.musicImage = musicImage;
    this.shopCartImage = shopCartImage;
    this.topImage = topImage;
    this.traceImage = traceImage;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * The only setter declared on this type; the adapter and item presenter setters are declared on
   * VideoGifBindingImpl instead.
   */
  public abstract void setVideo(@Nullable ProductListPresenter video);
}
