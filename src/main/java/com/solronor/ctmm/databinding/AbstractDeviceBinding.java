/*
 * Base for a device item binding: it holds three views supplied by the subclass, plus three
 * bindable slots for the item holder, the DeviceBean and the DevicePresenter.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.entity.model.DeviceBean;
import com.solronor.ctmm.presenter.DevicePresenter;

import pl.droidsonroids.gif.GifImageView;

public abstract class AbstractDeviceBinding extends ViewDataBinding {

    @NonNull
    public final GifImageView gifImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;

    /**
     * These bindable slots have no setters here, so a subclass is the one that writes them.
     */
    @Bindable
    protected cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder adapter;
    @Bindable
    protected DeviceBean device;
    @Bindable
    protected DevicePresenter viewModel;

    protected AbstractDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
                                        , GifImageView gifiv
                                        , TextView ntv
                                        , TextView stv
    ) {
        // The super call must come first. The views are then stored once in final fields, so a
        // subclass has to pass non-null views to meet the @NonNull contract.
        super(bindingComponent, root_, localFieldCount);
        this.gifImage = gifiv;
        this.nameText = ntv;
        this.statusText = stv;
    }

}
