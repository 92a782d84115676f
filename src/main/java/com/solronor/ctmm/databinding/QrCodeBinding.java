/*
 * Holds typed references to a QR code screen's app bar, toolbar and image view, set once by a
 * subclass through the protected constructor. It declares no bindable variables.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class QrCodeBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView qrCode;
    @NonNull
    public final Toolbar toolbar;

    /**
     * localFieldCount is forwarded to ViewDataBinding, and each view must be non-null.
     */
    protected QrCodeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout, ImageView qrCode, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.qrCode = qrCode;
        this.toolbar = toolbar;
    }

}
