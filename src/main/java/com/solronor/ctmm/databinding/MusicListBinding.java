/*
 * Concrete binding for a list page: it finds seven views by id under a LinearLayout root, hands
 * them to ListPageBinding, and stores the three bindable values through setters. setVariable
 * routes numeric variable ids to those setters, and onFieldChange sets bit 1 of mDirtyFlags when
 * observed slot 0 changes. invalidateAll sets 8 and executeBindings clears every bit, all under
 * the object's lock. The setters only store values and set no flags.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.CustomRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import pl.droidsonroids.gif.GifImageView;

public class MusicListBinding extends ListPageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Replaced with 8 by the constructor's invalidateAll call, since field initializers run right
     * after the superclass constructor returns.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.mRecyclerView, 3);
        sViewsWithIds.put(R.id.ivMusic, 4);
        sViewsWithIds.put(R.id.ivTrace, 5);
        sViewsWithIds.put(R.id.ivShopCart, 6);
        sViewsWithIds.put(R.id.ivTop, 7);
    }

    /**
     * 8 slots: the highest mapped index, 7, plus slot 0 for the root.
     */
    public MusicListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MusicListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the single slot that onFieldChange handles. The views are not
        // passed in slot order: gifView is ivMusic (slot 4), ivFirst is ivShopCart (6), ivSecond
        // is ivTop (7) and ivThird is ivTrace (5).
        super(bindingComponent, root, 1, (AppBarLayout) bindings[1], (GifImageView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[5], (CustomRecyclerView) bindings[3], (Toolbar) bindings[2]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 8 is the full-dirty value here, a different bit from the 1 that onChangeAccountModel
            // sets. Any nonzero value makes hasPendingBindings() report pending work.
            this.mDirtyFlags = 8;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Ids 4, 5 and 6 go to setUserModel, setListAdapter and setAccountModel; any other id returns
     * false, telling the caller this binding has no such variable. A non-null value of another
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.setUserModel((com.solronor.ctmm.presenter.ShoesListPresenter) variable);
        } else if (5 == variableId) {
            this.setListAdapter((RecyclerView.Adapter) variable);
        } else if (6 == variableId) {
            this.setAccountModel((com.solronor.ctmm.presenter2.CartPresenter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the adapter only; no dirty bit is set and no rebind is requested, so bound views are
     * not refreshed by this call.
     */
    public void setListAdapter(@Nullable RecyclerView.Adapter ListAdapter) {
        this.listAdapter = ListAdapter;
    }

    public void setAccountModel(@Nullable com.solronor.ctmm.presenter2.CartPresenter AccountModel) {
        this.accountModel = AccountModel;
    }

    @Override
    public void setUserModel(@Nullable com.solronor.ctmm.presenter.ShoesListPresenter UserModel) {
        this.userModel = UserModel;
    }

    /**
     * Slot 0 is the only local field, matching the count of 1 passed to the superclass; other
     * slots report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeAccountModel((com.solronor.ctmm.presenter2.CartPresenter) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets bit 1 and returns true; any other property id leaves the flags unchanged
     * and returns false.
     */
    private boolean onChangeAccountModel(com.solronor.ctmm.presenter2.CartPresenter AccountModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    // Clears the dirty flags; this layout has no binding expressions to run.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
