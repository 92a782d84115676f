/*
 * Builds the address form binding from an inflated view tree. A static id-to-index table tells
 * mapBindings where to place each view, and the private constructor casts those slots into the
 * parent's fields. Pending work is tracked in a single long of bit flags guarded by the object's
 * lock. invalidateAll sets the full-rebind bit and requests a rebind, hasPendingBindings reports
 * whether any bit is set, and executeBindings takes the bits and clears them. Variables arrive by
 * numeric id through setVariable, which routes them to typed setters that store the reference.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.AddressPresenter;
import com.solronor.ctmm.presenter2.ContentPresenter;
import com.solronor.ctmm.widget.SimpleToolbar;

public class AddressEditBindingImpl extends AddressEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the bindings array. Index 0 is left for the
        // root, so the 14 ids fill indices 1 to 14 of the 15 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.simpleToolbar, 1);
        sViewsWithIds.put(R.id.tv_name_title, 2);
        sViewsWithIds.put(R.id.etName, 3);
        sViewsWithIds.put(R.id.tv_phone_title, 4);
        sViewsWithIds.put(R.id.etPhone, 5);
        sViewsWithIds.put(R.id.tv_address_title, 6);
        sViewsWithIds.put(R.id.tvDistrict, 7);
        sViewsWithIds.put(R.id.ivLocation, 8);
        sViewsWithIds.put(R.id.tv_datails_title, 9);
        sViewsWithIds.put(R.id.etDetailsAddress, 10);
        sViewsWithIds.put(R.id.tv_default_title, 11);
        sViewsWithIds.put(R.id.tv_default_content, 12);
        sViewsWithIds.put(R.id.checkBox, 13);
        sViewsWithIds.put(R.id.btnSubmit, 14);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public AddressEditBindingImpl(@Nullable DataBindingComponent bindingComponent
            , @NonNull View root) {
        // mapBindings walks the root's tree and returns a 15-element array: one slot for the root
        // plus one for each id registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private AddressEditBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The single local field slot (localFieldCount 1) is the one onFieldChange handles as case
        // 0. The array indices must match the table in the static block; for example, etName is
        // registered at 3 and read from bindings[3].
        super(bindingComponent, root, 1
            , (Button) bindings[14]
            , (CheckBox) bindings[13]
            , (EditText) bindings[10]
            , (EditText) bindings[3]
            , (EditText) bindings[5]
            , (ImageView) bindings[8]
            , (SimpleToolbar) bindings[1]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // All bits set marks everything as pending until invalidateAll narrows it to the
        // full-rebind bit.
        this.dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker used while locating bindings; setRootTag then
        // attaches this binding to the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. Assigning it, rather than OR-ing it in, replaces any
                // narrower pending bits with that single bit.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll or from a field change, counts as pending
            // work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4, 5 and 6 are routed to their typed setters with a cast, so a value of the wrong
        // type throws ClassCastException. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (4 == variableId) {
            setViewModel((AddressPresenter) variable);
        }
        else if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (6 == variableId) {
            setItemViewModel((ContentPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AddressPresenter viewModel) {
        this.viewModel = viewModel;
    }
    public void setItemViewModel(@Nullable ContentPresenter itemViewModel) {
        this.itemViewModel = itemViewModel;
    }
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModel((ContentPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModel(ContentPresenter ItemViewModel, int fieldId) {
        // fieldId 0 signals that the whole observed object changed. It is recorded as bit 0x1, and
        // returning true tells the framework a rebind is wanted; any other field id returns false.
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
            // The flags are copied and zeroed inside the lock, so a change arriving during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
