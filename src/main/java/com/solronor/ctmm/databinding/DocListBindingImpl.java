/*
 * Builds a DocListBinding from an inflated root view. mapBindings collects the root and the eight
 * id-bearing views into a nine-slot array, the private constructor casts each slot to its field
 * type, and invalidateAll schedules a first rebind. The layout has no variables or observed
 * fields, so a binding pass only clears a dirty flag.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.MyListView;
import com.google.android.material.appbar.AppBarLayout;

public class DocListBindingImpl extends DocListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
     * take slots 1 to 8 and mapBindings is asked for 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivTitle, 3);
        sViewsWithIds.put(R.id.tvVideoTitle, 4);
        sViewsWithIds.put(R.id.videoListView, 5);
        sViewsWithIds.put(R.id.ivTitle1, 6);
        sViewsWithIds.put(R.id.tvDocTitle, 7);
        sViewsWithIds.put(R.id.docListView, 8);
    }
    
    public DocListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order and parameter order differ, so each cast picks its slot by id: R.id.docListView
     * is slot 8 and fills docListView, the second parameter.
     */
    private DocListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (MyListView) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (Toolbar) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (MyListView) bindings[5]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // setRootTag stores this binding on the root view so the library can find the binding from
        // the view later.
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

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout root;

}
