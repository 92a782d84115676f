/*
 * Base binding for a form with an app bar, a toolbar, a plain EditText, two ClearEditText fields,
 * a send button, a submit button and a check box. All are held as public final view references
 * that are set once in the constructor. One @Bindable slot holds a BGABindingViewHolder under the
 * name adapter; no setter for it is declared here, and LoginBinding adds its own.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.widget.ClearEditText;
import com.google.android.material.appbar.AppBarLayout;

public  abstract class AbstractLoginBinding extends  ViewDataBinding {

  // bindable
    @Bindable
    protected cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder adapter;
  // fields
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final Button sendCodeButton;
  @NonNull
  public final Button submitButton;
  @NonNull
  public final CheckBox visiblePwdCheckBox;
  @NonNull
  public final EditText loginNameEdit;
  @NonNull
  public final ClearEditText loginPwdEdit;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ClearEditText verCodeEdit;

  /**
   * Arguments must follow this parameter order; LoginBinding passes the mapped slots out of
   * numeric order to match it.
   */
  protected AbstractLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , AppBarLayout appBarLayout
    , Button sendCodeButton
    , Button submitButton
    , CheckBox visiblePwdCheckBox
    , EditText loginNameEdit
    , ClearEditText loginPwdEdit
    , Toolbar toolbar
    , ClearEditText verCodeEdit
  ) {
    super(bindingComponent, root, localFieldCount);
      this.appBarLayout = appBarLayout;
      this.sendCodeButton = sendCodeButton;
      this.submitButton = submitButton;
      this.visiblePwdCheckBox = visiblePwdCheckBox;
      this.loginNameEdit = loginNameEdit;
      this.loginPwdEdit = loginPwdEdit;
      this.toolbar = toolbar;
      this.verCodeEdit = verCodeEdit;
  }
}
