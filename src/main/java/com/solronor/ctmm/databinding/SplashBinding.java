/*
 * Abstract binding base for a splash screen that keeps a GifImageView, an ImageView, a
 * SimpleDraweeView and a skip TextView in final public fields. It also holds two bindable
 * presenters, adModel and splashModel, which subclass setters fill. The constructor only stores
 * the views a subclass passes in and forwards the local field count to ViewDataBinding.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import pl.droidsonroids.gif.GifImageView;

public abstract class SplashBinding extends ViewDataBinding {
    @Bindable
    protected com.solronor.ctmm.presenter2.ProfilePresenter2 adModel;
    @NonNull
    public final GifImageView gifImageView;
    @NonNull
    public final ImageView ivAdvert;
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
    @NonNull
    public final TextView tvSkip;
    @Bindable
    protected com.solronor.ctmm.presenter.AdvertPresenter splashModel;

    protected SplashBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, GifImageView gifImageView, ImageView ivAdvert, SimpleDraweeView simpleDraweeView, TextView tvSkip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gifImageView = gifImageView;
        this.ivAdvert = ivAdvert;
        this.simpleDraweeView = simpleDraweeView;
        this.tvSkip = tvSkip;
    }
}
