/*
 * Binds a LinearLayout-rooted layout's views for AddFriendBaseBinding. A static table assigns
 * thirteen view ids to slots 1–13. The public constructor has mapBindings walk the root view and
 * fill a 14-slot array, and the private constructor casts each slot and hands the views up to the
 * parent. The class declares no variables and observes no fields, so setVariable, onFieldChange
 * and executeBindings do no view work, and the dirty-flag word only records whether a rebind is
 * pending.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solronor.ctmm.R;

public class AddFriendBinding extends AddFriendBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.etSearchEdit, 2);
        sViewsWithIds.put(R.id.tvCancal, 3);
        sViewsWithIds.put(R.id.ll_add, 4);
        sViewsWithIds.put(R.id.tvScan, 5);
        sViewsWithIds.put(R.id.tvAddFriend, 6);
        sViewsWithIds.put(R.id.tvMyQrCode, 7);
        sViewsWithIds.put(R.id.linearSearch, 8);
        sViewsWithIds.put(R.id.tvContent, 9);
        sViewsWithIds.put(R.id.linearUserInfo, 10);
        sViewsWithIds.put(R.id.simpleDraweeView, 11);
        sViewsWithIds.put(R.id.tvUserName, 12);
        sViewsWithIds.put(R.id.tvNoUser, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public AddFriendBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length; a slot whose id is absent from the layout stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AddFriendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing observable is registered. Each cast must match the
        // widget type in the layout, or a ClassCastException ends construction.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 holds the root LinearLayout. Its tag is cleared after mapBindings has read it,
        // setRootTag then leaves this binding attached to root, and invalidateAll queues the first
        // rebind.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the lock so that an invalidateAll landing between the
        // read and the clear is not lost; the copied value is not used further.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, and 0x1 is the only bit this class sets; requestRebind
            // runs after the lock is released.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
