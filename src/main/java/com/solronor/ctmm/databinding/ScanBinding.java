/*
 * Binds one layout's 13 slots (the root plus 12 ids) to ScanBaseBinding and adds the variable
 * handling: setVariable routes ids 4 and 6 to setModel and setPresenter, which only store the
 * value. One observable field slot is reserved, and a change on that slot with property id 0 sets
 * dirty bit 0x1, while invalidateAll sets bit 0x4. executeBindings clears all bits but applies
 * nothing to the views.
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
import com.solronor.ctmm.presenter.MeasurePresenter;
import com.solronor.ctmm.presenter2.VideoPresenter;

public class ScanBinding extends ScanBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // View ids and their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.relVideo, 3);
        sViewsWithIds.put(R.id.ivVideo, 4);
        sViewsWithIds.put(R.id.gifImageView, 5);
        sViewsWithIds.put(R.id.ivScanDevice, 6);
        sViewsWithIds.put(R.id.tvTips, 7);
        sViewsWithIds.put(R.id.relSearch, 8);
        sViewsWithIds.put(R.id.linearDevice, 9);
        sViewsWithIds.put(R.id.searchTitle, 10);
        sViewsWithIds.put(R.id.tvSearch, 11);
        sViewsWithIds.put(R.id.listView, 12);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 covers slot 0 for the root and slots 1 to 12 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observable fields the base class tracks;
        // onFieldChange below handles index 0, the only one.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (pl.droidsonroids.gif.GifImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.solronor.ctmm.widget.MyListView) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a presenter property change and bit 0x4 a full invalidation. Construction
     * leaves 4, so hasPendingBindings stays true until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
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
        boolean variableSet = true;
        // Id 4 selects the MeasurePresenter model and id 6 the VideoPresenter presenter. A value
        // of the wrong type throws ClassCastException, and any other id returns false.
        if (4 == variableId) {
                setModel((MeasurePresenter) variable);
        }
        else if (6 == variableId) {
                setPresenter((VideoPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setPresenter(@Nullable VideoPresenter presenter) {
        // Stores the reference only; it neither sets a dirty bit nor requests a rebind.
        this.presenter = presenter;
    }
    @Override
    public void setModel(@Nullable MeasurePresenter model) {
        this.model = model;
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int sId) {
        switch (index) {
            case 0 :
                // Field index 0 is treated as a VideoPresenter; any other index reports no change.
                return onChangePresenter((VideoPresenter) obj, sId);
        }
        return false;
    }
    private boolean onChangePresenter(VideoPresenter presenter, int sId) {
        // Only property id 0 counts: it sets bit 0x1 under the lock and returns true. For example,
        // flags of 0 become 1, and hasPendingBindings turns true.
        if (sId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears all bits at once, for example 0x5 after an invalidation plus a
        // presenter change, and then binds nothing.
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
    }

}
