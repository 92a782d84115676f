/*
 * Binding for a list item whose root view is its only mapped view, built on ListItemBinding. The
 * constructor asks mapBindings for a one-slot array with no id map, so slot 0 is the root.
 * setVariable routes three ids to setters that store the item, the handler and the
 * BGABindingViewHolder in inherited fields. dirtyFlags, set by invalidateAll and cleared by
 * executeBindings, is all that hasPendingBindings checks.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemBinding2 extends ListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;


    private long dirtyFlags = -1L;
    @NonNull
    private final View boundView;

    public ListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // viewsWithIds is null, so only the root, found through its layout tag, fills the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private ListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0);

        boundView = (View) objects[0];
        this.boundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAdapter(@Nullable cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder viewAdapter) {
        this.adapter = viewAdapter;
    }

    public void setItem(@Nullable Object item) {
        this.itemTag = item;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // ids of the generated binding variables
        boolean variableSet = true;
        // Id 2 stores the item, id 3 the handler and id 1 the view holder; any other id returns
        // false.
        if (2 == variableId) {
            setItem(variable);
        } else if (3 == variableId) {
            setHandler(variable);
        } else if (1 == variableId) {
            setAdapter((cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder) variable);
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

    /**
     * setHandler and setItem write different inherited fields: itemModel here and itemTag there.
     */
    public void setHandler(@Nullable Object handler) {
        this.itemModel = handler;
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
            // Sets only bit 0x8, replacing the initial -1, so hasPendingBindings stays true until
            // executeBindings writes 0.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
