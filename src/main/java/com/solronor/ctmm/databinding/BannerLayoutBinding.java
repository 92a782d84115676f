/*
 * Concrete binding for a ConstraintLayout root that holds one Banner. The public constructor asks
 * mapBindings for a two-slot array, with slot 0 for the root and slot 1 for the R.id.banner view,
 * and the private constructor casts those slots into the fields. All state lives in dirtyFlags:
 * invalidateAll sets a bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. setVariable accepts only the adapter id.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;

public class BannerLayoutBinding extends BannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;

    static {
        // Maps the banner's view id to slot 1 of the array mapBindings returns; slot 0 is reserved
        // for the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.banner, 1);
    }

    @NonNull
    private final ConstraintLayout boundView;

    public BannerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, BannerLayoutBinding.includes, BannerLayoutBinding.viewsWithIds));
    }

    private BannerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {

        super(bindingComponent, root, 0, (com.youth.banner.Banner) objects[1]);
        this.boundView = (ConstraintLayout) objects[0];
        // Clears the tag that mapBindings used to find the root.
        this.boundView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {

        this.adapter = adapter;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // id of the generated adapter variable
        boolean variableSet = true;
        // Variable id 5 is the adapter; any other id leaves variableSet false, which tells the
        // caller that this binding does not own that variable.
        if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else {
            variableSet = false;
        }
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
            // Replaces the flags rather than ORing into them: after construction they go from -1
            // to 0x2, so hasPendingBindings returns true until executeBindings sets them to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
