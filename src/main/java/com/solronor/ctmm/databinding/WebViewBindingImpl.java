/*
 * Builds a WebViewBinding2 from an inflated LinearLayout root. mapBindings fills a six-slot array
 * with the root at slot 0 and five id-bearing views at 1 to 5, the private constructor casts them
 * into the superclass fields, and invalidateAll requests a first rebind. No variables or observed
 * fields exist, so each binding pass only clears the dirty flags.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.webview.BaseWebView;

public class WebViewBindingImpl extends WebViewBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relToolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        // R.id.ivShare names a view cast to TextView and stored as shareText; R.id.bridgeWebView
        // at slot 5 becomes webView.
        sViewsWithIds.put(R.id.ivShare, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.bridgeWebView, 5);
    }
    
    public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields, which is why onFieldChange can return false
        // for every call.
        super(bindingComponent, root, 0
            , (BaseWebView) bindings[5]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[4]
            , (RelativeLayout) bindings[1]
            , (Toolbar) bindings[2]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1, so a pending
     * pass is reported from the start.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout root;

}
