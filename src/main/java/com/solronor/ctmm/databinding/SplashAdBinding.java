/*
 * Concrete binding for a splash screen with a RelativeLayout root: it finds four views by id,
 * hands them to SplashBinding, and stores the splash and ad models through setters reached from
 * setVariable. mDirtyFlags is shared under the object's lock: invalidateAll sets 0x4,
 * onChangeAdModel ORs in 0x1 when observed slot 0 changes, and executeBindings clears both.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.facebook.drawee.view.SimpleDraweeView;

import pl.droidsonroids.gif.GifImageView;

public class SplashAdBinding extends SplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.simpleDraweeView, 1);
        sViewsWithIds.put(R.id.ivAdvert, 2);
        sViewsWithIds.put(R.id.gifImageView, 3);
        sViewsWithIds.put(R.id.tvSkip, 4);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    /**
     * 5 slots: the highest mapped index, 4, plus slot 0 for the root.
     */
    public SplashAdBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SplashAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 allows the one observed slot that onFieldChange handles; the views
        // go in SplashBinding's parameter order (slots 3, 2, 1, 4), not slot order.
        super(bindingComponent, root, 1
                , (GifImageView) bindings[3]
                , (ImageView) bindings[2]
                , (SimpleDraweeView) bindings[1]
                , (TextView) bindings[4]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The -1 is replaced with 0x4 by invalidateAll in the constructor body, which runs after field
     * initializers.
     */
    private long mDirtyFlags = -1L;

    /**
     * 0x4 is a different bit from the 0x1 that onChangeAdModel sets; either one makes
     * hasPendingBindings return true.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setSplashModel((com.solronor.ctmm.presenter.AdvertPresenter) variable);
        } else if (6 == variableId) {
            setAdModel((com.solronor.ctmm.presenter2.ProfilePresenter2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value only; it sets no dirty bit and requests no rebind.
     */
    public void setAdModel(@Nullable com.solronor.ctmm.presenter2.ProfilePresenter2 AdModel) {
        this.adModel = AdModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdModel((com.solronor.ctmm.presenter2.ProfilePresenter2) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 ORs in 0x1, so a pending 0x4 from invalidateAll is kept; other ids change
     * nothing and return false.
     */
    private boolean onChangeAdModel(com.solronor.ctmm.presenter2.ProfilePresenter2 AdModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Clears the dirty flags; this layout has no binding expressions to run.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public void setSplashModel(@Nullable com.solronor.ctmm.presenter.AdvertPresenter SplashModel) {
        this.splashModel = SplashModel;
    }
}
