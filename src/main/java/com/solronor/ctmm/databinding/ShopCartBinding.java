/*
 * Base binding for a shopping cart layout that keeps final references to a CustomRecyclerView and
 * three icons. It also has bindable slots for a HomePresenter view model, a ShopListPresenter2
 * list model and an adapter. Only setViewModel is abstract, so the list model and adapter are set
 * through the subclass.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.presenter.HomePresenter;
import com.solronor.ctmm.presenter2.ShopListPresenter2;
import com.solronor.ctmm.widget.CustomRecyclerView;

public abstract class ShopCartBinding extends ViewDataBinding {

    @Bindable
    protected HomePresenter viewModel;
    @Bindable
    protected ShopListPresenter2 listModel;
    @Bindable
    protected RecyclerView.Adapter adapter;

    @NonNull
    public final ImageView shopCartIcon;
    @NonNull
    public final ImageView topIcon;
    @NonNull
    public final ImageView traceIcon;
    @NonNull
    public final CustomRecyclerView recyclerView;

    /**
     * Views must be passed in this order, with the shop cart icon first and the recycler view
     * last; the subclass follows this order when casting its mapped slots.
     */
    protected ShopCartBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                              , ImageView shopCartIcon, ImageView topIcon, ImageView traceIcon, CustomRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shopCartIcon = shopCartIcon;
        this.topIcon = topIcon;
        this.traceIcon = traceIcon;
        this.recyclerView = recyclerView;
    }


    public abstract void setViewModel(@Nullable HomePresenter viewModel);

}
