/*
 * Concrete binding for a ScrollView that wraps a WebView, built on WebViewBinding3. The public
 * constructor has mapBindings fill a two-slot array, with slot 0 for the ScrollView root and slot
 * 1 for the R.id.web_html view, and the private constructor stores them. setVariable accepts only
 * the adapter id. dirtyFlags, set by invalidateAll and cleared by executeBindings, is all that
 * hasPendingBindings checks.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;

public class WebPageBinding2 extends WebViewBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.web_html, 1);
    }

    @NonNull
    private final ScrollView boundView;

    public WebPageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, WebPageBinding2.includes, WebPageBinding2.viewsWithIds));
    }

    private WebPageBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {

        // Slot 1 is cast to WebView, so the view with R.id.web_html must be a WebView or this cast
        // fails at construction.
        super(bindingComponent, root, 0, (WebView) objects[1]);
        this.boundView = (ScrollView) objects[0];
        this.boundView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {

        this.adapter = adapter;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // id of the generated adapter variable
        boolean variableSet = true;
        // Id 5 is the adapter variable; every other id returns false.
        if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // Replaces the initial -1 with 0x2, keeping a rebind pending until executeBindings
            // sets the flags to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
