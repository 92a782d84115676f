/*
 * Fills DressBaseBinding for one layout. The public constructor collects 19 views: slot 0 for the
 * root plus 18 listed ids. The private constructor passes slots 1 to 18 in the parent's parameter
 * order and keeps the ConstraintLayout root for itself. There are no variables or observed fields,
 * so the dirty flag only tracks whether a rebind was requested, and executeBindings just resets
 * it.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;

public class DressBinding extends DressBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // View ids and their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here index the array built by mapBindings; the highest is 18 (the share
        // image), which is why the array has 19 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBackgound, 3);
        sViewsWithIds.put(R.id.dressRecyclerView, 4);
        sViewsWithIds.put(R.id.tvGo, 5);
        sViewsWithIds.put(R.id.relDot, 6);
        sViewsWithIds.put(R.id.gifImageView, 7);
        sViewsWithIds.put(R.id.tvSay, 8);
        sViewsWithIds.put(R.id.linearDot, 9);
        sViewsWithIds.put(R.id.checkBox1, 10);
        sViewsWithIds.put(R.id.checkBox2, 11);
        sViewsWithIds.put(R.id.checkBox3, 12);
        sViewsWithIds.put(R.id.checkBox4, 13);
        sViewsWithIds.put(R.id.leftListView, 14);
        sViewsWithIds.put(R.id.rightListView, 15);
        sViewsWithIds.put(R.id.linearLight, 16);
        sViewsWithIds.put(R.id.verticalSeekBar, 17);
        sViewsWithIds.put(R.id.ivShare, 18);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public DressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, checkBox1 to checkBox4 come from
        // slots 10 to 13 while dressRecyclerView comes from slot 4, so each cast must follow the
        // id table above, not its position in this list.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (com.solronor.ctmm.widget.banner.BannerRecyclerView) bindings[4]
            , (pl.droidsonroids.gif.GifImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (com.solronor.ctmm.widget.MyListView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.solronor.ctmm.widget.MyListView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.solronor.ctmm.widget.VerticalSeekBar) bindings[17]
            );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the ConstraintLayout's tag before setRootTag attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Begins as -1 but is set to 1 by invalidateAll during construction; 0 means no rebind is
     * pending.
     */
    private long dirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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
        // Accepts any variable id and discards the value, since nothing here stores variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int sId) {
        // No field was registered (the count passed above is 0), so field changes are never
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag under the lock and updates no view.
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
