/*
 * Holds the views of a camera guide screen that has no binding variables and no observable fields.
 * The public constructor lets mapBindings collect the root and 21 id-mapped views into a 22-slot
 * array. The private constructor passes slots 1 to 21 up to BaseCameraGuideBinding in that
 * constructor's parameter order and keeps slot 0 as the ScrollView root. The dirty flag is guarded
 * by the instance lock, set by invalidateAll() and cleared by executeBindings(), which writes
 * nothing to any view.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.CustomRoundAngleImageView;

import pl.droidsonroids.gif.GifImageView;

public class CameraGuideBinding extends BaseCameraGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; it is filled once in the static block
     * before any instance is built.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView mboundView0;

    public CameraGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: slot 0 for the root plus the 21 ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private CameraGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the static block. For example, R.id.tvTitle maps to 1, so
        // bindings[1] is cast to TextView and passed as the last argument; a mismatched index
        // hands over the wrong view or throws ClassCastException. The 0 means no observable field
        // slots are reserved.
        super(bindingComponent, root, 0, (GifImageView) bindings[3], (CustomRoundAngleImageView) bindings[5], (GifImageView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[6], (ImageView) bindings[12], (RelativeLayout) bindings[18], (LinearLayout) bindings[2], (LinearLayout) bindings[8], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[17], (ImageView) bindings[15], (TextView) bindings[20], (ImageView) bindings[19], (TextView) bindings[21], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[1]);
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tag the root carried once mapBindings has used it to find the view.
        this.mboundView0.setTag((Object) null);
        // Stores this binding on the root so it can be looked up from that view later.
        this.setRootTag(root);
        // Placed last so every field is assigned before the first pass is scheduled.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the instance lock with invalidateAll() and executeBindings(), so the check never
        // reads the long while another thread is writing it.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. Setting it makes hasPendingBindings() report work until executeBindings() runs.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slot was reserved, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so the id and value are not read and the result is always true.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag under the lock makes hasPendingBindings() return false; the pass
            // updates no view.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // The slot numbers set here are what the constructor's casts depend on; index 0 is left
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.linearHori, 2);
        sViewsWithIds.put(R.id.imageView1, 3);
        sViewsWithIds.put(R.id.tvReference1, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.imageViewActual1, 6);
        sViewsWithIds.put(R.id.tvActual1, 7);
        sViewsWithIds.put(R.id.linearVert, 8);
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.tvReference2, 10);
        sViewsWithIds.put(R.id.imageView4, 11);
        sViewsWithIds.put(R.id.imageViewActual2, 12);
        sViewsWithIds.put(R.id.tvActual2, 13);
        sViewsWithIds.put(R.id.tvTips, 14);
        sViewsWithIds.put(R.id.tvCamera3, 15);
        sViewsWithIds.put(R.id.tvCamera, 16);
        sViewsWithIds.put(R.id.tvCamera2, 17);
        sViewsWithIds.put(R.id.linearBottom, 18);
        sViewsWithIds.put(R.id.tvKefu, 19);
        sViewsWithIds.put(R.id.tvComfirm, 20);
        sViewsWithIds.put(R.id.tvReCamera, 21);
    }
}
