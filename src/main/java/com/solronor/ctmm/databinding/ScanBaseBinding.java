/*
 * Holds twelve views of one layout plus two bindable inputs: a VideoPresenter in presenter and a
 * MeasurePresenter in model. The protected constructor sets up the data binding base class and
 * then stores each view passed in by a subclass. Subclasses also implement the two setters, which
 * are how values reach the protected fields.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.presenter.MeasurePresenter;
import com.solronor.ctmm.presenter2.VideoPresenter;
import com.solronor.ctmm.widget.MyListView;
import com.google.android.material.appbar.AppBarLayout;

import pl.droidsonroids.gif.GifImageView;

public abstract class ScanBaseBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final ImageView scanDeviceImage;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final LinearLayout deviceLayout;

  @NonNull
  public final MyListView listView;

  @NonNull
  public final RelativeLayout searchRelative;

  @NonNull
  public final RelativeLayout videoRelative;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView tipsText;

  /**
   * Written by the subclass's setPresenter. The field named presenter holds a VideoPresenter,
   * while model below holds a MeasurePresenter.
   */
  @Bindable
  protected VideoPresenter presenter;

  @Bindable
  protected MeasurePresenter model;

  /**
   * Views are taken by position. The two RelativeLayout and three TextView parameters share types,
   * so a subclass that swaps them still compiles.
   */
  protected ScanBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, GifImageView gifImageView, ImageView scanDeviceImage,
      ImageView videoImage, LinearLayout deviceLayout, MyListView listView,
      RelativeLayout searchRelative, RelativeLayout videoRelative, TextView searchTitle,
      Toolbar toolbar, TextView searchText, TextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.gifImageView = gifImageView;
    this.scanDeviceImage = scanDeviceImage;
    this.videoImage = videoImage;
    this.deviceLayout = deviceLayout;
    this.listView = listView;
    this.searchRelative = searchRelative;
    this.videoRelative = videoRelative;
    this.searchTitle = searchTitle;
    this.toolbar = toolbar;
    this.searchText = searchText;
    this.tipsText = tipsText;
  }

  /**
   * ScanBinding routes variable id 6 here and id 4 to setModel.
   */
  public abstract void setPresenter(@Nullable VideoPresenter presenter);

  public abstract void setModel(@Nullable MeasurePresenter model);
}
