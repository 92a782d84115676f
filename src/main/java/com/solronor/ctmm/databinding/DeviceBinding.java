/*
 * Declares the typed base for a device row binding. It exposes no views and holds three bindable
 * variables, the adapter view holder, a DeviceBean and a DevicePresenter, which the subclass's
 * setters and binding pass read.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceBinding extends ViewDataBinding {

    @Bindable
    protected cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder item;
    @Bindable
    protected com.solronor.ctmm.entity.model.DeviceBean device;
    @Bindable
    protected com.solronor.ctmm.presenter.DevicePresenter listener;

    protected DeviceBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
