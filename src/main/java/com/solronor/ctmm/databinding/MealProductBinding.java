/*
 * Concrete binding for the meal product layout. A static table maps ten view ids to slots 1 to 10,
 * the public constructor has mapBindings fill an 11-slot array, and the private constructor hands
 * the cast views to MealProductBaseBinding. Three variables are stored through setVariable or
 * their setters. Dirty bits kept under the instance lock record pending work, and executeBindings
 * clears them without touching any view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.OrderPresenter;
import com.solronor.ctmm.presenter2.AddressPresenter2;
import com.solronor.ctmm.widget.MyListView;
import com.google.android.material.appbar.AppBarLayout;

public class MealProductBinding extends MealProductBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The initializer sets every bit, and the constructor's invalidateAll call replaces that value
     * before construction ends.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvMealTitle3, 3);
        sViewsWithIds.put(R.id.listView, 4);
        sViewsWithIds.put(R.id.constraintLayout, 5);
        sViewsWithIds.put(R.id.ivProdImage, 6);
        sViewsWithIds.put(R.id.tvProdName, 7);
        sViewsWithIds.put(R.id.tvBundledName, 8);
        sViewsWithIds.put(R.id.tvPrice, 9);
        sViewsWithIds.put(R.id.tvDetails, 10);
    }

    public MealProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 11 is one more than the highest slot, 10, leaving slot 0 for the root LinearLayout.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private MealProductBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The five TextViews are passed in the base constructor's order, not slot order: textView1
        // gets slot 8 (tvBundledName), textView2 slot 10 (tvDetails), textView3 slot 3
        // (tvMealTitle3), textView4 slot 9 (tvPrice) and textView5 slot 7 (tvProdName).
        super(bindingComponent, view, 1, (AppBarLayout) bindings[1], (ConstraintLayout) bindings[5], (ImageView) bindings[6], (MyListView) bindings[4], (Toolbar) bindings[2], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has used it; setRootTag then attaches this
        // binding to the view, and invalidateAll runs last so all fields are set first.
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
            // Replaces any earlier bits rather than adding to them; any nonzero value makes
            // hasPendingBindings return true.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the observed AddressPresenter2; any other id reports no change.
                return onChangeMealModel((AddressPresenter2) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMealModel(AddressPresenter2 mealModel, int fieldId) {
        // fieldId 0 is the data binding id for "all properties changed". Only that case marks bit
        // 1 dirty and returns true; single-property changes return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Only stores the value; none of the three setters sets a dirty bit or requests a rebind.
     */
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setMealModel(@Nullable AddressPresenter2 mealModel) {
        this.mealModel = mealModel;
    }

    public void setViewModel(@Nullable OrderPresenter viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 4, 5 and 6 select viewModel, adapter and mealModel. For example, setVariable(6, m)
        // casts m to AddressPresenter2 and stores it, while an unknown id returns false.
        if (4 == variableId) {
            setViewModel((OrderPresenter) variable);
        } else if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else if (6 == variableId) {
            setMealModel((AddressPresenter2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound; only the dirty flags are cleared.
        long dirtyFlags;
        // Reading and clearing under the lock keeps a concurrent onChangeMealModel from setting
        // its bit between the read and the reset.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
