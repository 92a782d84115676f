/*
 * Binds one device row: it writes a DeviceBean's device code and remarks into two text views and
 * routes clicks on a delete image and an edit text view to a DevicePresenter. The bean and
 * presenter setters mark a dirty bit and request a rebind. executeBindings takes and clears the
 * bits under the lock and rewrites the texts when the bean changed or a full rebind is pending.
 * Clicks read the current bean and presenter when they happen.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.generated.callback.ClickListener;

public class DeviceBindingImpl extends DeviceBinding implements ClickListener.ClickActionHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because every view this class reads comes from a tagged slot, so mapBindings needs
        // no id lookup.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView deviceCodeView;
    @NonNull
    private final TextView remarksView;
    @NonNull
    private final ImageView deleteView;
    @NonNull
    private final TextView editView;


    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the RelativeLayout root in 0, remarks in 1, device code in 2, the delete
        // ImageView in 3 and the edit TextView in 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remarksView = (TextView) bindings[1];
        this.remarksView.setTag(null);
        this.deviceCodeView = (TextView) bindings[2];
        this.deviceCodeView.setTag(null);
        this.deleteView = (ImageView) bindings[3];
        this.deleteView.setTag(null);
        this.editView = (TextView) bindings[4];
        this.editView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    // 0x1: listener, 0x2: device, 0x8: full rebind
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, replacing any pending bits. Both masks in executeBindings contain
                // 0x8, so a full rebind still covers the texts and the listeners.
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
        boolean variableSet = true;
        // Ids are 1 for the holder, 2 for the presenter and 3 for the device. Unknown ids return
        // false, and a wrong-typed value for a known id throws ClassCastException.
        if (2 == variableId) {
            setListener((com.solronor.ctmm.presenter.DevicePresenter) variable);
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
        // Only stores the holder. It marks nothing dirty, and executeBindings does not read it.
        this.item = Item;
    }
    public void setDevice(@Nullable com.solronor.ctmm.entity.model.DeviceBean Device) {
        this.device = Device;
        synchronized(this) {
            // Bit 0x2 makes the next pass rewrite both text views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setListener(@Nullable com.solronor.ctmm.presenter.DevicePresenter Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x1 is not part of the text-update mask. The new presenter is used by the next
            // click because onClick reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps bits set during this pass for
            // the following one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceDeviceCode = null;
        java.lang.String deviceRemarks = null;
        com.solronor.ctmm.presenter.DevicePresenter listener = this.listener;
        com.solronor.ctmm.entity.model.DeviceBean device = this.device;

        // 0xa covers the device bit 0x2 and the full-rebind bit 0x8. A null device leaves both
        // strings null, and null is then passed to both text views.
        if ((dirtyFlags & 0xaL) != 0) {

                if (device != null) {
                    // read device.deviceCode
                    deviceDeviceCode = device.getDeviceCode();
                    // read device.remarks
                    deviceRemarks = device.getRemarks();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceCodeView, deviceDeviceCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarksView, deviceRemarks);
        }
        // Listeners are attached only on a full rebind: the delete image gets source 1 and the
        // edit view gets source 2.
        if ((dirtyFlags & 0x8L) != 0) {

            this.deleteView.setOnClickListener(mCallback1);
            this.editView.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // device
        com.solronor.ctmm.entity.model.DeviceBean device = this.device;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.solronor.ctmm.presenter.DevicePresenter listener = this.listener;


        // Without a presenter the click is ignored. The device, which may be null, is passed as
        // is.
        switch(sourceId) {
            // Source 1, the delete image, calls showEditDialog with the current device.
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.showEditDialog(device);
                }
                break;
            }
            // Source 2, the edit view, calls the presenter's onClick(DeviceBean), which is a
            // different method from this class's onClick(int, View).
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onClick(device);
                }
                break;
            }
        }
    }
}
