/*
 * Concrete binding for a RelativeLayout-rooted layout: six ids map to slots 1–6, mapBindings fills
 * a seven-slot array, and the private constructor casts each slot into GifDialogBinding's
 * parameters. It holds no variables and observes nothing, so a rebind only clears the dirty flags.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solronor.ctmm.R;

public class GifDialogFullBinding extends GifDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot order here is independent of the parent's parameter order, and the constructor
        // reorders them; for example, ivStatic is slot 1 but is the fourth view argument.
        sViewsWithIds.put(R.id.ivStatic, 1);
        sViewsWithIds.put(R.id.gifImageView, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.relShakeEnd, 4);
        sViewsWithIds.put(R.id.tvCoinNumber, 5);
        sViewsWithIds.put(R.id.ivCloseDialog, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public GifDialogFullBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root at 0 plus ids 1–6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GifDialogFullBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pl.droidsonroids.gif.GifImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root cast must be RelativeLayout to match the layout. Its tag is cleared, this
        // binding is attached to root, and the first rebind is queued.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags to 0 under the lock; no view updates follow.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // The only bit used, set before requestRebind so that hasPendingBindings reports true
            // until executeBindings runs.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
