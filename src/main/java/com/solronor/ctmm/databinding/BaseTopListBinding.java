/*
 * Holds an image view and a RecyclerView plus three bindable variables: a list presenter, an item
 * view model and a RecyclerView adapter. Only the list presenter's setter is declared abstract
 * here, so it is the one variable callers can set through this base type.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseTopListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView topImageView;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected com.solronor.ctmm.presenter.MatchClothPresenter listViewModel;

    @Bindable
    protected com.solronor.ctmm.presenter2.MatchClothViewModel itemViewModel;

    @Bindable
    protected RecyclerView.Adapter adapter;

    protected BaseTopListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView topImageView
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topImageView = topImageView;
        this.recyclerView = recyclerView;
    }

    /**
     * The shown subclass only stores the value and sets no dirty flag.
     */
    public abstract void setListViewModel(@Nullable com.solronor.ctmm.presenter.MatchClothPresenter ViewModel);

}
