/*
 * Binds the QR-code preview layout and exposes its app bar, toolbar and image view as fields. It
 * declares no variables and no observed values, so the binding methods only set and clear a single
 * dirty bit. bind accepts only a root that carries this layout's tag, and inflate either inflates
 * detached and goes through bind, or lets DataBindingUtil inflate into a parent.
 */
package com.solronor.ctmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solronor.ctmm.R;

public class ActivityPreviewQrCodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final AppBarLayout appBarLayout;

    private long mDirtyFlags = -1L;

    private final LinearLayout linearLayout;
    public final ImageView qrCodeImage;
    public final Toolbar toolbar;
    static {
        // Each id maps to a slot in the array from mapBindings. Slot 0 is the root, which is found
        // by its tag.
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.qrCode, 3);
    }

    public ActivityPreviewQrCodeBinding(DataBindingComponent bindingComponent, View root) {
        // No local observable slots are reserved, so no object is ever registered for change
        // callbacks.
        super(bindingComponent, root, 0);

        // Four slots: the root plus the three views mapped by id.
        Object[] objs = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);

        this.appBarLayout = (AppBarLayout) objs[1];

        this.linearLayout = (LinearLayout) objs[0];
        this.linearLayout.setTag(null);

        this.qrCodeImage = (ImageView) objs[3];

        this.toolbar = (Toolbar) objs[2];

        this.setRootTag(root);

        // Replaces the initial -1 with bit 1 and schedules a pass.
        invalidateAll();
    }

    public static ActivityPreviewQrCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPreviewQrCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, including a null tag, with a
        // RuntimeException.
        if ("layout/activity_preview_qr_code_0".equals(view.getTag()))
            return new ActivityPreviewQrCodeBinding(bindingComponent, view);


        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityPreviewQrCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPreviewQrCodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds through the tag check.
        return bind(inflater.inflate(R.layout.activity_preview_qr_code, null, false), bindingComponent);
    }

    public static ActivityPreviewQrCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPreviewQrCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPreviewQrCodeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_preview_qr_code, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        // Only consumes the flags, since there is nothing to apply. Clearing them makes
        // hasPendingBindings return false after the pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding sets.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change ever requests a rebind.
        return false;
    }

    /**
     * Rejects every variable id, because the layout declares none.
     */
    public boolean setVariable(int variableId, Object variable) {

        return false;
    }
}
