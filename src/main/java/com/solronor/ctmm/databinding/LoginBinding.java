/*
 * Concrete binding that finds eight views in an inflated LinearLayout root, passes them to
 * AbstractLoginBinding, and exposes one variable, a BGABindingViewHolder taken under id 1. The
 * views are located once in the constructor through the id-to-slot table, and the variable is only
 * stored. executeBindings takes and clears the dirty flags without touching any view, so the flags
 * drive nothing but hasPendingBindings.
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

public class LoginBinding extends  AbstractLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers decide which cast argument each view becomes; for example R.id.btnSendCode
        // is slot 4 and reaches the superclass as sendCodeButton, and R.id.btnSubmit is slot 8 and
        // becomes submitButton.
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.loginName, 3);
        sViewsWithIds.put(R.id.btnSendCode, 4);
        sViewsWithIds.put(R.id.verCode, 5);
        sViewsWithIds.put(R.id.loginPwd, 6);
        sViewsWithIds.put(R.id.cbVisiblePwd, 7);
        sViewsWithIds.put(R.id.btnSubmit, 8);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mRoot;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[8]
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.EditText) bindings[3]
                , (com.solronor.ctmm.widget.ClearEditText) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (com.solronor.ctmm.widget.ClearEditText) bindings[5]
        );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the reference only; it sets no dirty bit and requests no rebind.
     */
    public void setAdapter(@Nullable cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder Adapter) {
        this.adapter = Adapter;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
         // Id 1 is routed to setAdapter, where a value of another type throws ClassCastException
         // and null is stored as is. Any other id returns false, which signals that the variable
         // is not handled here.
         if (1 == variableId) {
            setAdapter((cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder) variable);
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the starting -1 with bit 0x2 alone, then asks for a rebind pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
