/*
 * Declares the views and bindable variables of the profile editing layout. A protected constructor
 * receives each view, already resolved from the inflated hierarchy, and stores it in a final
 * field. A concrete subclass finds the views and implements the two abstract setters. Callers then
 * read the views through the public fields and pass in a user presenter and a view model.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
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

import com.solronor.ctmm.presenter.UserPresenter;
import com.solronor.ctmm.presenter2.ChestHistoryPresenter2;
import com.solronor.ctmm.widget.MyListView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds one non-null reference per view, so callers reach the edit fields, list views, switches
 * and toolbar without lookups. The references cannot change once the constructor has run.
 */
public abstract class EditProfileBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final Button footDataDeatils2;

  @NonNull
  public final MyListView footListView;

  @NonNull
  public final MyListView footListView2;

  @NonNull
  public final ImageView ivMan;

  @NonNull
  public final LinearLayout linearFootDataDeatils;

  @NonNull
  public final LinearLayout linearFootDataDeatils2;

  @NonNull
  public final LinearLayout linearUserInfo;

  @NonNull
  public final CheckBox switchBttton;

  @NonNull
  public final CheckBox switchUpdate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCTID;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSex;

  /**
   * Only the subclass setter writes this field, and getEditUser returns it as is, so it stays null
   * until a user is set.
   */
  @Bindable
  protected UserPresenter mEditUser;

  @Bindable
  protected ChestHistoryPresenter2 mEditViewModel;

  /**
   * Views arrive by position, and several arguments share a type. If two EditText arguments were
   * swapped in the subclass call, the code would still compile but each field would hold the wrong
   * view.
   */
  protected EditProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      ,AppBarLayout appBar, EditText etAge, EditText etHeight, EditText etNickName
      ,EditText etWeight, Button footDataDeatils2, MyListView footListView, MyListView footListView2
      ,ImageView ivMan, LinearLayout linearFootDataDeatils, LinearLayout linearFootDataDeatils2,
      LinearLayout linearUserInfo, CheckBox switchBttton, CheckBox switchUpdate,
      Toolbar toolbar, TextView tvCTID, TextView tvNickName, TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.etAge = etAge;
    this.etHeight = etHeight;
    this.etNickName = etNickName;
    this.etWeight = etWeight;
    this.footDataDeatils2 = footDataDeatils2;
    this.footListView = footListView;
    this.footListView2 = footListView2;
    this.ivMan = ivMan;
    this.linearFootDataDeatils = linearFootDataDeatils;
    this.linearFootDataDeatils2 = linearFootDataDeatils2;
    this.linearUserInfo = linearUserInfo;
    this.switchBttton = switchBttton;
    this.switchUpdate = switchUpdate;
    this.toolbar = toolbar;
    this.tvCTID = tvCTID;
    this.tvNickName = tvNickName;
    this.tvSex = tvSex;
  }

  public abstract void setEditUser(@Nullable UserPresenter editUser);

  /**
   * This class has no getter for this variable; the subclass stores it in mEditViewModel.
   */
  public abstract void setEditViewModel(@Nullable ChestHistoryPresenter2 editViewModel);

  @Nullable
  public UserPresenter getEditUser() {
    return mEditUser;
  }
}
