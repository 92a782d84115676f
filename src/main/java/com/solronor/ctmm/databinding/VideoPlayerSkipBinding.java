/*
 * Concrete binding for a video screen: it finds four views by id and hands them, with the
 * RelativeLayout root, to VideoPlayerBinding. It has no variables and observes no objects, so
 * setVariable and onFieldChange do no work. mDirtyFlags only moves between 1, set by
 * invalidateAll, and 0, set by executeBindings, under the object's lock.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.solronor.ctmm.R;

public class VideoPlayerSkipBinding extends VideoPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.linearCenter, 2);
        sViewsWithIds.put(R.id.numberProgressBar, 3);
        sViewsWithIds.put(R.id.tvSkip, 4);
    }


    /**
     * 5 slots: the highest mapped index, 4, plus slot 0 for the root.
     */
    public VideoPlayerSkipBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VideoPlayerSkipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other concrete bindings here, slot 0, the root, goes to the superclass as
        // rootLayout instead of a private field; the local field count is 0.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (BGAProgressBar) bindings[3]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[4]
                , (VideoView) bindings[1]
        );
        // rootLayout is inherited, so the superclass constructor has already set it before its tag
        // is reset here.
        this.rootLayout.setTag(null);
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
