/*
 * Holds the views of a screen with two lists, each a MyListView with its own ImageView and
 * TextView title, under a shared toolbar and app bar. The constructor passes binding state to
 * ViewDataBinding and stores the eight views in final fields, so they stay fixed for the binding's
 * life; there are no bindable variables.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.widget.MyListView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class DocListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MyListView docListView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTitle1;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDocTitle;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final MyListView videoListView;

  /**
   * Parameter order here, not layout order, decides which slot of the mapped array a subclass must
   * pass in each position.
   */
  protected DocListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MyListView docListView, ImageView ivTitle, ImageView ivTitle1,
      Toolbar toolbar, TextView tvDocTitle, TextView tvVideoTitle, MyListView videoListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.docListView = docListView;
    this.ivTitle = ivTitle;
    this.ivTitle1 = ivTitle1;
    this.toolbar = toolbar;
    this.tvDocTitle = tvDocTitle;
    this.tvVideoTitle = tvVideoTitle;
    this.videoListView = videoListView;
  }
}
