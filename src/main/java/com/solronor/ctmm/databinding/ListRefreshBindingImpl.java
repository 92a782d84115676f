/*
 * Binds a layout made of a SimpleToolbar, a SmartRefreshLayout and a RecyclerView, and accepts
 * three variables by id: a details presenter, an adapter and a list presenter. The setters only
 * store their argument. One observable local field is watched; a change to it sets a dirty bit,
 * which the next binding pass reads and clears without touching any view.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.AddressPresenter;
import com.solronor.ctmm.widget.SimpleToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListRefreshBindingImpl extends RecyclerRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.simpleToolbar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.mRecyclerView, 3);
    }
    
    public ListRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three ids from sViewsWithIds at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, the one onFieldChange handles as local field
        // 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            , (SimpleToolbar) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller can tell the variable is not part of this layout;
        // a value of the wrong type for a known id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setDetailsModel((AddressPresenter) variable);
        }
        else if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (6 == variableId) {
            // This AddressPresenter is the presenter2 class, not the one imported for
            // setDetailsModel, hence the full name.
            setListModel((com.solronor.ctmm.presenter2.AddressPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void setListModel(@Nullable com.solronor.ctmm.presenter2.AddressPresenter listModel) {
        this.listModel = listModel;
    }
    @Override
    public void setDetailsModel(@Nullable AddressPresenter detailsModel) {
        this.detailsModel = detailsModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModel((com.solronor.ctmm.presenter2.AddressPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty, by OR-ing bit 0x1 into mDirtyFlags under the lock;
     * any other field id returns false and leaves the flags as they are.
     */
    private boolean onChangeItemViewModel(com.solronor.ctmm.presenter2.AddressPresenter ItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
     * Replaces any pending bits with 0x8 instead of OR-ing, then asks ViewDataBinding to schedule
     * a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that value before
     * construction ends.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout root;

}
