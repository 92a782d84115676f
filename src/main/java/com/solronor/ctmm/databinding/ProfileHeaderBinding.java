/*
 * Declares the profile header binding. Final references to the app bar, toolbar, shop button,
 * avatar image, recycler view and four text views are set once in the constructor. Four bindable
 * variables are stored by a subclass, which applies them to the recycler view.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.entity.model.ChestHistoryBean;
import com.solronor.ctmm.presenter.ChestDetailPresenter;
import com.solronor.ctmm.presenter2.ChestHistoryPresenter;
import com.google.android.material.appbar.AppBarLayout;
import com.lorrivan.recycleview.RRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnShop;

  @NonNull
  public final CircleImageView circleImageView;

  /**
   * The only view the subclass drives from variables: adapter, loading, empty, error and presenter
   * values are all applied to it.
   */
  @NonNull
  public final RRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWeight;

  @Bindable
  protected ChestDetailPresenter mUserInfo;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * This class declares no setter for it, so it can be set only through the subclass or through
   * setVariable.
   */
  @Bindable
  protected ChestHistoryBean mChestHistory;

  @Bindable
  protected ChestHistoryPresenter mChestViewModel;

  /**
   * Views arrive by position, in this order. The subclass must pass them the same way, because
   * four arguments share the TextView type.
   */
  protected ProfileHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      ,AppBarLayout appBar, Button btnShop, CircleImageView circleImageView, RRecyclerView recyclerView
      ,Toolbar toolbar, TextView tvAge, TextView tvHeight, TextView tvUserName,
      TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnShop = btnShop;
    this.circleImageView = circleImageView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvAge = tvAge;
    this.tvHeight = tvHeight;
    this.tvUserName = tvUserName;
    this.tvWeight = tvWeight;
  }

  public abstract void setUserInfo(@Nullable ChestDetailPresenter userInfo);

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  public abstract void setChestViewModel(@Nullable ChestHistoryPresenter chestViewModel);
}
