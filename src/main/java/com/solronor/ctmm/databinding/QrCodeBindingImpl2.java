/*
 * Binds a layout of an ImageView and a Toolbar inside a RelativeLayout root, using ToolbarBinding
 * as its base. mapBindings fills a three-slot array, the constructor passes slot 0 and the two
 * views to the superclass, and invalidateAll requests a first rebind. With no variables or
 * observed fields, a binding pass only clears the dirty flags.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;

public class QrCodeBindingImpl2 extends ToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.qrCode, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    
    public QrCodeBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QrCodeBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No private root field is kept here: the RelativeLayout from slot 0 goes to the
        // superclass constructor along with the image view from slot 1 and the toolbar from slot
        // 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (Toolbar) bindings[2]
            );
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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

    /**
     * Sets bit 0x1 alone, replacing any other pending bits, before requestRebind schedules the
     * pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private long mDirtyFlags = -1L;
}
