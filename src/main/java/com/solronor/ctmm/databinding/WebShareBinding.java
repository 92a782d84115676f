/*
 * Concrete binding for a web page with a LinearLayout root: it finds the toolbar, progress bar,
 * BridgeWebView and ImageView by id and hands them to WebPageBinding. With no variables and no
 * observed objects, setVariable and onFieldChange do no work. mDirtyFlags moves only between 1,
 * set by invalidateAll, and 0, set by executeBindings, under the object's lock.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebShareBinding extends WebPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.bridgeWebView, 3);
        sViewsWithIds.put(R.id.ivShare, 4);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * 5 slots: the highest mapped index, 4, plus slot 0 for the root.
     */
    public WebShareBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0; the views go in WebPageBinding's parameter order, which takes slots
        // 3, 4, 2 and 1 in that order.
        super(bindingComponent, root, 0
                , (BridgeWebView) bindings[3]
                , (ImageView) bindings[4]
                , (ProgressBar) bindings[2]
                , (Toolbar) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaced with 1 by invalidateAll in the constructor body, which runs after field
     * initializers.
     */
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending work until executeBindings() zeroes it.
            mDirtyFlags = 0x1L;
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

    /**
     * Returns true for every id and ignores the value; nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * No slot is handled, matching local field count 0, so every change reports false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
}
