/*
 * Binds a login layout. mapBindings gathers the RelativeLayout root and 12 id-mapped views into a
 * 13-slot array, and the constructor passes them to LoginBaseBinding in its parameter order.
 * setVariable accepts two variables, the view model and the presenter, and stores them. No
 * observable slots are registered and executeBindings() writes nothing to views, so the dirty flag
 * only signals that a pass is pending.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.LoginPresenter;
import com.solronor.ctmm.widget.ClearEditText;

public class LoginBinding2 extends LoginBaseBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public LoginBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: index 0 for the root and 1 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the static block. For example, agreeCheckBox is mapped to 10,
        // so bindings[10] is passed as the base constructor's first view argument.
        super(bindingComponent, root, 0, (CheckBox) bindings[10], (ImageView) bindings[1], (Button) bindings[6], (CheckBox) bindings[4], (ClearEditText) bindings[2], (ClearEditText) bindings[3], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[7], (ImageView) bindings[9]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        // Sets the initial flag and schedules the first pass after every field is ready.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only flag set here. hasPendingBindings() stays true until executeBindings() clears it.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observable slot count passed up is 0, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 selects the view model and id 1 the presenter. Any other id returns false, telling
        // the caller that this binding does not hold that variable. A value of the wrong type
        // fails the cast with ClassCastException.
        if (2 == variableId) {
            this.setViewModel((LoginPresenter) variable);
        } else if (1 == variableId) {
            this.setPresenter((cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setPresenter(@Nullable cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder Presenter) {
        // Stores the value only. No dirty bit is set, and executeBindings() writes nothing into views.
        this.presenter = Presenter;
    }

    public void setViewModel(@Nullable LoginPresenter ViewModel) {
        // Like setPresenter, this only stores the value; it marks nothing dirty and requests no
        // rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears the flag under the lock; nothing else happens in the pass.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Indices 1 to 12 fix the positions the constructor casts from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_logo, 1);
        sViewsWithIds.put(R.id.loginName, 2);
        sViewsWithIds.put(R.id.loginPwd, 3);
        sViewsWithIds.put(R.id.cbRemeberPwd, 4);
        sViewsWithIds.put(R.id.tvForgetPwd, 5);
        sViewsWithIds.put(R.id.btnLogin, 6);
        sViewsWithIds.put(R.id.tvRegister, 7);
        sViewsWithIds.put(R.id.three_title, 8);
        sViewsWithIds.put(R.id.wxLogin, 9);
        sViewsWithIds.put(R.id.agreeCheckBox, 10);
        sViewsWithIds.put(R.id.tvAgree, 11);
        sViewsWithIds.put(R.id.tvPolicy, 12);
    }
}
