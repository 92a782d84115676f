/*
 * Binds a fixed report screen layout. It finds 65 views, the LinearLayout root plus 64 views
 * located by id, and passes the 64 to the FootDetailBinding constructor, keeping only the root for
 * itself. No variables or observables are declared, so setVariable, onFieldChange and
 * executeBindings do no binding work. The dirty flag only records whether a rebind was requested
 * since the last executeBindings.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;

public class ReportDetailBinding extends FootDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static  {
        // Each view id maps to its slot in the bindings array. The slots run from 1 to 64 without
        // gaps, and slot 0 is left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.linearContent, 3);
        sViewsWithIds.put(R.id.circleImageView, 4);
        sViewsWithIds.put(R.id.tvNickName, 5);
        sViewsWithIds.put(R.id.tvInit, 6);
        sViewsWithIds.put(R.id.tvTitle1, 7);
        sViewsWithIds.put(R.id.tvUnit1, 8);
        sViewsWithIds.put(R.id.tvFootLength, 9);
        sViewsWithIds.put(R.id.tvUnit2, 10);
        sViewsWithIds.put(R.id.tvSoleThickness, 11);
        sViewsWithIds.put(R.id.tvTitle2, 12);
        sViewsWithIds.put(R.id.tvUnit3, 13);
        sViewsWithIds.put(R.id.tvSoleWidth, 14);
        sViewsWithIds.put(R.id.tvUnit4, 15);
        sViewsWithIds.put(R.id.tvInstepHigh, 16);
        sViewsWithIds.put(R.id.tvVerification, 17);
        sViewsWithIds.put(R.id.bannerRecyclerView, 18);
        sViewsWithIds.put(R.id.tvType1, 19);
        sViewsWithIds.put(R.id.tvType2, 20);
        sViewsWithIds.put(R.id.tvType3, 21);
        sViewsWithIds.put(R.id.tvType4, 22);
        sViewsWithIds.put(R.id.tvType5, 23);
        sViewsWithIds.put(R.id.tv1, 24);
        sViewsWithIds.put(R.id.tv2, 25);
        sViewsWithIds.put(R.id.tv3, 26);
        sViewsWithIds.put(R.id.tv4, 27);
        sViewsWithIds.put(R.id.tv5, 28);
        sViewsWithIds.put(R.id.clFootDeatails, 29);
        sViewsWithIds.put(R.id.tvFootDeatails, 30);
        sViewsWithIds.put(R.id.bannerRecyclerView23, 31);
        sViewsWithIds.put(R.id.tvType11, 32);
        sViewsWithIds.put(R.id.tvType12, 33);
        sViewsWithIds.put(R.id.tvType13, 34);
        sViewsWithIds.put(R.id.tv11, 35);
        sViewsWithIds.put(R.id.tv12, 36);
        sViewsWithIds.put(R.id.tv13, 37);
        sViewsWithIds.put(R.id.clFootDeatails23, 38);
        sViewsWithIds.put(R.id.tvFootDeatails23, 39);
        sViewsWithIds.put(R.id.bannerRecyclerView2, 40);
        sViewsWithIds.put(R.id.relUnmeasure, 41);
        sViewsWithIds.put(R.id.tvTitle, 42);
        sViewsWithIds.put(R.id.linearFan, 43);
        sViewsWithIds.put(R.id.tvType6, 44);
        sViewsWithIds.put(R.id.tvType7, 45);
        sViewsWithIds.put(R.id.tvType8, 46);
        sViewsWithIds.put(R.id.tvType9, 47);
        sViewsWithIds.put(R.id.tvType10, 48);
        sViewsWithIds.put(R.id.tv6, 49);
        sViewsWithIds.put(R.id.tv7, 50);
        sViewsWithIds.put(R.id.tv8, 51);
        sViewsWithIds.put(R.id.tv9, 52);
        sViewsWithIds.put(R.id.tv10, 53);
        sViewsWithIds.put(R.id.clFootDeatails2, 54);
        sViewsWithIds.put(R.id.tvFootDeatails2, 55);
        sViewsWithIds.put(R.id.conAdvice, 56);
        sViewsWithIds.put(R.id.ivAdvice, 57);
        sViewsWithIds.put(R.id.tvAdvice, 58);
        sViewsWithIds.put(R.id.mBanner, 59);
        sViewsWithIds.put(R.id.relStarLayou, 60);
        sViewsWithIds.put(R.id.ivStarCount, 61);
        sViewsWithIds.put(R.id.btnMatchShoe, 62);
        sViewsWithIds.put(R.id.btnIntoDetail, 63);
        sViewsWithIds.put(R.id.btnShare, 64);
    }

    /**
     * Taken from slot 0; the cast requires the layout's root to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Starts all-ones until the constructor's invalidateAll sets it to 0x1. After that, 0x1 is the
     * only bit ever set, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReportDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The slot count of 65 must exceed the highest slot index used, which is 64.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 65, sIncludes, sViewsWithIds));
    }

    private ReportDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The arguments follow the
        // superclass constructor's parameter order, not slot order, so slot 1 (the app bar) is
        // followed by slot 18. Reordering them would pass views into the wrong fields, and a view
        // of an unexpected class fails its cast with ClassCastException.
        super(bindingComponent, view, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (com.solronor.ctmm.widget.banner.BannerRecyclerView) bindings[18]
                , (com.solronor.ctmm.widget.banner.BannerRecyclerView) bindings[40]
                , (com.solronor.ctmm.widget.banner.BannerRecyclerView) bindings[31]
                , (android.widget.Button) bindings[63]
                , (android.widget.Button) bindings[62]
                , (android.widget.Button) bindings[64]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
                , (android.widget.ImageView) bindings[57]
                , (android.widget.ImageView) bindings[61]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[43]
                , (com.youth.banner.Banner) bindings[59]
                , (android.widget.RelativeLayout) bindings[60]
                , (android.widget.RelativeLayout) bindings[41]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[52]
                , (com.solronor.ctmm.widget.UnderLineTextView) bindings[58]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then ties this binding to the root view.
        this.mRootLayout.setTag(null);
        setRootTag(view);
        // Requests one pass even though executeBindings has nothing to apply.
        invalidateAll();
    }

    /**
     * Sets the single 0x1 bit rather than ORing it, then asks for a rebind. hasPendingBindings
     * reports true until executeBindings clears the bit.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between an invalidateAll and the next executeBindings, since no other code
        // here sets a bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted but stores nothing and never reads the argument,
        // because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered here (the local field count is 0 and there is no
        // updateRegistration call), and this returns false for any input. No field change can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only takes and clears the dirty flags under the lock; no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
