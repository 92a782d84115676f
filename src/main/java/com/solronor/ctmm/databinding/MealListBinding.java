/*
 * Holds typed references to a meal list screen: an app bar, a toolbar, a ListView and a separate
 * empty view. It also declares two bindable presenters, one for the screen and one for list items.
 * A subclass supplies the views and implements setViewModel. getViewModel returns whatever that
 * setter last stored, or null before any call.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.presenter.MealPresenter;
import com.solronor.ctmm.presenter2.MealListPresenter;
import com.google.android.material.appbar.AppBarLayout;

public abstract class MealListBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final View emptyView;
    @NonNull
    public final ListView mealListView;
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected MealPresenter viewModel;
    @Bindable
    protected MealListPresenter itemViewModel;

    /**
     * localFieldCount is forwarded to ViewDataBinding to size its observable registrations, and
     * each view argument must be non-null.
     */
    protected MealListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout, View emptyView, ListView mealListView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.emptyView = emptyView;
        this.mealListView = mealListView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable MealPresenter viewModel);
    @Nullable
    public MealPresenter getViewModel() {
        return viewModel;
    }

}
