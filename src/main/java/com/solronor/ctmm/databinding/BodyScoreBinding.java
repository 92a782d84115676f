/*
 * Binds one layout's views: the public constructor walks the view tree once and collects 23 views
 * into an array, using the slot numbers in a static id table. Slots 1 to 22 go to the parent
 * binding's fields and slot 0 is kept as the root. There are no layout variables or observed
 * fields, so rebinding is only bookkeeping: invalidateAll sets a dirty bit and requests a rebind,
 * hasPendingBindings reports that bit, and executeBindings clears it without touching any view.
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

public class BodyScoreBinding extends ActivityDataDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // View ids and their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array. Slot 0 has no entry here because
        // it holds the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.circleImageView, 3);
        sViewsWithIds.put(R.id.tvNickName, 4);
        sViewsWithIds.put(R.id.bodyTitle, 5);
        sViewsWithIds.put(R.id.leftListView, 6);
        sViewsWithIds.put(R.id.rightListView, 7);
        sViewsWithIds.put(R.id.ivHistory, 8);
        sViewsWithIds.put(R.id.bodyCircumference, 9);
        sViewsWithIds.put(R.id.tvTips, 10);
        sViewsWithIds.put(R.id.styleGridView, 11);
        sViewsWithIds.put(R.id.styleGridView2, 12);
        sViewsWithIds.put(R.id.linearRank, 13);
        sViewsWithIds.put(R.id.tvTitle, 14);
        sViewsWithIds.put(R.id.tvLastScore, 15);
        sViewsWithIds.put(R.id.circleProgress, 16);
        sViewsWithIds.put(R.id.tvProgress, 17);
        sViewsWithIds.put(R.id.tvBestScore, 18);
        sViewsWithIds.put(R.id.relProgress, 19);
        sViewsWithIds.put(R.id.tvWasitTitle, 20);
        sViewsWithIds.put(R.id.tvProportion, 21);
        sViewsWithIds.put(R.id.seekBar, 22);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public BodyScoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 23 must exceed the largest slot in the table (22, the seek bar), or the array
        // could not hold every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private BodyScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then casts each slot to the type the parent expects, in the
        // parent's parameter order rather than slot order; for example the ring progress view
        // comes from slot 16 and the seek bar from slot 22.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (com.solronor.ctmm.widget.circleprogress.ColorfulRingProgressView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (com.solronor.ctmm.widget.MyListView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.solronor.ctmm.widget.MyListView) bindings[7]
            , (com.solronor.ctmm.widget.MySeekBar) bindings[22]
            , (com.solronor.ctmm.widget.MyGridView) bindings[11]
            , (com.solronor.ctmm.widget.MyGridView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's own tag; setRootTag then attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 1, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        } requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and the value is ignored because nothing here
        // stores variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int sId) {
        // The field count passed to the base class is 0, so a field change is never reported as
        // marking the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only reads and clears the dirty bit, so hasPendingBindings is false afterwards; no view
        // is changed.
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
    }

}
