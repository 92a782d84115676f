/*
 * Concrete binding for the product search layout, with a RelativeLayout root and fifteen mapped
 * child views. The public constructor has mapBindings fill a sixteen-slot array, and the private
 * constructor casts each slot into the matching base field and declares one observable field slot.
 * setVariable routes three ids to setters for the view model, adapter and search model.
 * onFieldChange sends slot 0 changes to onSearchModelChanged, which sets a dirty bit that
 * executeBindings clears and hasPendingBindings tests.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.HomePresenter2;
import com.solronor.ctmm.presenter2.ShopHomePresenter;
import com.solronor.ctmm.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchProductBinding extends SearchBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        // The numbers are the indices that the private constructor casts; for example,
        // R.id.ivClose is slot 15 and becomes closeIcon, while slot 0 stays reserved for the root.
        viewsWithIds.put(R.id.ivTitleBar, 1);
        viewsWithIds.put(R.id.linearTop, 2);
        viewsWithIds.put(R.id.ivVoicer, 3);
        viewsWithIds.put(R.id.etSearchProd, 4);
        viewsWithIds.put(R.id.ivScan, 5);
        viewsWithIds.put(R.id.refreshLayout, 6);
        viewsWithIds.put(R.id.mRecyclerView, 7);
        viewsWithIds.put(R.id.ivTrace, 8);
        viewsWithIds.put(R.id.ivShopCart, 9);
        viewsWithIds.put(R.id.ivTop, 10);
        viewsWithIds.put(R.id.rlPopupUserLoginFrame, 11);
        viewsWithIds.put(R.id.view_bg, 12);
        viewsWithIds.put(R.id.llIconHomePage, 13);
        viewsWithIds.put(R.id.ivIconHomePage, 14);
        viewsWithIds.put(R.id.ivClose, 15);
    }

    public SearchProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    private SearchProductBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {

        // A local field count of 1 reserves observable slot 0, the one onFieldChange handles; the
        // root at slot 0 of the view array becomes rootLayout.
        super(bindingComponent, root, 1, (EditText) objects[4], (ImageView) objects[15], (ImageView) objects[14], (ImageView) objects[5], (ImageView) objects[9], (ImageView) objects[1], (ImageView) objects[10], (ImageView) objects[8], (ImageView) objects[3], (RelativeLayout) objects[2], (LinearLayout) objects[13], (CustomRecyclerView) objects[7], (SmartRefreshLayout) objects[6], (RelativeLayout) objects[0], (RelativeLayout) objects[11], (View) objects[12]);
        // The root has no separate boundView field here, so its tag is cleared through rootLayout.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks bit 0x1 dirty only for a whole-object change; for example, flags of 0 become 0x1 and
     * hasPendingBindings turns true. Any specific field id is ignored and returns false.
     */
    private boolean onSearchModelChanged(ShopHomePresenter searchModel, int fieldId) {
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

    public void setSearchModel(@Nullable ShopHomePresenter searchModel) {

        this.searchModel = searchModel;
    }

    @Override
    public void setViewModel(@Nullable HomePresenter2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // ids of the generated binding variables
        boolean variableSet = true;
        // Ids 4, 5 and 6 map to the view model, adapter and search model; other ids return false
        // so the caller knows this binding did not take them.
        if (4 == variableId) {
            setViewModel((HomePresenter2) variable);
        } else if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else if (6 == variableId) {
            setSearchModel((ShopHomePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observable slot 0 exists, because the constructor passed a local field count of 1;
        // any other slot returns false.
        switch (localFieldId) {
        case 0 :
            return onSearchModelChanged((ShopHomePresenter) object, fieldId);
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
            // Assigns 0x8 instead of ORing, so any bit set by onSearchModelChanged is replaced;
            // either way the flags stay nonzero until executeBindings runs.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
