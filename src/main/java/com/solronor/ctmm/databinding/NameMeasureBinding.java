/*
 * Concrete binding for three text views inside a RelativeLayout. It maps tvName, tvMeasure and
 * tv_cancal by id and passes them to ThreeTextBaseBinding. It holds no variables and binds no
 * expressions, so the dirty flag only records whether the first executeBindings pass is still due.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;

public class NameMeasureBinding extends ThreeTextBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout root;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.tvName, 1);
        NameMeasureBinding.sViewsWithIds.put(R.id.tvMeasure, 2);
        NameMeasureBinding.sViewsWithIds.put(R.id.tv_cancal, 3);
    }

    public NameMeasureBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, NameMeasureBinding.sIncludes, NameMeasureBinding.sViewsWithIds));
    }

    private NameMeasureBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The base takes name, measure and cancel in that order, while the slots are passed as 3,
        // 2, 1. So array[3], the tv_cancal view, becomes nameText, and array[1], tvName, becomes
        // cancelText.
        super(bindingComponent, view, 0, (TextView)array[3], (TextView)array[2], (TextView)array[1]);
        this.root = (RelativeLayout)array[0];
        this.root.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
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
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        // Sets the single bit so that hasPendingBindings reports true until the scheduled rebind
        // runs executeBindings and clears it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
