/*
 * Builds the meal list binding from the inflated tree, placing the root, a content layout and four
 * id-registered views in a six-slot array. Variables reach the typed setters through setVariable
 * and are stored on the parent's fields. Pending work lives in a long of bits guarded by the
 * object's lock. invalidateAll sets the full-rebind bit 0x4, a whole-object change on observable
 * slot 0 sets 0x1, and executeBindings takes and clears whatever is set.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.MealPresenter;
import com.solronor.ctmm.presenter2.MealListPresenter;
import com.google.android.material.appbar.AppBarLayout;

public class MealListBindingImpl extends MealListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 2 to 5 come from this table. Indices 0 and 1, the root LinearLayout and the
        // RelativeLayout, have no id entry and are reached through binding tags.
        sViewsWithIds.put(R.id.emptyView, 2);
        sViewsWithIds.put(R.id.AppBarLayout01, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.mealListView, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout contentLayout;

    private long dirtyFlags;

    public MealListBindingImpl(@Nullable DataBindingComponent bindingComponent
            , @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MealListBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The array order differs from the parameter order: emptyView is bindings[2] and
        // mealListView is bindings[5], as registered above.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3]
            , (View) bindings[2]
            , (ListView) bindings[5]
            , (Toolbar) bindings[4]
            );
        this.dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // The content RelativeLayout is kept privately, and its tag is cleared just like the
        // root's.
        contentLayout = (RelativeLayout) bindings[1];
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
        // Only ids 4 and 6 are accepted; any other id, such as 5, returns false.
        if (4 == variableId) {
            setViewModel((MealPresenter) variable);
        }
        else if (6 == variableId) {
            setItemViewModel((MealListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MealPresenter viewModel) {
        this.viewModel = viewModel;
    }
    public void setItemViewModel(@Nullable MealListPresenter itemViewModel) {
        this.itemViewModel = itemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast assumes slot 0 only ever holds a MealListPresenter.
                return onChangeItemViewModel((MealListPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModel(MealListPresenter ItemViewModel, int fieldId) {
        // fieldId 0 means the whole object changed. It sets 0x1 and returns true so that a rebind
        // is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so changes made during the pass are
            // kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
