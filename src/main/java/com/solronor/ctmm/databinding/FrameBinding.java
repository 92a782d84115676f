package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout that is a single FrameLayout with nothing bound to it.
 */
public class FrameBinding extends BaseFrameBinding  {

    @Nullable
    private static final ViewDataBinding.b sIncludes = null;
    /**
     * Null because no view besides the root is looked up; the size 1 covers only slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FrameBinding(@Nullable androidx.databinding.f bindingComponent, @NonNull View root) {
        this(bindingComponent, root, a(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FrameBinding(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        // frameLayout is the root view here, so this clears the root's tag.
        this.frameLayout.setTag(null);
        a(root);
        markAllDirty();
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        e();
    }
    
    @Override
    public boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports every variable id as handled, although nothing is stored.
     */
    @Override
    public boolean a(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
