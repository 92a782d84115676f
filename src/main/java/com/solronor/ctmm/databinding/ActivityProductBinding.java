/*
 * Binds the product entry layout and exposes the app bar, toolbar, scan image, product-id EditText
 * and product row as fields for callers to wire up. It binds no variables, so invalidateAll and
 * executeBindings only set and clear one dirty bit. bind accepts only a root that carries this
 * layout's tag. inflate either inflates detached and binds, or delegates to DataBindingUtil with a
 * parent.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solronor.ctmm.R;

public class ActivityProductBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final AppBarLayout appBarLayout;

    private long mDirtyFlags = -1L;

    public final LinearLayout linearProduct;

    private final LinearLayout linearLayout;

    public final EditText productIdEdit;

    public final ImageView scanImage;

    public final Toolbar toolbar;

    static {
        // Ids fill slots 1 to 5 and the root takes slot 0. Each number must match the cast in the
        // constructor, for example ivScan at 3 becomes scanImage.
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivScan, 3);
        sViewsWithIds.put(R.id.etProductID, 4);
        sViewsWithIds.put(R.id.linearProduct, 5);
    }

    public ActivityProductBinding(DataBindingComponent bindingComponent, View root) {
        // No local observable slots are reserved.
        super(bindingComponent, root, 0);

        // Six slots: the root plus five views mapped by id.
        Object[] objs = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);

        this.appBarLayout = (AppBarLayout) objs[1];

        this.productIdEdit = (EditText) objs[4];

        this.scanImage = (ImageView) objs[3];

        this.linearProduct = (LinearLayout) objs[5];

        this.linearLayout = (LinearLayout) objs[0];
        // The root's binding tag was needed only by mapBindings, so it is cleared.
        this.linearLayout.setTag(null);

        this.toolbar = (Toolbar) objs[2];

        this.setRootTag(root);

        // Replaces the initial -1 with bit 1 and schedules the first pass.
        invalidateAll();
    }

    public static ActivityProductBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, including a null tag, with a
        // RuntimeException.
        if ("layout/activity_product_0".equals(view.getTag()))
            return new ActivityProductBinding(bindingComponent, view);


        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds.
        return bind(inflater.inflate(R.layout.activity_product, null, false), bindingComponent);
    }

    public static ActivityProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityProductBinding) DataBindingUtil.inflate(inflater, R.layout.activity_product, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        // Only takes and clears the flags, so hasPendingBindings returns false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because nothing is registered.
        return false;
    }

    /**
     * Rejects every variable id, because the layout declares none.
     */
    public boolean setVariable(int variableId, Object variable) {

        return false;
    }
}
