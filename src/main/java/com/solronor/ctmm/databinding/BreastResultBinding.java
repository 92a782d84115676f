/*
 * Finds the views of the chest results screen and hands them to the base type's typed fields, with
 * nothing ever bound. The static id table gives each view id its slot in the bindings array. The
 * constructor casts each slot into its base parameter, then invalidateAll schedules one rebind
 * pass, which only clears the flag.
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
 * Binds a layout whose 25 id-only views go to ActivityChestDetailsBinding. There are no bound
 * expressions, so executeBindings() only clears the flags.
 */
public class BreastResultBinding extends ActivityChestDetailsBinding  {

    /**
     * No included layouts, so mapBindings expects none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each put maps a view id to its slot in the bindings array. Slots 1 to 25 are used and
        // slot 0 is the root, which is why mapBindings is given a size of 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.circleImageView, 3);
        sViewsWithIds.put(R.id.tvNickName, 4);
        sViewsWithIds.put(R.id.bodyTitle, 5);
        sViewsWithIds.put(R.id.leftListView, 6);
        sViewsWithIds.put(R.id.rightListView, 7);
        sViewsWithIds.put(R.id.ivHistory, 8);
        sViewsWithIds.put(R.id.relContrast, 9);
        sViewsWithIds.put(R.id.tvBreastShapeLabel, 10);
        sViewsWithIds.put(R.id.tvBreastDroopLabel, 11);
        sViewsWithIds.put(R.id.tvBigSmallChest, 12);
        sViewsWithIds.put(R.id.tvFrontUnderChest, 13);
        sViewsWithIds.put(R.id.tvBreastScaleOut, 14);
        sViewsWithIds.put(R.id.tvBreastElasticLabel, 15);
        sViewsWithIds.put(R.id.linearRank, 16);
        sViewsWithIds.put(R.id.tvTitle, 17);
        sViewsWithIds.put(R.id.tvLastScore, 18);
        sViewsWithIds.put(R.id.circleProgress, 19);
        sViewsWithIds.put(R.id.tvProgress, 20);
        sViewsWithIds.put(R.id.tvBestScore, 21);
        sViewsWithIds.put(R.id.relProgress, 22);
        sViewsWithIds.put(R.id.tvWasitTitle, 23);
        sViewsWithIds.put(R.id.tvProportion, 24);
        sViewsWithIds.put(R.id.seekBar, 25);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public BreastResultBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings is built first and passed to the private constructor, so both
        // the base views and rootLayout come from the same array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private BreastResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which matches onFieldChange
        // returning false. The casts follow the base constructor's parameter order, not slot
        // order; for example, slot 5 (bodyTitle) goes to the ImageView parameter and slot 19 to
        // the progress view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (com.solronor.ctmm.widget.circleprogress.ColorfulRingProgressView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (com.solronor.ctmm.widget.MyListView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[22]
            , (com.solronor.ctmm.widget.MyListView) bindings[7]
            , (com.solronor.ctmm.widget.MySeekBar) bindings[25]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings matched the root by; setRootTag then attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value left by the field initializer with the single 0x1 flag, and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * 0x1 is the only flag, so this leaves hasPendingBindings() reporting a pending pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Returns true for every variable id while storing nothing, so any variable appears
        // accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change is ever reported.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
