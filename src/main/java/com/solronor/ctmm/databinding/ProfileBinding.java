/*
 * Binds a LinearLayout-rooted layout of nineteen views to SettingsBinding's fields. The id table
 * assigns slots 1–19, mapBindings fills a 20-slot array, and the private constructor casts and
 * reorders the slots into the parent's parameter list. The class has no variables and observes no
 * fields, so setVariable, onFieldChange and executeBindings leave the views untouched, and the
 * flag word only tracks whether a rebind is pending.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solronor.ctmm.R;

public class ProfileBinding extends SettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_touxiang, 3);
        sViewsWithIds.put(R.id.tvNickName, 4);
        // Slot 5 comes from R.id.tvMermberCode and ends up in the parent's tvMemberCode field.
        sViewsWithIds.put(R.id.tvMermberCode, 5);
        sViewsWithIds.put(R.id.ivCopy, 6);
        sViewsWithIds.put(R.id.relQrCode, 7);
        sViewsWithIds.put(R.id.relMatch, 8);
        sViewsWithIds.put(R.id.relProduct, 9);
        sViewsWithIds.put(R.id.relLogin, 10);
        sViewsWithIds.put(R.id.relScan, 11);
        sViewsWithIds.put(R.id.relSearch, 12);
        sViewsWithIds.put(R.id.relMemberKey, 13);
        sViewsWithIds.put(R.id.tvMemberKey, 14);
        sViewsWithIds.put(R.id.relPartner, 15);
        sViewsWithIds.put(R.id.tvPartner, 16);
        sViewsWithIds.put(R.id.relVersion, 17);
        sViewsWithIds.put(R.id.tvVersion, 18);
        sViewsWithIds.put(R.id.relLogout, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root slot plus the 19 mapped ids. Adding a slot past 19 to the table needs
        // this number raised too, or the array is too short for the new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SettingsBinding's parameter order, not slot order. For example, ivCopy
        // is slot 6 but the second view, and ivTouxiang is slot 3 but the third.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            );
        // Root slot 0 must be a LinearLayout. Its tag is cleared, the binding is attached with
        // setRootTag, and the first rebind is queued.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True for any id, though no variable is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Read and reset happen in one locked step; nothing is written to the views afterwards.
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
            // Sets 0x1 under the lock, then requests the rebind outside it.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
