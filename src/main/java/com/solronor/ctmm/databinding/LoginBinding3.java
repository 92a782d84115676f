/*
 * Concrete binding for the login layout. At construction it maps the inflated views into an array
 * by id, hands them to LoginBaseBinding2 and schedules a first rebind. The login presenter and an
 * adapter view holder can be set by name or through setVariable. executeBindings only consumes the
 * dirty flags and writes nothing to the views, so this class puts no content on screen.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.LoginPresenter;
import com.solronor.ctmm.widget.ClearEditText;
import com.google.android.material.appbar.AppBarLayout;

public class LoginBinding3 extends LoginBaseBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout root;
    /**
     * Pending-change bits. The field starts with every bit set, invalidateAll in the constructor
     * overwrites it, and executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.AppBarLayout01, 1);
        LoginBinding3.sViewsWithIds.put(R.id.toolbar, 2);
        LoginBinding3.sViewsWithIds.put(R.id.loginName, 3);
        LoginBinding3.sViewsWithIds.put(R.id.btnSendCode, 4);
        LoginBinding3.sViewsWithIds.put(R.id.verCode, 5);
        LoginBinding3.sViewsWithIds.put(R.id.loginPwd, 6);
        LoginBinding3.sViewsWithIds.put(R.id.cbVisiblePwd, 7);
        LoginBinding3.sViewsWithIds.put(R.id.userName, 8);
        LoginBinding3.sViewsWithIds.put(R.id.recomCode, 9);
        LoginBinding3.sViewsWithIds.put(R.id.cbBindWx, 10);
        LoginBinding3.sViewsWithIds.put(R.id.btnBindWx, 11);
        LoginBinding3.sViewsWithIds.put(R.id.btnSubmit, 12);
        LoginBinding3.sViewsWithIds.put(R.id.tvLogin, 13);
    }

    public LoginBinding3(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, LoginBinding3.sIncludes, LoginBinding3.sViewsWithIds));
    }

    private LoginBinding3(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slot numbers must match the table above. For example, R.id.btnBindWx was put at 11, so
        // array[11] is passed as bindWxButton; a wrong index throws ClassCastException or binds
        // the wrong view.
        super(bindingComponent, view, 0, (AppBarLayout)array[1], (Button)array[11], (Button)array[4], (Button)array[12], (CheckBox)array[10], (CheckBox)array[7], (EditText)array[3], (ClearEditText)array[6], (ClearEditText)array[9], (Toolbar)array[2], (TextView)array[13], (ClearEditText)array[8], (ClearEditText)array[5]);
        this.root = (LinearLayout)array[0];
        // Clears the root's tag once mapping is done, then setRootTag ties the inflated view to
        // this binding.
        this.root.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Like setLoginModel, this only stores the value: it sets no dirty bit and requests no rebind.
     */
    public void setAdapter(@Nullable final cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder adapter) {
        this.adapter = adapter;
    }

    public void setLoginModel(@Nullable final LoginPresenter loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        if (2 == n) {
            this.setLoginModel((LoginPresenter)o);
        }
        else {
            if (1 != n) {
                return false;
            }
            this.setAdapter((cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder)o);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
