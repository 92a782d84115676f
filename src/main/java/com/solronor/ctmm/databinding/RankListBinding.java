/*
 * Concrete binding for the rank list screen. It maps the app bar, toolbar, two images, a
 * MyListView and eight text views by id into RankListBaseBinding, then schedules a first rebind.
 * It has no variables or observed fields, so a binding pass only clears the dirty flag, and this
 * class writes nothing to the views.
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
import com.solronor.ctmm.widget.MyListView;
import com.google.android.material.appbar.AppBarLayout;

public class RankListBinding extends RankListBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout root;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.AppBarLayout01, 1);
        RankListBinding.sViewsWithIds.put(R.id.toolbar, 2);
        RankListBinding.sViewsWithIds.put(R.id.ivTop, 3);
        RankListBinding.sViewsWithIds.put(R.id.ivRankIcon, 4);
        RankListBinding.sViewsWithIds.put(R.id.tvRankName, 5);
        RankListBinding.sViewsWithIds.put(R.id.tvUserName, 6);
        RankListBinding.sViewsWithIds.put(R.id.tvIntegral, 7);
        RankListBinding.sViewsWithIds.put(R.id.tvShare, 8);
        RankListBinding.sViewsWithIds.put(R.id.tvPurchase, 9);
        RankListBinding.sViewsWithIds.put(R.id.tvMeasure, 10);
        RankListBinding.sViewsWithIds.put(R.id.tvMagicValue, 11);
        RankListBinding.sViewsWithIds.put(R.id.tvRankTitle, 12);
        RankListBinding.sViewsWithIds.put(R.id.listView, 13);
    }

    public RankListBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, RankListBinding.sIncludes, RankListBinding.sViewsWithIds));
    }

    private RankListBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Arguments follow the order of RankListBaseBinding's constructor, not slot order. For
        // example, array[4] (ivRankIcon) comes before array[3] (ivTop), and array[13], the
        // MyListView, comes fourth.
        super(bindingComponent, view, 0, (AppBarLayout)array[1], (ImageView)array[4], (ImageView)array[3], (MyListView)array[13], (Toolbar)array[2], (TextView)array[7], (TextView)array[11], (TextView)array[10], (TextView)array[9], (TextView)array[5], (TextView)array[12], (TextView)array[8], (TextView)array[6]);
        this.root = (LinearLayout)array[0];
        this.root.setTag((Object)null);
        this.setRootTag(view);
        // Runs last, after every field is assigned, so the first rebind sees a complete binding.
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
        // Only clears the flags under the lock; no view is written.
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
        // One bit is enough: hasPendingBindings turns true here and false after the next
        // executeBindings.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
