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
import com.solronor.ctmm.mvp.FansListModel;
import com.solronor.ctmm.mvp.presenter.FansListPresenter;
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

  @Bindable
  protected RecyclerView.Adapter adapter;

  @Bindable
  protected FansListPresenter presenter;

  @Bindable
  protected FansListModel model;

  protected StatusListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RRecyclerView recyclerView, MultipleStatusView statusView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  public abstract void setPresenter(@Nullable FansListPresenter presenter);

  public abstract void setModel(@Nullable FansListModel model);
}
