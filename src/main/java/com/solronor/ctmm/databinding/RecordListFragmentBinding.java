/*
 * Binds a LinearLayout-rooted layout of nine views to RecordListBinding and accepts two presenter
 * variables by numeric id. mapBindings fills ten slots, which the private constructor casts into
 * the parent's order, and setVariable dispatches ids 4 and 6 to setters that only store the
 * reference. One observed-field slot exists: when field 0 reports a change with fieldId 0, bit 0x1
 * is set in the flag word. executeBindings later reads and clears that word without updating any
 * view.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solronor.ctmm.R;

public class RecordListFragmentBinding extends RecordListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.linearTitle, 4);
        sViewsWithIds.put(R.id.tvReMeasure, 5);
        sViewsWithIds.put(R.id.tvHistory, 6);
        sViewsWithIds.put(R.id.tvLastTime, 7);
        sViewsWithIds.put(R.id.tvCount, 8);
        sViewsWithIds.put(R.id.listView, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RecordListFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RecordListFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observed-field slot 0, which onFieldChange maps to the
        // history presenter.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.solronor.ctmm.widget.MyListView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Ids other than 4 and 6 set variableSet to false so the caller knows the variable was
            // not taken. An object of the wrong type for either id throws ClassCastException.
            if (4 == variableId) {
                setViewModel((com.solronor.ctmm.presenter.SubHistoryPresenter) variable);
            }
            else if (6 == variableId) {
                setHistoryModel((com.solronor.ctmm.presenter2.FootHistoryPresenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the reference only; no dirty bit is set and requestRebind is not called.
     */
    public void setViewModel(@Nullable com.solronor.ctmm.presenter.SubHistoryPresenter ViewModel) {
        this.mViewModel = ViewModel;
    }
    /**
     * Like setViewModel, assigns the field without touching mDirtyFlags or registering the
     * presenter as an observed field.
     */
    public void setHistoryModel(@Nullable com.solronor.ctmm.presenter2.FootHistoryPresenter HistoryModel) {
        this.mHistoryModel = HistoryModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onHistoryModelChanged((com.solronor.ctmm.presenter2.FootHistoryPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onHistoryModelChanged(com.solronor.ctmm.presenter2.FootHistoryPresenter HistoryModel, int fieldId) {
        // fieldId 0 stands for a change of the whole object, and other field ids are ignored. For
        // example, flags of 0 become 0x1 and hasPendingBindings turns true.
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
        // Every bit, whether 0x1 or 0x4, is cleared the same way here; no view reads the
        // presenters.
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
            // Sets 0x4, a bit distinct from the 0x1 used for presenter changes. This overwrites
            // rather than ORs, so a pending 0x1 is replaced; executeBindings clears all bits
            // alike.
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
