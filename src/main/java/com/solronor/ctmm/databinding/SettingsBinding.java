/*
 * Abstract holder for nineteen views (an app bar, a toolbar, two images, ten RelativeLayout rows
 * and five text views) that a subclass such as ProfileBinding locates and passes in. The protected
 * constructor forwards localFieldCount to ViewDataBinding and stores each view unchanged in its
 * public final field, so callers reach the views directly without searching the tree.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.ImageView ivCopy;
    @NonNull
    public final android.widget.ImageView ivTouxiang;
    /**
     * The ten RelativeLayout fields share one type, so only their constructor position tells them
     * apart.
     */
    @NonNull
    public final android.widget.RelativeLayout relLogin;
    @NonNull
    public final android.widget.RelativeLayout relLogout;
    @NonNull
    public final android.widget.RelativeLayout relMatch;
    @NonNull
    public final android.widget.RelativeLayout relMemberKey;
    @NonNull
    public final android.widget.RelativeLayout relPartner;
    @NonNull
    public final android.widget.RelativeLayout relProduct;
    @NonNull
    public final android.widget.RelativeLayout relQrCode;
    @NonNull
    public final android.widget.RelativeLayout relScan;
    @NonNull
    public final android.widget.RelativeLayout relSearch;
    @NonNull
    public final android.widget.RelativeLayout relVersion;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvMemberKey;
    /**
     * ProfileBinding fills this from the view with id tvMermberCode.
     */
    @NonNull
    public final android.widget.TextView tvMemberCode;
    @NonNull
    public final android.widget.TextView tvNickName;
    @NonNull
    public final android.widget.TextView tvPartner;
    @NonNull
    public final android.widget.TextView tvVersion;

    /**
     * Parameters come in a fixed order that a subclass must follow positionally. Within a
     * same-typed group, such as the ten RelativeLayouts or five TextViews, swapping two arguments
     * still compiles but binds the wrong views.
     */
    protected SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.ImageView ivCopy
        , android.widget.ImageView ivTouxiang
        , android.widget.RelativeLayout relLogin
        , android.widget.RelativeLayout relLogout
        , android.widget.RelativeLayout relMatch
        , android.widget.RelativeLayout relMemberKey
        , android.widget.RelativeLayout relPartner
        , android.widget.RelativeLayout relProduct
        , android.widget.RelativeLayout relQrCode
        , android.widget.RelativeLayout relScan
        , android.widget.RelativeLayout relSearch
        , android.widget.RelativeLayout relVersion
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvMemberKey
        , android.widget.TextView tvMemberCode
        , android.widget.TextView tvNickName
        , android.widget.TextView tvPartner
        , android.widget.TextView tvVersion
        ) {
        // localFieldCount sizes ViewDataBinding's observed-field table; ProfileBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.ivCopy = ivCopy;
        this.ivTouxiang = ivTouxiang;
        this.relLogin = relLogin;
        this.relLogout = relLogout;
        this.relMatch = relMatch;
        this.relMemberKey = relMemberKey;
        this.relPartner = relPartner;
        this.relProduct = relProduct;
        this.relQrCode = relQrCode;
        this.relScan = relScan;
        this.relSearch = relSearch;
        this.relVersion = relVersion;
        this.toolbar = toolbar;
        this.tvMemberKey = tvMemberKey;
        this.tvMemberCode = tvMemberCode;
        this.tvNickName = tvNickName;
        this.tvPartner = tvPartner;
        this.tvVersion = tvVersion;
    }

}
