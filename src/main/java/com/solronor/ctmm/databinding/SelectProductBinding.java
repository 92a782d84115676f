/*
 * Binds the product selection layout to SelectProductBaseBinding. A static table gives nine view
 * ids slots 1 to 9, mapBindings fills a 10-slot array from the inflated tree, and the private
 * constructor casts those slots into the base class's view fields, with slot 0 as the root
 * RelativeLayout. Dirty state lives in one long guarded by this: invalidateAll and whole-object
 * changes of observed field 0 set it, hasPendingBindings tests it, and executeBindings clears it.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter2.FootHistoryPresenter;
import com.solronor.ctmm.presenter.SubHistoryPresenter;

public class SelectProductBinding extends SelectProductBaseBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * Slots run 1 to 9 with 0 reserved for the root, which gives the 10 passed to mapBindings. For
     * example, R.id.btnSelectProd maps to 9, so bindings[9] is the entry cast to Button.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.AppBarLayout01, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.tvName, 3);
        viewIdMap.put(R.id.linearTitle, 4);
        viewIdMap.put(R.id.tvReMeasure, 5);
        viewIdMap.put(R.id.tvHistory, 6);
        viewIdMap.put(R.id.tvLastTime, 7);
        viewIdMap.put(R.id.listView, 8);
        viewIdMap.put(R.id.btnSelectProd, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public SelectProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns ten entries; slot 0 is the root and slot i holds the view whose id
        // maps to i.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    private SelectProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count for observed field 0. Arguments follow the base
        // constructor's parameter order, not slot order: the button at slot 9 comes second.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (com.solronor.ctmm.widget.MyListView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root, so the layout's top element must be a RelativeLayout for this cast
        // to succeed.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the first rebind is scheduled only after every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 4 overwrites any bit set earlier, such as the 1 from a whole-object
                // change. Any nonzero value keeps hasPendingBindings true until executeBindings
                // resets it.
                lockBindings = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Covers the -1 from the initializer, the 4 from invalidateAll, and the 1 OR-ed in by
            // onChangeSelectProductViewModel.
            if (lockBindings != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids as assigned in the generated BR class
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // In this binding, id 4 goes to setSelectProductViewModel and id 6 to
        // setSelectProductModel. The value is cast first, so a wrong type throws
        // ClassCastException, and any other id returns false without storing anything.
        if (4 == variableId) {
            setSelectProductViewModel((FootHistoryPresenter) variable);
        }
        else if (6 == variableId) {
            setSelectProductModel((SubHistoryPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Both setters only store the reference; neither sets a dirty bit nor requests a rebind.
     */
    public void setSelectProductViewModel(@Nullable FootHistoryPresenter SelectProductViewModel) {
        this.selectProductViewModel = SelectProductViewModel;
    }
    public void setSelectProductModel(@Nullable SubHistoryPresenter SelectProductModel) {
        this.selectProductModel = SelectProductModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The observed object is cast to SubHistoryPresenter, the type
                // setSelectProductModel accepts.
                return onChangeSelectProductViewModel((SubHistoryPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a whole-object change, sets bit 1 and reports the binding dirty by
     * returning true; a single-property change returns false.
     */
    private boolean onChangeSelectProductViewModel(SubHistoryPresenter SelectProductViewModel, int fieldId) {
        // 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    lockBindings |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one synchronized step, and nothing from the
            // snapshot is written to a view, so this call only ends the pending state.
            dirtyFlags = lockBindings;
            lockBindings = 0;
        }
    }
    // dirty flag
    private  long lockBindings = -1;
}
