/*
 * Base binding for a product search screen with a refresh list, a search box, a row of icons and a
 * popup layout. It keeps final references to sixteen views supplied by a subclass. It also has
 * three bindable slots: a HomePresenter2 view model, a ShopHomePresenter search model and a
 * RecyclerView adapter. Only setViewModel is abstract, so the other two slots are set through
 * subclass setters that this base type does not declare.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.presenter.HomePresenter2;
import com.solronor.ctmm.presenter2.ShopHomePresenter;
import com.solronor.ctmm.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SearchBaseBinding extends ViewDataBinding {

    /**
     * Set through the abstract setViewModel, which subclasses implement.
     */
    @Bindable
    protected HomePresenter2 viewModel;
    /**
     * No setter for this slot is declared here, so callers need the subclass type to set it.
     */
    @Bindable
    protected ShopHomePresenter searchModel;
    @Bindable
    protected RecyclerView.Adapter adapter;

    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView homeIcon;
    @NonNull
    public final ImageView scanIcon;
    @NonNull
    public final ImageView shopCartIcon;
    @NonNull
    public final ImageView titleBarIcon;
    @NonNull
    public final ImageView topIcon;
    @NonNull
    public final ImageView traceIcon;
    @NonNull
    public final ImageView voiceIcon;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final LinearLayout homeLayout;
    @NonNull
    public final CustomRecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout popupLayout;
    @NonNull
    public final View bgView;

    /**
     * Parameters are stored in the order they are declared, so a subclass must cast its mapped
     * slots to match this order rather than slot order.
     */
    protected SearchBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                                , EditText searchEdit, ImageView closeIcon, ImageView homeIcon, ImageView scanIcon, ImageView shopCartIcon, ImageView titleBarIcon, ImageView topIcon, ImageView traceIcon, ImageView voiceIcon, RelativeLayout topLayout, LinearLayout homeLayout, CustomRecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout rootLayout, RelativeLayout popupLayout, View bgView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = searchEdit;
        this.closeIcon = closeIcon;
        this.homeIcon = homeIcon;
        this.scanIcon = scanIcon;
        this.shopCartIcon = shopCartIcon;
        this.titleBarIcon = titleBarIcon;
        this.topIcon = topIcon;
        this.traceIcon = traceIcon;
        this.voiceIcon = voiceIcon;
        this.topLayout = topLayout;
        this.homeLayout = homeLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.popupLayout = popupLayout;
        this.bgView = bgView;
    }


    /**
     * The only abstract setter; it lets callers assign the view model through the base type
     * without knowing the subclass.
     */
    public abstract void setViewModel(@Nullable HomePresenter2 viewModel);

}
