/*
 * Binds a LinearLayout-rooted layout of five views to WebViewBinding. The id table assigns slots
 * 1–5, mapBindings fills six slots, and the private constructor casts them into the parent's
 * order. There are no variables or observed fields, so a rebind only clears the dirty flags.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solronor.ctmm.R;

public class ShareWebViewBinding extends WebViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvShareUrl, 2);
        // The progress bar comes from id pb and is stored in the parent's progressBar field.
        sViewsWithIds.put(R.id.pb, 3);
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.ivShare, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ShareWebViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the root slot plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShareWebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivShare is slot 5 but the first argument. The web view at slot 4 must be a
        // FastScrollWebView, or the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (ProgressBar) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.solronor.ctmm.widget.webview.FastScrollWebView) bindings[4]
            );
        // The tag is cleared, the binding is attached to root, and the first rebind is queued.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are swapped to 0 under the lock; no view work follows.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
        synchronized(this) {
            // 0x1 is the only bit set; hasPendingBindings stays true until executeBindings clears
            // it.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
