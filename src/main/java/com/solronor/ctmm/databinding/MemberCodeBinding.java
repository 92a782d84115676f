/*
 * Concrete binding for the member code screen. It maps the app bar, toolbar, title, member code
 * text and QR code image from the inflated layout into the fields of ToolbarBaseBinding. The class
 * has no variable fields, so setVariable, onFieldChange and executeBindings only fulfil the
 * ViewDataBinding contract. The single dirty bit that invalidateAll sets is cleared on the first
 * executeBindings pass.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.google.android.material.appbar.AppBarLayout;

public class MemberCodeBinding extends ToolbarBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout root;

    private long dirtyFlags = -1L;

    static {
        MemberCodeBinding.sViewsWithIds.put(R.id.AppBarLayout01, 1);
        MemberCodeBinding.sViewsWithIds.put(R.id.toolbar, 2);
        MemberCodeBinding.sViewsWithIds.put(R.id.tv_title, 3);
        MemberCodeBinding.sViewsWithIds.put(R.id.mermberCode, 4);
        MemberCodeBinding.sViewsWithIds.put(R.id.qrCode, 5);
    }

    public MemberCodeBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, MemberCodeBinding.sIncludes, MemberCodeBinding.sViewsWithIds));
    }

    private MemberCodeBinding(final DataBindingComponent bindingComponent, final View view, final Object[] objects) {
        // The base takes the app bar, title text, share icon, toolbar and title label in that
        // order. Here slot 4 (mermberCode) is passed as titleText, slot 5 (qrCode) as shareIcon
        // and slot 3 (tv_title) as titleLabel.
        super(bindingComponent, view, 0, (AppBarLayout) objects[1], (TextView) objects[4], (ImageView) objects[5], (Toolbar) objects[2], (TextView) objects[3]);
        root = (LinearLayout) objects[0];
        root.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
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
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: hasPendingBindings reports true from here until the next
            // executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
