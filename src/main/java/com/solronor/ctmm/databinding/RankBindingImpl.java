/*
 * Builds a RankBinding from an inflated root. mapBindings fills a twelve-slot array with the
 * RelativeLayout root at slot 0 and the eleven id-bearing views at 1 to 11, the private
 * constructor casts each slot into its superclass field, and invalidateAll requests a first
 * rebind. The layout has no variables or observed fields, so a binding pass only clears the dirty
 * flags.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

public class RankBindingImpl extends RankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Snake-case ids such as tv_rank_title still reach camel-case fields, because the only
        // link is the slot number: here slot 2 goes to tvRankTitle.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_rank_title, 2);
        sViewsWithIds.put(R.id.tvLevelName, 3);
        sViewsWithIds.put(R.id.tv_rank_title2, 4);
        sViewsWithIds.put(R.id.tvID, 5);
        sViewsWithIds.put(R.id.circleImageView, 6);
        sViewsWithIds.put(R.id.tvUserName, 7);
        sViewsWithIds.put(R.id.linearAct, 8);
        sViewsWithIds.put(R.id.gridView, 9);
        sViewsWithIds.put(R.id.relSendMsg, 10);
        sViewsWithIds.put(R.id.btnAddFriend, 11);
    }
    
    public RankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not the slot order: btnAddFriend comes
        // first but sits in slot 11, and circleImage takes slot 6, the view with id
        // circleImageView.
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (SimpleDraweeView) bindings[6]
            , (MyGridView) bindings[9]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[10]
            , (Toolbar) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.root = (RelativeLayout) bindings[0];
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

    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout root;

}
