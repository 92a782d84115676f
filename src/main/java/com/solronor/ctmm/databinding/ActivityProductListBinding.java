/*
 * Binds the product list layout, exposes its app bar, toolbar and ListView, and holds a
 * ProductListPresenter and a ProductListModel that setVariable assigns by id. One local observable
 * slot is reserved. A change reported for slot 0 goes to onChangeViewModel, which sets bit 1 and,
 * by returning true, requests a rebind. executeBindings only takes and clears the flags, and the
 * presenter and view-model setters only store their arguments.
 */
package com.solronor.ctmm.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.ProductListPresenter;
import com.solronor.ctmm.presenter.model.ProductListModel;

public class ActivityProductListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final AppBarLayout appBarLayout;

    public final ListView listView;

    private long mDirtyFlags = -1L;

    private ProductListPresenter presenter;

    private final LinearLayout linearLayout;

    public final Toolbar toolbar;

    private ProductListModel viewModel;

    static {
        // Slot numbers must match the casts in the constructor: listView is slot 3 and is cast to
        // ListView.
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }

    public ActivityProductListBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one local observable slot, id 0, which onFieldChange routes to
        // onChangeViewModel.
        super(bindingComponent, root, 1);

        // Four slots: the root at 0 plus the three views mapped by id.
        Object[] objs = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);

        this.appBarLayout = (AppBarLayout) objs[1];

        this.listView = (ListView) objs[3];

        this.linearLayout = (LinearLayout) objs[0];
        // The root's binding tag was needed only to locate it, so it is cleared.
        this.linearLayout.setTag(null);

        this.toolbar = (Toolbar) objs[2];

        this.setRootTag(root);

        // Replaces the initial -1 with bit 4 and schedules the first pass.
        invalidateAll();
    }

    public static ActivityProductListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other root, including one with a
        // null tag, ends in the RuntimeException below.
        if ("layout/activity_product_list_0".equals(view.getTag()))
            return new ActivityProductListBinding(bindingComponent, view);


        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityProductListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds through the tag check.
        return bind(inflater.inflate(R.layout.activity_product_list, null, false), bindingComponent);
    }

    public static ActivityProductListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityProductListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_product_list, root, attachToRoot, bindingComponent);
    }

    /**
     * Field id 0 is the id for a change of the whole object, so only that id sets bit 1. Other ids
     * return false and request no rebind.
     */
    private boolean onChangeViewModel(ProductListModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only takes and clears the flags, so hasPendingBindings returns false once the pass has
        // run.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public ProductListPresenter getPresenter() {
        return this.presenter;
    }

    public ProductListModel getViewModel() {
        return this.viewModel;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full invalidation, which is the only state a pass clears here.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only slot is 0. Any other local id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ProductListModel) object, fieldId);

        }
        return false;
    }

    public void setPresenter(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Id 4 takes the presenter and id 6 the view model. Any other id returns false, which
        // tells the caller that this layout has no such variable.
        switch (variableId) {
            case 4:
                setPresenter((ProductListPresenter) variable);
                return true;
            case 6:
                setViewModel((ProductListModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(ProductListModel viewModel) {
        // Stores the model without registering it in slot 0, sets no flag and requests no rebind.
        this.viewModel = viewModel;
    }
}
