/*
 * Abstract binding base holding a toolbar screen's app bar, toolbar, two text views and an image
 * view as final public fields. A subclass finds the views and passes them to the constructor, and
 * callers reach them directly.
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

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final Toolbar toolbarView;
    @NonNull
    public final TextView titleLabel;

    /**
     * After the app bar, the order is title text, share icon, toolbar and title label; the
     * subclass decides which laid-out view lands in each.
     */
    protected ToolbarBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, TextView titleText, ImageView shareIcon, Toolbar toolbarView, TextView titleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.titleText = titleText;
        this.shareIcon = shareIcon;
        this.toolbarView = toolbarView;
        this.titleLabel = titleLabel;
    }
}
