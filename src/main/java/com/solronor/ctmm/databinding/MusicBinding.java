/*
 * Binds a music screen. mapBindings collects the ConstraintLayout root and five id-mapped views
 * into a 6-slot array, and the constructor hands them to MusicBaseBinding and reserves one
 * observable slot. Variables arrive through setVariable and are stored by plain setters that set
 * no dirty bits and request no rebind. Slot 0, once registered, reacts to whole-object changes of
 * the music view model by setting bit 1, and executeBindings() clears all bits without writing to
 * any view.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.StyleColorPresenter;
import com.solronor.ctmm.presenter2.ShopListPresenter;
import com.solronor.ctmm.widget.CustomRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public class MusicBinding extends MusicBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public MusicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MusicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0, which onFieldChange maps to the music view model. Cast
        // indices follow the static block; for example, ivMusic is mapped to 2.
        super(bindingComponent, root, 1, (GifImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[3], (CustomRecyclerView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full rebind; bit 1 is left for view model changes.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observable slot number; slot 0 is the only one here.
        switch (localFieldId) {
            case 0:
                return this.onChangeMusicViewModel((ShopListPresenter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMusicViewModel(ShopListPresenter localFieldId, int object) {
        // The int parameter carries the field id, and 0 means the whole object changed. A change
        // to a single property returns false and leaves the flags as they are, while returning
        // true asks the framework to schedule a rebind.
        if (object == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 4, 5 and 6 route to the music model, the adapter and the music view model; other ids
        // return false. A value of the wrong type throws ClassCastException at the cast.
        if (4 == variableId) {
            this.setMusicModel((StyleColorPresenter) variable);
        } else if (5 == variableId) {
            this.setAdapter((RecyclerView.Adapter) variable);
        } else if (6 == variableId) {
            this.setMusicViewModel((ShopListPresenter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        // Only stores the value; no dirty bit or rebind follows, so this call does not refresh any
        // view.
        this.adapter = Adapter;
    }

    public void setMusicViewModel(@Nullable ShopListPresenter MusicViewModel) {
        this.musicViewModel = MusicViewModel;
    }

    @Override
    public void setMusicModel(@Nullable StyleColorPresenter MusicModel) {
        this.musicModel = MusicModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset under the lock whatever bits were set; no view is written.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Index 0 is the root; these five ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mRecyclerView, 1);
        sViewsWithIds.put(R.id.ivMusic, 2);
        sViewsWithIds.put(R.id.ivTrace, 3);
        sViewsWithIds.put(R.id.ivShopCart, 4);
        sViewsWithIds.put(R.id.ivTop, 5);
    }
}
