/*
 * Declares an abstract binding that exposes twelve views of one layout as public final fields,
 * plus two bindable variables, user and product. A subclass supplies every view to the protected
 * constructor and implements both setters. The fields are therefore fixed once construction ends,
 * and the variables change only through those setters.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.presenter.UserListPresenter;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityMemberScanBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText memberCodeInput;

  @NonNull
  public final EditText productIdInput;

  @NonNull
  public final ImageView manImage;

  @NonNull
  public final ImageView memberIdImage;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout userDataLayout;

  @NonNull
  public final CheckBox switchButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView matchText;

  @NonNull
  public final TextView nickNameText;

  /**
   * Bindable presenter that starts as null, the Java default, because the constructor leaves it
   * unset; the abstract setter's parameter allows null as well.
   */
  @Bindable
  protected UserListPresenter user;

  @Bindable
  protected com.solronor.ctmm.presenter2.UserListViewModel product;

  /**
   * Several parameters share a type: two EditTexts, three ImageViews, two LinearLayouts and two
   * TextViews. Swapping two of the same type in a subclass call still compiles but binds the wrong
   * view to the field.
   */
  protected ActivityMemberScanBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, EditText memberCodeInput,
      EditText productIdInput, ImageView manImage, ImageView memberIdImage, ImageView scanImage,
      LinearLayout dataLayout, LinearLayout userDataLayout, CheckBox switchButton, Toolbar toolbar,
      TextView matchText, TextView nickNameText) {
    // Java requires the super call first; the local field count is chosen by the subclass and only
    // forwarded here.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.memberCodeInput = memberCodeInput;
    this.productIdInput = productIdInput;
    this.manImage = manImage;
    this.memberIdImage = memberIdImage;
    this.scanImage = scanImage;
    this.dataLayout = dataLayout;
    this.userDataLayout = userDataLayout;
    this.switchButton = switchButton;
    this.toolbar = toolbar;
    this.matchText = matchText;
    this.nickNameText = nickNameText;
  }

  /**
   * Subclasses implement both setters; nothing in this class reads user or product itself.
   */
  public abstract void setUser(@Nullable UserListPresenter user);

  public abstract void setProduct(@Nullable com.solronor.ctmm.presenter2.UserListViewModel product);
}
