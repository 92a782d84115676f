/*
 * Binds the user settings layout's 23 mapped views into the fields of MeasureBinding. The public
 * constructor has mapBindings fill a 24-slot array from the view tree using the static id table.
 * The private constructor casts each slot and passes it on in the superclass parameter order,
 * keeping slot 0 as the root LinearLayout. No observable fields are tracked, so the dirty flag
 * becomes nonzero only through its initializer and invalidateAll, and executeBindings clears it.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.google.android.material.appbar.AppBarLayout;

import pl.droidsonroids.gif.GifImageView;

public class UserSettingsBinding extends MeasureBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.relUserData, 4);
        sViewsWithIds.put(R.id.iv_man, 5);
        sViewsWithIds.put(R.id.tvNickName, 6);
        sViewsWithIds.put(R.id.switch_bttton, 7);
        sViewsWithIds.put(R.id.ivLast, 8);
        sViewsWithIds.put(R.id.tvVideo, 9);
        sViewsWithIds.put(R.id.ivIcon, 10);
        sViewsWithIds.put(R.id.tvMethod, 11);
        sViewsWithIds.put(R.id.zeroGifImageView, 12);
        sViewsWithIds.put(R.id.linearResult, 13);
        sViewsWithIds.put(R.id.tvData, 14);
        sViewsWithIds.put(R.id.tvShoulderTips, 15);
        sViewsWithIds.put(R.id.linearNext, 16);
        sViewsWithIds.put(R.id.tvNextTitle, 17);
        sViewsWithIds.put(R.id.gifImageView, 18);
        sViewsWithIds.put(R.id.tvSpakeText, 19);
        sViewsWithIds.put(R.id.linearHelp, 20);
        sViewsWithIds.put(R.id.ivBattery, 21);
        sViewsWithIds.put(R.id.tvBattery, 22);
        sViewsWithIds.put(R.id.linearLast, 23);
    }

    public UserSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 24 is one more than the highest slot, 23, so every mapped view and the root at 0 have a
        // place.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 24, sIncludes, sViewsWithIds));
    }

    private UserSettingsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 is the count of observable local fields, which fits onFieldChange never reporting
        // a change. Views follow MeasureBinding's parameter order: bindings[18] (gifImageView)
        // comes right after the AppBarLayout, and bindings[12] (zeroGifImageView) is last.
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (GifImageView) bindings[18],
         (ImageView) bindings[21], (ImageView) bindings[10], (TextView) bindings[8], (ImageView) bindings[5],
          (LinearLayout) bindings[20], (LinearLayout) bindings[23], (LinearLayout) bindings[16], (LinearLayout) bindings[13],
           (RelativeLayout) bindings[4], (CheckBox) bindings[7], (Toolbar) bindings[2], (TextView) bindings[22],
            (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[17], (TextView) bindings[6],
             (TextView) bindings[15], (TextView) bindings[19], (TextView) bindings[3], (TextView) bindings[9],
              (GifImageView) bindings[12]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapBindings has used it; setRootTag attaches this
        // binding to the view, and invalidateAll comes last so every field is assigned first.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns false for every call, so an observable change never requests a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int bitFlags) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound; only the dirty flags are cleared.
        long dirtyFlags;
        // Read and reset together under the lock that invalidateAll also takes, so the flag is
        // never half-updated between the two steps.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
