/*
 * Abstract holder of six views (a GIF view, two close images, a LinearLayout, a RelativeLayout and
 * a text view) that a concrete subclass supplies through the protected constructor after locating
 * them in the inflated tree.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GifDialogBinding extends ViewDataBinding {
    // views
    @NonNull
    public final pl.droidsonroids.gif.GifImageView gifImageView;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivCloseDialog;
    @NonNull
    public final android.widget.LinearLayout ivStatic;
    @NonNull
    public final android.widget.RelativeLayout relShakeEnd;
    @NonNull
    public final android.widget.TextView tvCoinNumber;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields by it. The
     * views are stored as given, so each subclass must pass them in this parameter order.
     */
    protected GifDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , pl.droidsonroids.gif.GifImageView gifImageView
        , android.widget.ImageView ivClose
        , android.widget.ImageView ivCloseDialog
        , android.widget.LinearLayout ivStatic
        , android.widget.RelativeLayout relShakeEnd
        , android.widget.TextView tvCoinNumber
        ) {
        super(bindingComponent, root, localFieldCount);
        this.gifImageView = gifImageView;
        this.ivClose = ivClose;
        this.ivCloseDialog = ivCloseDialog;
        this.ivStatic = ivStatic;
        this.relShakeEnd = relShakeEnd;
        this.tvCoinNumber = tvCoinNumber;
    }

}
