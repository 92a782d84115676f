/*
 * Connects the inflated profile editing layout to EditProfileBinding. A static table maps eighteen
 * view ids to array slots, and the constructor resolves those views and passes them up. A bit
 * field tracks what needs rebinding: invalidateAll and the view model change callback set bits,
 * hasPendingBindings reports whether any bit is set, and executeBindings clears them. No view is
 * updated from a variable, so the setters only store references.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.UserPresenter;
import com.solronor.ctmm.presenter2.ChestHistoryPresenter2;
import com.solronor.ctmm.widget.MyListView;
import com.google.android.material.appbar.AppBarLayout;

public class EditProfileBindingImpl extends EditProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not in the table; the
     * constructor reads it as the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public EditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: slot 0 plus slots 1 through 18 from sViewsWithIds. A new index
        // above 18 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private EditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; onFieldChange handles only local field 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[1]
            , (EditText) bindings[9]
            , (EditText) bindings[11]
            , (EditText) bindings[7]
            , (EditText) bindings[12]
            , (Button) bindings[18]
            , (MyListView) bindings[15]
            , (MyListView) bindings[17]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[6]
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[13]
            , (Toolbar) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        // Leaves only bit 0x4 set, replacing the all-ones start value of mDirtyFlags.
        // hasPendingBindings then reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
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
        boolean variableSet = true;
        // Only variable ids 4 and 6 belong to this layout. Any other id returns false and stores
        // nothing.
        if (4 == variableId) {
            setEditUser((UserPresenter) variable);
        }
        else if (6 == variableId) {
            setEditViewModel((ChestHistoryPresenter2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditUser(@Nullable UserPresenter EditUser) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mEditUser = EditUser;
    }
    @Override
    public void setEditViewModel(@Nullable ChestHistoryPresenter2 EditViewModel) {
        this.mEditViewModel = EditViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditViewModel((ChestHistoryPresenter2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditViewModel(ChestHistoryPresenter2 EditViewModel, int fieldId) {
        // Only field id 0, the id for a change to the whole object, sets bit 0x1 and returns true.
        // Any other property id is ignored and returns false.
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
        // no view in this layout is bound to a variable, so only the flags are cleared
        synchronized(this) {
            // The flags are copied and reset under the lock, so bits set by another thread after
            // this point survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
