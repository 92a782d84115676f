package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;

/**
 * Binds a layout with no bound expressions. executeBindings() only clears flags, and the setters only store.
 */
public class TopListBinding extends BaseTopListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mRecyclerView is slot 1 and ivTop is slot 2; the size 3 adds root slot 0.
        sViewsWithIds.put(R.id.mRecyclerView, 1);
        sViewsWithIds.put(R.id.ivTop, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TopListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TopListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field. onFieldChange(localFieldId, ...) accepts only id 0 and routes it to
        // onItemViewModelChanged.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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

    /**
     * Field id 0 sets 0x1 and reports a change, while any other field id reports none. executeBindings() reads
     * no bit, so no view changes either way.
     */
    private boolean onItemViewModelChanged(com.solronor.ctmm.presenter2.MatchClothViewModel ItemViewModel, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Ids 4, 5 and 6 are this layout's variables; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setListViewModel((com.solronor.ctmm.presenter.MatchClothPresenter) variable);
        }
        else if (5 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (6 == variableId) {
            setItemViewModel((com.solronor.ctmm.presenter2.MatchClothViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Any local field other than 0 is ignored. The object is cast to MatchClothItemPresenter,
     * which throws for any other type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onItemViewModelChanged((com.solronor.ctmm.presenter2.MatchClothViewModel) object, fieldId);
    }

    /**
     * None of the three setters sets a flag, so a later executeBindings() pass has nothing new to draw.
     */
    public void setItemViewModel(@Nullable com.solronor.ctmm.presenter2.MatchClothViewModel ItemViewModel) {
        this.itemViewModel = ItemViewModel;
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.adapter = Adapter;
    }
    @Override
    public void setListViewModel(@Nullable com.solronor.ctmm.presenter.MatchClothPresenter ListViewModel) {
        this.listViewModel = ListViewModel;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
