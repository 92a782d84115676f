/*
 * Concrete binding for a LinearLayout contact list layout. The public constructor has mapBindings
 * fill a six-slot array, with slot 0 for the root and slots 1 to 5 for the views listed in
 * viewsWithIds, and the private constructor then casts them into the base fields. There are no
 * variables or observed fields, so the only state is dirtyFlags: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.sortrecyclerview.SideBar;

public class ContactListLayoutBinding extends ContactListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        // Each id's slot number must match the index cast in the private constructor; for example,
        // R.id.dialog maps to slot 4, which becomes dialogText.
        viewsWithIds.put(R.id.tvFilterEdit, 1);
        viewsWithIds.put(R.id.tvAddFriend, 2);
        viewsWithIds.put(R.id.recyclerView, 3);
        viewsWithIds.put(R.id.dialog, 4);
        viewsWithIds.put(R.id.sideBar, 5);
    }

    @NonNull
    private final LinearLayout boundView;

    public ContactListLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ContactListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {

        // Arguments follow the base constructor's order, not slot order: slot 4 comes first as
        // dialogText, then slots 3, 5, 2 and 1.
        super(bindingComponent, root, 0, (TextView) objects[4], (RecyclerView) objects[3], (SideBar) objects[5], (TextView) objects[2], (TextView) objects[1]);
        this.boundView = (LinearLayout) objects[0];
        this.boundView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // nothing to bind; only the dirty flags are cleared
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag 0x1, so a later hasPendingBindings call returns true until
            // executeBindings resets the flags to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
