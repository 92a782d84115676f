/*
 * Concrete binding for the shopping cart layout, with a ConstraintLayout root and four mapped
 * children. The public constructor has mapBindings fill a five-slot array, and the private
 * constructor casts slots 1 to 4 into the base fields and declares one observable field slot.
 * setVariable routes three ids to setters. onFieldChange passes slot 0 changes to
 * onListModelChanged, which marks a dirty bit that executeBindings clears and hasPendingBindings
 * reads.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.HomePresenter;
import com.solronor.ctmm.presenter2.ShopListPresenter2;
import com.solronor.ctmm.widget.CustomRecyclerView;

public class ShopCartLayoutBinding extends ShopCartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        // The numbers are array slots: R.id.mRecyclerView is slot 1, later cast as recyclerView,
        // and slot 0 is the root.
        viewsWithIds.put(R.id.mRecyclerView, 1);
        viewsWithIds.put(R.id.ivTrace, 2);
        viewsWithIds.put(R.id.ivShopCart, 3);
        viewsWithIds.put(R.id.ivTop, 4);
    }

    @NonNull
    private final ConstraintLayout boundView;

    public ShopCartLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ShopCartLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {

        // Slots are reordered to match the base constructor: slot 3 becomes the shop cart icon, 4
        // the top icon, 2 the trace icon and 1 the recycler view.
        super(bindingComponent, root, 1, (ImageView) objects[3], (ImageView) objects[4], (ImageView) objects[2], (CustomRecyclerView) objects[1]);
        this.boundView = (ConstraintLayout) objects[0];
        this.boundView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a whole-object change, field id 0, counts: it ORs 0x1 into the flags, so flags of 0
     * become 0x1 and a rebind is pending. Other ids return false.
     */
    private boolean onListModelChanged(ShopListPresenter2 listModel, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {

        this.adapter = adapter;
    }

    public void setListModel(@Nullable ShopListPresenter2 listModel) {

        this.listModel = listModel;
    }

    @Override
    public void setViewModel(@Nullable HomePresenter viewModel) {

        this.viewModel = viewModel;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // ids of the generated binding variables
        boolean variableSet = true;
        // Ids 4, 5 and 6 select the view model, adapter and list model; an unknown id returns
        // false.
        if (4 == variableId) {
            setViewModel((HomePresenter) variable);
        } else if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else if (6 == variableId) {
            setListModel((ShopListPresenter2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onListModelChanged((ShopListPresenter2) object, fieldId);
        }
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
            // Overwrites any bits, including the 0x1 from onListModelChanged, with 0x8; the flags
            // stay nonzero until executeBindings resets them.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
