/*
 * Builds a VideoGifBinding from an inflated ConstraintLayout root and routes three variables by id
 * to their setters. mapBindings fills an eight-slot array, with the root at 0 and seven id-bearing
 * views at 1 to 7. The private constructor casts each slot into its field, and invalidateAll
 * requests a first rebind. One observable local field is tracked: a change reported for it sets a
 * dirty bit, which executeBindings later reads and clears without updating any view.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.ProductListPresenter;
import com.solronor.ctmm.presenter2.ShopHomePresenter2;
import com.solronor.ctmm.widget.CustomRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import pl.droidsonroids.gif.GifImageView;

public class VideoGifBindingImpl extends VideoGifBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Resource ids differ from field names: R.id.ivMusic at slot 4 becomes musicImage, and
        // R.id.ivTop at slot 7 becomes topImage.
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.mRecyclerView, 3);
        sViewsWithIds.put(R.id.ivMusic, 4);
        sViewsWithIds.put(R.id.ivTrace, 5);
        sViewsWithIds.put(R.id.ivShopCart, 6);
        sViewsWithIds.put(R.id.ivTop, 7);
    }
    
    public VideoGifBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoGifBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells ViewDataBinding there is one observable local field, matched by the single
        // case in onFieldChange.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[1]
            , (GifImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (CustomRecyclerView) bindings[3]
            , (Toolbar) bindings[2]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 4 goes to setVideo, 5 to setAdapter and 6 to setVideoItemViewModel; any other id
        // returns false, and a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setVideo((ProductListPresenter) variable);
        }
        else if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (6 == variableId) {
            setVideoItemViewModel((ShopHomePresenter2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter only stores its argument; none marks the binding dirty or requests a rebind, so
     * a new value starts no binding pass by itself.
     */
    @Override
    public void setVideo(@Nullable ProductListPresenter video) {

        this.video = video;
    }
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
    public void setVideoItemViewModel(@Nullable ShopHomePresenter2 videoItemViewModel) {
        this.videoItemViewModel = videoItemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoItemViewModel((ShopHomePresenter2) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change: it ORs bit 0x1 into mDirtyFlags under the lock and
     * returns true, while other ids return false.
     */
    private boolean onChangeVideoItemViewModel(ShopHomePresenter2 VideoItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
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

    /**
     * Replaces every pending bit with 0x8, a bit separate from the 0x1 set by
     * onChangeVideoItemViewModel, then requestRebind schedules the pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout root;

}
