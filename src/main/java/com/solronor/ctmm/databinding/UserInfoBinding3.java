/*
 * Concrete binding for a screen with an app bar, a toolbar, a LinearLayout, an ImageView, a
 * nickname TextView and a CheckBox under a LinearLayout root; it finds these by id and hands them
 * to CheckBinding. setVariable routes ids 4 and 6 to setDocModel and setAccount, which store into
 * the inherited fields docModel and docItemViewModel. mDirtyFlags is shared under the object's
 * lock: invalidateAll sets 0x4, onChangeAccountModel ORs in 0x1 for observed slot 0, and
 * executeBindings clears both.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.google.android.material.appbar.AppBarLayout;

public class UserInfoBinding3 extends CheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.linearData, 3);
        sViewsWithIds.put(R.id.iv_man, 4);
        sViewsWithIds.put(R.id.tvNickName, 5);
        sViewsWithIds.put(R.id.switch_bttton, 6);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * 7 slots: the highest mapped index, 6, plus slot 0 for the root.
     */
    public UserInfoBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UserInfoBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single slot onFieldChange handles. Views go in
        // CheckBinding's parameter order, not slot order; the CheckBox with id switch_bttton is
        // slot 6.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[1]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (CheckBox) bindings[6]
                , (Toolbar) bindings[2]
                , (TextView) bindings[5]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaced with 0x4 by the constructor's invalidateAll call, since field initializers run
     * right after the superclass constructor returns.
     */
    private long mDirtyFlags = -1L;

    /**
     * Sets 0x4, a different bit from the 0x1 that onChangeAccountModel sets; any nonzero value
     * keeps hasPendingBindings true until executeBindings runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, and requestRebind() is called only after the lock is released.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 4 goes to setDocModel and id 6 to setAccount; other ids return false. A non-null
        // value of another type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setDocModel((com.solronor.ctmm.presenter.SubaccountPresenter) variable);
        } else if (6 == variableId) {
            setAccount((com.solronor.ctmm.presenter2.UserListPresenter3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The UserListPresenter3 is stored in the inherited field docItemViewModel; like setDocModel,
     * it sets no dirty bit and requests no rebind.
     */
    public void setAccount(@Nullable com.solronor.ctmm.presenter2.UserListPresenter3 Account) {
        this.docItemViewModel = Account;
    }

    public void setDocModel(@Nullable com.solronor.ctmm.presenter.SubaccountPresenter DocModel) {
        this.docModel = DocModel;
    }

    /**
     * Slot 0 is cast to UserListPresenter3, so an object of another type arriving there would
     * throw ClassCastException.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountModel((com.solronor.ctmm.presenter2.UserListPresenter3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountModel(com.solronor.ctmm.presenter2.UserListPresenter3 AccountModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Clears the dirty flags; this layout has no binding expressions to run.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
