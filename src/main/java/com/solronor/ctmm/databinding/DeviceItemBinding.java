/*
 * Binds a device item layout that has a RelativeLayout root, a GifImageView and two text views,
 * and passes those three views to the AbstractDeviceBinding constructor. The setters only store
 * the holder, presenter and device in the fields adapter, viewModel and device. None of them marks
 * a dirty bit or requests a rebind, and executeBindings only clears the flags, so this class
 * writes nothing into the views itself.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;

import pl.droidsonroids.gif.GifImageView;

public class DeviceItemBinding extends AbstractDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for the three id-bearing views. The root takes slot 0, which gives the four
        // slots mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDeviceName, 1);
        sViewsWithIds.put(R.id.tvAddress, 2);
        sViewsWithIds.put(R.id.gifImageView, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public DeviceItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the superclass's parameter order: slot 3 (the GIF view), then slot 2
        // (tvAddress) and slot 1 (tvDeviceName).
        super(bindingComponent, root, 0
            , (GifImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 only keeps hasPendingBindings true until the next pass zeroes the flags;
                // no bit selects any view update here.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids are 1 for the holder, 2 for the presenter and 3 for the device, the same numbers the
        // other row bindings use. Unknown ids return false, and wrong types throw
        // ClassCastException.
        boolean variableSet = true;
            if (2 == variableId) {
                setPresenter((com.solronor.ctmm.presenter.DevicePresenter) variable);
            }
            else if (3 == variableId) {
                setDevice((com.solronor.ctmm.entity.model.DeviceBean) variable);
            }
            else if (1 == variableId) {
                setItem((cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(@Nullable cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder Item) {
        // Stored in the inherited adapter field; no rebind follows.
        this.adapter = Item;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPresenter(@Nullable com.solronor.ctmm.presenter.DevicePresenter Presenter) {
        this.viewModel = Presenter;
    }
    public void setDevice(@Nullable com.solronor.ctmm.entity.model.DeviceBean Device) {
        this.device = Device;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
