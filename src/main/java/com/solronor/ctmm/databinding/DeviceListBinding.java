/*
 * Holds typed references to a device list screen: an app bar, a toolbar, a tip label and an
 * RRecyclerView. It also declares four bindable variables: two presenters from different packages,
 * an adapter and a device bean. A subclass supplies the views through the protected constructor
 * and implements the three abstract setters, which are where flag tracking and rebind requests
 * happen. The device variable has no abstract setter here.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.entity.model.DeviceBean;
import com.solronor.ctmm.presenter.DevicePresenter;
import com.google.android.material.appbar.AppBarLayout;
import com.lorrivan.recycleview.RRecyclerView;

public abstract class DeviceListBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RRecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTip;

    /**
     * viewModel and listViewModel are distinct types from two presenter packages, so the second
     * needs its fully qualified name.
     */
    @Bindable
    protected DevicePresenter viewModel;
    @Bindable
    protected com.solronor.ctmm.presenter2.DevicePresenter listViewModel;
    @Bindable
    protected RecyclerView.Adapter adapter;
    @Bindable
    protected DeviceBean device;

    protected DeviceListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout, RRecyclerView recyclerView, Toolbar toolbar, TextView tvTip) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvTip = tvTip;
    }
    public abstract void setViewModel(@Nullable DevicePresenter viewModel);
    public abstract void setListViewModel(@Nullable com.solronor.ctmm.presenter2.DevicePresenter listViewModel);
    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

}
