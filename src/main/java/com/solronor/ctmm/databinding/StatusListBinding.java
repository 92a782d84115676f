/*
 * Holds an app bar, a recycler view, a status view and a toolbar of one layout, plus three
 * bindable inputs: an adapter, a FansListViewModel in mPresenter and a FansListPresenter in
 * mModel. A subclass passes the views to the protected constructor and implements the setters.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.common.MultipleStatusView;
import com.solronor.ctmm.presenter.FansListPresenter;
import com.solronor.ctmm.presenter2.FansListViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.lorrivan.recycleview.RRecyclerView;

public abstract class StatusListBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RRecyclerView recyclerView;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Unlike mPresenter and mModel, this field has no abstract setter declared here.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected FansListViewModel mPresenter;

  @Bindable
  protected FansListPresenter mModel;

  protected StatusListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RRecyclerView recyclerView, MultipleStatusView statusView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  /**
   * The parameter named presenter takes a FansListViewModel, while setModel below takes a
   * FansListPresenter.
   */
  public abstract void setPresenter(@Nullable FansListViewModel presenter);

  public abstract void setModel(@Nullable FansListPresenter model);
}
