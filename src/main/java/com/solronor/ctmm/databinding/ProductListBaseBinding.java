/*
 * Declares the view references and bindable variables for a product list screen, and leaves the
 * variable setters to a subclass. The constructor forwards the root and local field count to
 * ViewDataBinding and then stores each view passed in, so the public fields are fixed once
 * construction ends.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.presenter.OrderPresenter;
import com.solronor.ctmm.presenter2.AddressPresenter2;
import com.solronor.ctmm.widget.MyListView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Subclasses resolve the views from an inflated layout and pass them in the order of the
 * constructor parameters.
 */
public abstract class ProductListBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final MyListView listView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvRank;
    /**
     * Five TextView fields share one declaration; the constructor assigns them from its last five
     * parameters, in the same order, tvLeft through tvExtra.
     */
    @NonNull
    public final TextView tvLeft, tvRight, tvNote, tvValue, tvExtra;
    @Bindable
    protected OrderPresenter productListModel;
    /**
     * Unlike the other two variables, adapter has no abstract setter declared here.
     */
    @Bindable
    protected RecyclerView.Adapter adapter;
    @Bindable
    protected AddressPresenter2 productListViewModel;

    protected ProductListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , ConstraintLayout rootLayout
        , ImageView ivIcon
        , MyListView listView
        , Toolbar toolbar
        , TextView tvTitle
        , TextView tvSubtitle
        , TextView tvCount
        , TextView tvRank
        , TextView tvLeft
        , TextView tvRight
        , TextView tvNote
        , TextView tvValue
        , TextView tvExtra
    ) {
        // Java requires this call first, so ViewDataBinding receives the root and local field
        // count before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.rootLayout = rootLayout;
        this.ivIcon = ivIcon;
        this.listView = listView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvCount = tvCount;
        this.tvRank = tvRank;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvNote = tvNote;
        this.tvValue = tvValue;
        this.tvExtra = tvExtra;
    }

    /**
     * The subclass decides whether storing the value also marks the binding dirty or requests a
     * rebind.
     */
    public abstract void setProductListModel(@Nullable OrderPresenter productListModel);

    public abstract void setProductListViewModel(@Nullable AddressPresenter2 productListViewModel);

}
