/*
 * Implements UserInfoBinding for a layout whose root is a LinearLayout. mapBindings finds 19
 * views, the root plus 18 by id, and the 18 are handed to the base constructor. Both variable
 * setters only store their values, and executeBindings only clears the dirty flags, so no view is
 * updated from the variables here. onFieldChange can mark bit 0x1 for an item view model change,
 * but nothing in this class registers an observable.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.SubHistoryPresenter;
import com.solronor.ctmm.presenter2.FootHistoryPresenter;

public class UserInfoBindingImpl extends UserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static  {
        // Slots 1 to 18 are the views found by id, and slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_man, 3);
        sViewsWithIds.put(R.id.tvNickName, 4);
        sViewsWithIds.put(R.id.switch_bttton, 5);
        sViewsWithIds.put(R.id.linearUserInfo, 6);
        sViewsWithIds.put(R.id.etNickName, 7);
        sViewsWithIds.put(R.id.tvSex, 8);
        sViewsWithIds.put(R.id.etAge, 9);
        sViewsWithIds.put(R.id.tvCTID, 10);
        sViewsWithIds.put(R.id.etHeight, 11);
        sViewsWithIds.put(R.id.etWeight, 12);
        sViewsWithIds.put(R.id.switchUpdate, 13);
        sViewsWithIds.put(R.id.linearFootDataDeatils, 14);
        sViewsWithIds.put(R.id.footListView, 15);
        sViewsWithIds.put(R.id.linearFootDataDeatils2, 16);
        sViewsWithIds.put(R.id.footListView2, 17);
        sViewsWithIds.put(R.id.footDataDeatils2, 18);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Bit 0x1 marks an item view model change and 0x4 a full invalidation. The field starts
     * all-ones until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 19 slots: the root plus 18 views found by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private UserInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 1 reserves slot 0, the only slot onFieldChange handles. The arguments
        // follow the base constructor's parameter order, so slot 9 (etAge) and slot 11 (etHeight)
        // come before slot 7 (etNickName).
        super(bindingComponent, view, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[11]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[12]
                , (android.widget.Button) bindings[18]
                , (com.solronor.ctmm.widget.MyListView) bindings[15]
                , (com.solronor.ctmm.widget.MyListView) bindings[17]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.CheckBox) bindings[13]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        // Schedules one pass, which only clears the 0x4 bit because executeBindings applies
        // nothing.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x4, then requests a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4 and 6 go to the typed setters, and any other id returns false. An object of the
        // wrong type for either id throws ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setUserViewModel((SubHistoryPresenter) variable);
        }
        else if (6 == variableId) {
            setItemViewModel((FootHistoryPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserViewModel(@Nullable SubHistoryPresenter UserViewModel) {
        // Stores the value only: no dirty bit is set, no property change is notified and no rebind
        // is requested. setItemViewModel below behaves the same way.
        this.mUserViewModel = UserViewModel;
    }
    @Override
    public void setItemViewModel(@Nullable FootHistoryPresenter ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only handled slot; a notification from any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModel((FootHistoryPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModel(FootHistoryPresenter ItemViewModel, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which leads ViewDataBinding to request a
        // rebind. Other field ids are ignored.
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
        // Takes and clears the pending bits under the lock and applies nothing to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
