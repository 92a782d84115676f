/*
 * Binds a layout with a LinearLayout root and 48 id-carrying views to the fields of
 * MyFragmentBinding, with no variables and no binding expressions. The static table maps each view
 * id to a slot. The public constructor passes that table to mapBindings, which finds the views
 * under root and fills a 49-slot array, and the private constructor casts each slot into a
 * superclass field and then calls invalidateAll. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it. setVariable accepts every id without storing anything,
 * and onFieldChange reports no change.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.MyGridView;
import com.solronor.ctmm.widget.MyListView;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberCenterBinding extends MyFragmentBinding  {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the root
     * view, so indices run from 1 to 48.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.linearTopInfo, 3);
        sViewsWithIds.put(R.id.constraintLayoutRank, 4);
        sViewsWithIds.put(R.id.tvTop1, 5);
        sViewsWithIds.put(R.id.tvRankName, 6);
        sViewsWithIds.put(R.id.circleImageView, 7);
        sViewsWithIds.put(R.id.tvTop2, 8);
        sViewsWithIds.put(R.id.linearCTID, 9);
        sViewsWithIds.put(R.id.tvMermberCode, 10);
        sViewsWithIds.put(R.id.tvNickName, 11);
        sViewsWithIds.put(R.id.bannerListView, 12);
        sViewsWithIds.put(R.id.relMyOrder, 13);
        sViewsWithIds.put(R.id.imageView9, 14);
        sViewsWithIds.put(R.id.rel_enterprise, 15);
        sViewsWithIds.put(R.id.relMyDevice, 16);
        sViewsWithIds.put(R.id.relMySettings, 17);
        sViewsWithIds.put(R.id.imageView8, 18);
        sViewsWithIds.put(R.id.relMyLiving, 19);
        sViewsWithIds.put(R.id.tvShopTitle, 20);
        sViewsWithIds.put(R.id.shopGridView, 21);
        sViewsWithIds.put(R.id.viewLine, 22);
        sViewsWithIds.put(R.id.tvTitle1, 23);
        sViewsWithIds.put(R.id.ivItemBg1, 24);
        sViewsWithIds.put(R.id.tvUnit1, 25);
        sViewsWithIds.put(R.id.tvMagicCoin1, 26);
        sViewsWithIds.put(R.id.ivItemBgw, 27);
        sViewsWithIds.put(R.id.tvUnitw, 28);
        sViewsWithIds.put(R.id.tvMagicCoinw, 29);
        sViewsWithIds.put(R.id.ivItemBg2, 30);
        sViewsWithIds.put(R.id.tvUnit2, 31);
        sViewsWithIds.put(R.id.tvMagicCoin2, 32);
        sViewsWithIds.put(R.id.tvTitle2, 33);
        sViewsWithIds.put(R.id.tvChildTitle1, 34);
        sViewsWithIds.put(R.id.ivItemBg3, 35);
        sViewsWithIds.put(R.id.ivRankIcon1, 36);
        sViewsWithIds.put(R.id.tvFansList, 37);
        sViewsWithIds.put(R.id.tvFansCount, 38);
        sViewsWithIds.put(R.id.ivItemBg4, 39);
        sViewsWithIds.put(R.id.ivRankIcon2, 40);
        sViewsWithIds.put(R.id.tvTotalCoinTitle, 41);
        sViewsWithIds.put(R.id.tvUnit4, 42);
        sViewsWithIds.put(R.id.tvMagicCoin3, 43);
        sViewsWithIds.put(R.id.tvChildTitle2, 44);
        sViewsWithIds.put(R.id.myListView, 45);
        sViewsWithIds.put(R.id.ll_gift, 46);
        sViewsWithIds.put(R.id.tv_waitDrawFootArch, 47);
        sViewsWithIds.put(R.id.tv_canDrawFootArch, 48);
    }

    /**
     * Root view from slot 0; it is not passed to the superclass and is kept here only so its tag
     * can be reset.
     */
    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * The slot count 49 is the highest index in sViewsWithIds, 48, plus one for the root in slot
     * 0; it must grow if an id with a higher index is added.
     */
    public MemberCenterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    /**
     * If a view's type in the inflated layout differs from the cast applied to its slot,
     * construction fails here with ClassCastException.
     */
    private MemberCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means this binding observes no objects, which is why onFieldChange
        // has no cases. Each of slots 1 to 48 is passed exactly once, in the superclass parameter
        // order rather than slot order, so a new view must go at its matching parameter position.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (MyListView) bindings[12]
                , (CircleImageView) bindings[7]
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[18]
                , (ImageView) bindings[14]
                , (ImageView) bindings[24]
                , (ImageView) bindings[30]
                , (ImageView) bindings[35]
                , (ImageView) bindings[39]
                , (ImageView) bindings[27]
                , (ImageView) bindings[36]
                , (ImageView) bindings[40]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[46]
                , (MyListView) bindings[45]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[17]
                , (MyGridView) bindings[21]
                , (Toolbar) bindings[2]
                , (TextView) bindings[48]
                , (TextView) bindings[34]
                , (TextView) bindings[44]
                , (TextView) bindings[38]
                , (TextView) bindings[37]
                , (TextView) bindings[26]
                , (TextView) bindings[32]
                , (TextView) bindings[43]
                , (TextView) bindings[29]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[20]
                , (TextView) bindings[23]
                , (TextView) bindings[33]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (TextView) bindings[41]
                , (ImageView) bindings[25]
                , (ImageView) bindings[31]
                , (ImageView) bindings[42]
                , (ImageView) bindings[28]
                , (TextView) bindings[47]
                , (View) bindings[22]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // setRootTag attaches this binding to the root view so the binding can be looked up from
        // the view later.
        setRootTag(root);
        // Called last, after every field is assigned, so the rebind it schedules sees a fully
        // built binding.
        invalidateAll();
    }
    /**
     * The -1 never lasts: field initializers run right after the superclass constructor returns,
     * and the constructor body's invalidateAll call then replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    /**
     * Marks the whole binding dirty, then asks the framework to schedule executeBindings;
     * requestRebind runs outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending work until executeBindings() zeroes it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from an invalidateAll call until the next executeBindings, reading the flags
     * under the same lock the writers use.
     */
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
     * Returns true for every id and ignores the value; nothing is stored and no rebind is
     * requested.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * With no local fields, no slot is handled and every change is reported as not affecting this
     * binding.
     */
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
        // Reading and zeroing under one lock keeps the pair atomic against invalidateAll; a flag
        // set after the reset stays for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
