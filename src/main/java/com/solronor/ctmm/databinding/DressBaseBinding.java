/*
 * Holds eighteen views of one layout as public final fields, each set once by the protected
 * constructor after the component, root and observed-field count have been handed to the data
 * binding base class. A subclass looks the views up and decides which view fills which parameter.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.widget.MyListView;
import com.solronor.ctmm.widget.VerticalSeekBar;
import com.solronor.ctmm.widget.banner.BannerRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import pl.droidsonroids.gif.GifImageView;

public abstract class DressBaseBinding extends ViewDataBinding {

  /**
   * Every field is marked non-null, so a subclass must pass a view for each parameter; nothing
   * here checks it.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final BannerRecyclerView dressRecyclerView;

  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final MyListView leftList;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final LinearLayout lightLayout;

  @NonNull
  public final RelativeLayout dotContainer;

  @NonNull
  public final MyListView rightList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView goText;

  @NonNull
  public final TextView sayText;

  @NonNull
  public final VerticalSeekBar verticalSeekBar;

  /**
   * Parameters follow field declaration order and are matched by position. Swapping two views of
   * the same type, such as leftList and rightList or two of the four check boxes, still compiles
   * but binds the wrong view.
   */
  protected DressBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3,
      CheckBox checkBox4, BannerRecyclerView dressRecyclerView, GifImageView gifImageView,
      ImageView backgroundImage, ImageView shareImage, MyListView leftList, LinearLayout dotLayout,
      LinearLayout lightLayout, RelativeLayout dotContainer, MyListView rightList, Toolbar toolbar,
      TextView goText, TextView sayText, VerticalSeekBar verticalSeekBar) {
    // The base class is set up first, before any field is assigned; _localFieldCount tells it how
    // many observable fields a subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.dressRecyclerView = dressRecyclerView;
    this.gifImageView = gifImageView;
    this.backgroundImage = backgroundImage;
    this.shareImage = shareImage;
    this.leftList = leftList;
    this.dotLayout = dotLayout;
    this.lightLayout = lightLayout;
    this.dotContainer = dotContainer;
    this.rightList = rightList;
    this.toolbar = toolbar;
    this.goText = goText;
    this.sayText = sayText;
    this.verticalSeekBar = verticalSeekBar;
  }
}
