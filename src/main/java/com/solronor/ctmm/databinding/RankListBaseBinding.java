/*
 * Holds typed references to the member level ranking screen's views. A subclass looks each view up
 * by id and passes it to the protected constructor, which stores it in a final field. No bindable
 * variables are declared, so the screen fills these views directly.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.solronor.ctmm.widget.MyListView;

/**
 * Base of the member level ranking binding (activity_rank); RankListBinding fills the views by id.
 */
public abstract class RankListBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout AppBarLayout01;
    @NonNull
    public final ImageView ivRankIcon;
    @NonNull
    public final ImageView ivTop;
    /**
     * listView is the custom MyListView rather than the platform ListView, so list-specific calls
     * go through that widget's type.
     */
    @NonNull
    public final MyListView listView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvIntegral;
    @NonNull
    public final TextView tvMagicValue;
    @NonNull
    public final TextView tvMeasure;
    @NonNull
    public final TextView tvPurchase;
    @NonNull
    public final TextView tvRankName;
    @NonNull
    public final TextView tvRankTitle;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvUserName;

    /**
     * The views are positional and nine consecutive parameters are TextViews, so a reordered
     * subclass call still compiles but attaches text to the wrong view.
     */
    protected RankListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout AppBarLayout01, ImageView ivRankIcon, ImageView ivTop, MyListView listView, Toolbar toolbar, TextView tvIntegral, TextView tvMagicValue, TextView tvMeasure, TextView tvPurchase, TextView tvRankName, TextView tvRankTitle, TextView tvShare, TextView tvUserName) {
        super(bindingComponent, root, localFieldCount);
        this.AppBarLayout01 = AppBarLayout01;
        this.ivRankIcon = ivRankIcon;
        this.ivTop = ivTop;
        this.listView = listView;
        this.toolbar = toolbar;
        this.tvIntegral = tvIntegral;
        this.tvMagicValue = tvMagicValue;
        this.tvMeasure = tvMeasure;
        this.tvPurchase = tvPurchase;
        this.tvRankName = tvRankName;
        this.tvRankTitle = tvRankTitle;
        this.tvShare = tvShare;
        this.tvUserName = tvUserName;
    }
}
