/*
 * Binds the friend list layout. An id table assigns six views to slots 1 to 6; the constructor
 * passes them to RefreshListBinding and keeps the root LinearLayout. No variables or observable
 * fields are handled, so the only state is the dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendListBinding extends RefreshListBinding  {

    //region ## 变量

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is left for the root, which the constructor reads back and untags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvFilterEdit, 1);
        sViewsWithIds.put(R.id.tvAddFriend, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.noFriend, 5);
        sViewsWithIds.put(R.id.btnAddFriend, 6);
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    //endregion

    //region ## 构造函数

    public FriendListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus the six ids; raise this count if an id with a higher
        // slot is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FriendListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero fields are tracked. The views go in slot order 6 down to 1, and this order must
        // match the parent constructor's parameters, so reordering these casts would mismatch
        // them.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[4]
                , (SmartRefreshLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    //endregion

    //region ## 父类

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are swapped under the lock, so an invalidateAll made afterwards stays
            // pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // This stays true from construction or invalidateAll until the next
                // executeBindings resets the flags.
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    //endregion

}
