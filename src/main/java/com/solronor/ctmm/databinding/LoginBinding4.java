/*
 * Finds the views of the login form and passes them to the base type's typed fields, without
 * binding any expression. The static table maps ten view ids to slots 1 to 10, with slot 0 as the
 * root, so mapBindings gets an array size of 11. The constructor then clears the root tag,
 * attaches the binding to root and schedules one pass through invalidateAll.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;

/**
 * Binds a layout with no bound expressions: executeBindings() only clears the flags, and setting loginHandler or
 * adapter changes no view.
 */
public class LoginBinding4 extends BaseLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes cast in the private constructor; for example,
        // R.id.btnSendCode is slot 4 and becomes sendCodeButton.
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.loginName, 3);
        sViewsWithIds.put(R.id.btnSendCode, 4);
        sViewsWithIds.put(R.id.linearPwd, 5);
        sViewsWithIds.put(R.id.verCode, 6);
        sViewsWithIds.put(R.id.loginPwd, 7);
        sViewsWithIds.put(R.id.cbVisiblePwd, 8);
        sViewsWithIds.put(R.id.recomCode, 9);
        sViewsWithIds.put(R.id.btnSumbit, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public LoginBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slots 4 and 10
        // for the two buttons, then 8, 5, 3, 7, 9, 2 and 6.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (com.solronor.ctmm.widget.ClearEditText) bindings[7]
            , (com.solronor.ctmm.widget.ClearEditText) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.solronor.ctmm.widget.ClearEditText) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules a pass, after which
        // hasPendingBindings returns false.
        invalidateAll();
    }

    /**
     * Only clears the flags, so hasPendingBindings() reports nothing pending afterwards; no view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // The invalidate-all bit here is 0x4; nothing in this class sets bits 0x1 or 0x2.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 stores the login handler and id 1 the adapter; any other id changes nothing and
        // returns false. A value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setLoginHandler((com.solronor.ctmm.presenter.LoginPresenter) variable);
        }
        else if (1 == variableId) {
            setAdapter((cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the base constructor, so nothing can report a field
        // change.
        return false;
    }

    public void setAdapter(@Nullable cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder Adapter) {
        // Stores only; no flag or rebind follows.
        this.adapter = Adapter;
    }
    /**
     * Stores only and sets no flag, so hasPendingBindings() stays false after this call.
     */
    public void setLoginHandler(@Nullable com.solronor.ctmm.presenter.LoginPresenter LoginHandler) {
        this.loginHandler = LoginHandler;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
