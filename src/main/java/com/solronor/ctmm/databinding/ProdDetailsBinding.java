/*
 * Holds typed references to the product details screen's views, plus four bindable variables that
 * the layout's expressions read. A subclass looks the views up by id and passes them to the
 * protected constructor. Callers then supply the presenters and the product through the abstract
 * setters, and the subclass decides how each value reaches the views. The view fields are final
 * and fixed at construction, while the bindable variables start null and change only through their
 * setters.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;
import com.solronor.ctmm.presenter.ProductPresenter;
import com.solronor.ctmm.presenter2.ProductDetailPresenter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solronor.ctmm.widget.WrapContentHeightViewPager;

/**
 * Base of the product details binding (activity_prod_details); ProductDetailsBinding fills the views by id and binds name, price, stock and sales from productBean.
 */
public abstract class ProdDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout AppBarLayout01;
    @NonNull
    public final ConstraintLayout afterSaleConstraintLayout;
    @NonNull
    public final View bottomBar;
    @NonNull
    public final Button btnInsertCart;
    /**
     * btnPurchase and btnShopCart are TextViews, unlike btnInsertCart, which is a Button; any View
     * still accepts a click listener.
     */
    @NonNull
    public final TextView btnPurchase;
    @NonNull
    public final TextView btnShopCart;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final ImageView ivFreeFreight;
    @NonNull
    public final ImageView ivIsCheck;
    @NonNull
    public final ImageView ivIsDaysReturn;
    @NonNull
    public final ImageView ivIsGenuine;
    @NonNull
    public final ImageView ivRankIcon;
    @NonNull
    public final ImageView ivRapidRefund;
    /**
     * Declared as a TextView despite the iv prefix, so it takes text setters, not image setters.
     */
    @NonNull
    public final TextView ivShare;
    @NonNull
    public final ImageView ivSpe;
    @NonNull
    public final LinearLayout linearMPrice;
    @NonNull
    public final LinearLayout linearServiceCart;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextView rbService;
    @NonNull
    public final ConstraintLayout specificationsConstraintLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvAfterSale;
    @NonNull
    public final TextView tvDetails;
    @NonNull
    public final TextView tvExclusivePrice;
    @NonNull
    public final TextView tvExclusivePriceTitle;
    @NonNull
    public final TextView tvOriPrice;
    @NonNull
    public final TextView tvOriPrice2;
    /**
     * The field is spelled tvPirce, and references to this price view must use that spelling.
     */
    @NonNull
    public final TextView tvPirce;
    @NonNull
    public final TextView tvShopCart;
    @NonNull
    public final TextView tvSpecifications;
    @NonNull
    public final TextView tvSpecificationsTitle;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final TextView tvStockTitle;
    @NonNull
    public final TextView salesText;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final WrapContentHeightViewPager wrapContentHeightViewPager;
    @Bindable
    protected RecyclerView.Adapter adapter;
    @Bindable
    protected ProductDetailPresenter itemModel;
    @Bindable
    protected ProductPresenter specModel;
    @Bindable
    protected ProdDeatailsBean productBean;

    /**
     * The views are positional, and long runs of parameters share the TextView or ImageView type.
     * A subclass call with two of them swapped compiles but attaches each value to the wrong view,
     * so the argument order must match this parameter list exactly.
     */
    protected ProdDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout AppBarLayout01, ConstraintLayout afterSaleConstraintLayout, View bottomBar, Button btnInsertCart, TextView btnPurchase, TextView btnShopCart, CheckBox checkBox, ImageView ivCoin, ImageView ivFreeFreight, ImageView ivIsCheck, ImageView ivIsDaysReturn, ImageView ivIsGenuine, ImageView ivRankIcon, ImageView ivRapidRefund, TextView ivShare, ImageView ivSpe, LinearLayout linearMPrice, LinearLayout linearServiceCart, ConstraintLayout rootLayout, NestedScrollView nestedScrollView, TextView rbService, ConstraintLayout specificationsConstraintLayout, TabLayout tabLayout, Toolbar toolbar, TextView tvAfterSale, TextView tvDetails, TextView tvExclusivePrice, TextView tvExclusivePriceTitle, TextView tvOriPrice, TextView tvOriPrice2, TextView tvPirce, TextView tvShopCart, TextView tvSpecifications, TextView tvSpecificationsTitle, TextView stockText, TextView tvStockTitle, TextView salesText, ViewPager viewPager, WrapContentHeightViewPager wrapContentHeightViewPager) {
        // The root and the number of observed local fields go to ViewDataBinding first, as Java
        // requires super before field assignments.
        super(bindingComponent, root, localFieldCount);
        this.AppBarLayout01 = AppBarLayout01;
        this.afterSaleConstraintLayout = afterSaleConstraintLayout;
        this.bottomBar = bottomBar;
        this.btnInsertCart = btnInsertCart;
        this.btnPurchase = btnPurchase;
        this.btnShopCart = btnShopCart;
        this.checkBox = checkBox;
        this.ivCoin = ivCoin;
        this.ivFreeFreight = ivFreeFreight;
        this.ivIsCheck = ivIsCheck;
        this.ivIsDaysReturn = ivIsDaysReturn;
        this.ivIsGenuine = ivIsGenuine;
        this.ivRankIcon = ivRankIcon;
        this.ivRapidRefund = ivRapidRefund;
        this.ivShare = ivShare;
        this.ivSpe = ivSpe;
        this.linearMPrice = linearMPrice;
        this.linearServiceCart = linearServiceCart;
        this.rootLayout = rootLayout;
        this.nestedScrollView = nestedScrollView;
        this.rbService = rbService;
        this.specificationsConstraintLayout = specificationsConstraintLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvAfterSale = tvAfterSale;
        this.tvDetails = tvDetails;
        this.tvExclusivePrice = tvExclusivePrice;
        this.tvExclusivePriceTitle = tvExclusivePriceTitle;
        this.tvOriPrice = tvOriPrice;
        this.tvOriPrice2 = tvOriPrice2;
        this.tvPirce = tvPirce;
        this.tvShopCart = tvShopCart;
        this.tvSpecifications = tvSpecifications;
        this.tvSpecificationsTitle = tvSpecificationsTitle;
        this.stockText = stockText;
        this.tvStockTitle = tvStockTitle;
        this.salesText = salesText;
        this.viewPager = viewPager;
        this.wrapContentHeightViewPager = wrapContentHeightViewPager;
    }

    public abstract void setItemModel(@Nullable ProductDetailPresenter itemModel);

    public abstract void setSpecModel(@Nullable ProductPresenter specModel);

    /**
     * Setting a new bean is the route by which the displayed product values change; nothing else
     * in this class refreshes the view fields.
     */
    public abstract void setProductBean(@Nullable ProdDeatailsBean productBean);
}
