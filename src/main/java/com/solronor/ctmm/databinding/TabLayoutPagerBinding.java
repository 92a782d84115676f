/*
 * Concrete binding for a RelativeLayout holding a TabLayout and a ViewPager. The public
 * constructor has mapBindings fill a three-slot array, with slot 0 for the root and slots 1 and 2
 * for the two views, and the private constructor casts them into the base fields. There are no
 * variables or observed fields, so the only state is dirtyFlags: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings tests it.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solronor.ctmm.R;
import com.google.android.material.tabs.TabLayout;

public class TabLayoutPagerBinding extends TabLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 1 becomes tabLayout and slot 2 becomes viewPager in the private constructor, so
        // these numbers must stay in step with those casts.
        viewsWithIds.put(R.id.tabLayout, 1);
        viewsWithIds.put(R.id.viewPager, 2);
    }

    @NonNull
    private final RelativeLayout boundView;

    public TabLayoutPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, TabLayoutPagerBinding.includes, TabLayoutPagerBinding.viewsWithIds));
    }

    private TabLayoutPagerBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {

        super(bindingComponent, root, 0, (TabLayout) objects[1], (ViewPager) objects[2]);
        this.boundView = (RelativeLayout) objects[0];
        this.boundView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // nothing to bind; only the dirty flags are cleared
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to 0x1, so right after construction hasPendingBindings returns true;
            // once executeBindings writes 0, it returns false.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
