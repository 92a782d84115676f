/*
 * Binds a web page layout with a LinearLayout root and three views found by id: a progress bar, a
 * status view and the web view. The constructor passes them to the parent in web view, status
 * view, progress bar order and keeps the root. No variables or fields are bound, and a dirty flag
 * set by invalidateAll is cleared by executeBindings.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.classic.common.MultipleStatusView;
import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.webview.BaseWebView;

public class WebViewBinding4 extends AbstractWebViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 go to the progress bar, status view and web view, and slot 0 is the root.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.multipleStatusView, 2);
        sViewsWithIds.put(R.id.bridgeWebView, 3);
    }
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public WebViewBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root and the three ids; the count must exceed the largest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebViewBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 comes first because the parent takes the web view first; the order follows its
        // parameters, not the slot numbers.
        super(bindingComponent, root, 0
                , (BaseWebView) bindings[3]
                , (MultipleStatusView) bindings[2]
                , (ProgressBar) bindings[1]
        );
        // The root is read back from slot 0, and its mapping tag is cleared.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared under the lock, so an invalidateAll made afterwards is left
            // pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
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

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so the binding reports pending work until its next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
