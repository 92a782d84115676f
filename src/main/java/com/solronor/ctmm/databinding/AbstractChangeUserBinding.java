/*
 * Declares typed references to a button, a frame, an image, a text view and a relative root, plus
 * two bindable presenter slots. A concrete subclass passes the views into the constructor and
 * implements the setters that fill those slots.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.presenter.UserPresenter2;
import com.solronor.ctmm.presenter2.UserInfoPresenter;

public abstract class AbstractChangeUserBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChangeUser;

  @NonNull
  public final FrameLayout flChangeUser;

  @NonNull
  public final ImageView ivStartCamera;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvChangeUserName;

  @Bindable
  protected UserPresenter2 user;

  @Bindable
  protected UserInfoPresenter account;

  /**
   * Hands the binding component, root view and observed local field count to ViewDataBinding, then
   * keeps each view reference. ChangeUserBinding takes these views from its mapped view array
   * before calling.
   */
  protected AbstractChangeUserBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnChangeUser, FrameLayout flChangeUser, ImageView ivStartCamera,
      RelativeLayout rootLayout, TextView tvChangeUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeUser = btnChangeUser;
    this.flChangeUser = flChangeUser;
    this.ivStartCamera = ivStartCamera;
    this.rootLayout = rootLayout;
    this.tvChangeUserName = tvChangeUserName;
  }

  /**
   * Both setters accept null. ChangeUserBinding implements them by storing the value in the
   * matching protected field.
   */
  public abstract void setUser(@Nullable UserPresenter2 user);

  public abstract void setAccount(@Nullable UserInfoPresenter account);
}
