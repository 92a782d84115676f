/*
 * Abstract binding base for a screen with a toolbar above a pull-to-refresh RecyclerView. It
 * exposes the three views as final fields and holds three bindable variables. Two of these are
 * presenters of different classes that are both named AddressPresenter, so fully qualified types
 * tell them apart. Subclasses must implement both presenter setters.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.widget.SimpleToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    /**
     * This one comes from the presenter2 package and detailsModel from presenter; importing both
     * simple names would not compile.
     */
    @Bindable
    protected com.solronor.ctmm.presenter2.AddressPresenter listModel;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected com.solronor.ctmm.presenter.AddressPresenter detailsModel;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final SimpleToolbar toolbar;
    @Bindable
    protected RecyclerView.Adapter adapter;

    protected RecyclerRefreshBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, SimpleToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setListModel(@Nullable com.solronor.ctmm.presenter2.AddressPresenter listModel);

    public abstract void setDetailsModel(@Nullable com.solronor.ctmm.presenter.AddressPresenter detailsModel);

}
