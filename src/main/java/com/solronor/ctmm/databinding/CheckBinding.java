/*
 * Holds final references to six views of one layout, namely the app bar, toolbar, image, check
 * box, linear layout and text view, plus two @Bindable presenter slots, so callers reach the views
 * without searching the view tree. A subclass finds the views and hands them to the constructor,
 * which passes the shared binding state to ViewDataBinding before storing them.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.presenter.SubaccountPresenter;
import com.solronor.ctmm.presenter2.UserListPresenter3;
import com.google.android.material.appbar.AppBarLayout;

public abstract class CheckBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textView;

  /**
   * Both presenter slots are protected and no method in this class assigns them, so only
   * subclasses can fill them.
   */
  @Bindable
  protected UserListPresenter3 docItemViewModel;

  @Bindable
  protected SubaccountPresenter docModel;

  protected CheckBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView imageView, LinearLayout linearLayout, CheckBox checkBox,
      Toolbar toolbar, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.checkBox = checkBox;
    this.toolbar = toolbar;
    this.textView = textView;
  }
}
