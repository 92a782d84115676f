/*
 * Binds a layout of fourteen id-bearing views, plus a RelativeLayout root, to the view fields of
 * ProductListBaseBinding. The static table gives each view id a slot. mapBindings fills an array
 * by those slots, and the private constructor passes the slots on by position. Dirty state is one
 * long guarded by this object's lock: invalidateAll and field changes set bits, hasPendingBindings
 * reads them, and executeBindings clears them without writing to any view. The three variable
 * setters only store references.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.OrderPresenter;
import com.solronor.ctmm.presenter2.AddressPresenter2;

public class FragmentAddressBindingImpl extends ProductListBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids take slots 1 to 14. A new view id needs an unused
        // slot number and a matching cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.addrConstraintLayout, 3);
        sViewsWithIds.put(R.id.tvNameTitle, 4);
        sViewsWithIds.put(R.id.tvUserName, 5);
        sViewsWithIds.put(R.id.tvAddressTitle, 6);
        sViewsWithIds.put(R.id.tvAddress, 7);
        sViewsWithIds.put(R.id.tvNewAddress, 8);
        sViewsWithIds.put(R.id.tvMealTitle, 9);
        sViewsWithIds.put(R.id.tvMealTitle2, 10);
        sViewsWithIds.put(R.id.ivArrow, 11);
        sViewsWithIds.put(R.id.tvMealTitle3, 12);
        sViewsWithIds.put(R.id.listView, 13);
        sViewsWithIds.put(R.id.tvSubmit, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout2;

    public FragmentAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is slot 0 plus the highest slot, 14, so it has to grow if a higher slot is
        // added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields tracked, which matches the single case 0 in
        // onFieldChange. The casts follow the base constructor's parameter order, not slot order:
        // for example, slot 7 (tvAddress) is the sixth view passed.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (com.solronor.ctmm.widget.MyListView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag records this binding against root, so the
        // binding can be looked up from the view.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set. By this point the mDirtyFlags initializer has run,
        // and this call replaces its all-ones value with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true. requestRebind is called
                // after the lock is released.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings uses to zero the flags, so the 64-bit
            // value is never seen half-written.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable was not taken. A value
        // of the wrong type for a matched id fails in the cast with ClassCastException.
        if (4 == variableId) {
            setProductListModel((OrderPresenter) variable);
        }
        else if (5 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (6 == variableId) {
            setProductListViewModel((AddressPresenter2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter only stores the reference: no dirty bit is set and no rebind is requested.
     */
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.adapter = Adapter;
    }
    @Override
    public void setProductListViewModel(@Nullable AddressPresenter2 ProductListViewModel) {
        this.productListViewModel = ProductListViewModel;
    }
    @Override
    public void setProductListModel(@Nullable OrderPresenter ProductListModel) {
        this.productListModel = ProductListModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only tracked slot. A change on any other slot returns false and
        // leaves the flags as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeAddressModel((AddressPresenter2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddressModel(AddressPresenter2 AddressModel, int fieldId) {
        // Only property id 0 counts. For example, flags at 0x8 become 0x8 | 0x1 = 0x9, and any
        // other property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. A change that arrives after this sets a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
