/*
 * Fills FragmentUserDataBinding from a layout whose root is a ScrollView and whose 39 id-bearing
 * views each have a slot. mapBindings collects the views into an array using the slot table, and
 * the private constructor casts each slot into the base class's parameter order. The root is then
 * tagged with this binding. Two variable ids reach the user and member model setters, and a change
 * to property 0 on local field 0 sets a dirty bit. The dirty bits share one lock, and
 * executeBindings clears them but writes nothing to the views.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.UserManagePresenter;
import com.solronor.ctmm.presenter2.UserHistoryPresenter;

public class FragmentUserDataBindingImpl extends FragmentUserDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot the private constructor reads. For example, etAge is slot 8,
        // and bindings[8] is passed eighth, which the base class stores as ageInput.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivUserList, 1);
        sViewsWithIds.put(R.id.switch_bttton, 2);
        sViewsWithIds.put(R.id.tvGuideDataFragment1, 3);
        sViewsWithIds.put(R.id.tvCTID, 4);
        sViewsWithIds.put(R.id.ivGetData, 5);
        sViewsWithIds.put(R.id.etNickName, 6);
        sViewsWithIds.put(R.id.tvSex, 7);
        sViewsWithIds.put(R.id.etAge, 8);
        sViewsWithIds.put(R.id.etHeight, 9);
        sViewsWithIds.put(R.id.etWeight, 10);
        sViewsWithIds.put(R.id.linearUpdateData, 11);
        sViewsWithIds.put(R.id.linearUpdateView, 12);
        sViewsWithIds.put(R.id.tvSaveData, 13);
        sViewsWithIds.put(R.id.circleImageView, 14);
        sViewsWithIds.put(R.id.tvNickName, 15);
        sViewsWithIds.put(R.id.linearDataDetails, 16);
        sViewsWithIds.put(R.id.linearBodyDataDeatils, 17);
        sViewsWithIds.put(R.id.bodyListViw, 18);
        sViewsWithIds.put(R.id.tvGuideDataFragment3, 19);
        sViewsWithIds.put(R.id.dataDeatils, 20);
        sViewsWithIds.put(R.id.body_mesure, 21);
        sViewsWithIds.put(R.id.viewSpace, 22);
        sViewsWithIds.put(R.id.linearChestDataDeatils, 23);
        sViewsWithIds.put(R.id.chestListView, 24);
        sViewsWithIds.put(R.id.tvGuideDataFragment4, 25);
        sViewsWithIds.put(R.id.chestDataDeatils, 26);
        sViewsWithIds.put(R.id.chest_mesure, 27);
        sViewsWithIds.put(R.id.viewSpace2, 28);
        sViewsWithIds.put(R.id.linearFootDataDeatils, 29);
        sViewsWithIds.put(R.id.footListView, 30);
        sViewsWithIds.put(R.id.tvGuideDataFragment5, 31);
        sViewsWithIds.put(R.id.footDataDeatils, 32);
        sViewsWithIds.put(R.id.foot_mesure, 33);
        sViewsWithIds.put(R.id.linearQrCode, 34);
        sViewsWithIds.put(R.id.tv_title, 35);
        sViewsWithIds.put(R.id.mermberCode, 36);
        sViewsWithIds.put(R.id.qrCode, 37);
        sViewsWithIds.put(R.id.etMobile, 38);
        sViewsWithIds.put(R.id.switch_update, 39);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;

    public FragmentUserDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 slots are the root plus ids 1 to 39. The count must stay above the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentUserDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the real view class in the layout, or construction throws
        // ClassCastException. The order follows the base constructor, not the slots: slot 2
        // (switch_bttton) is passed 26th and becomes switchButton.
        super(bindingComponent, root, 1
            , (com.solronor.ctmm.widget.MyListView) bindings[18]
            , (com.solronor.ctmm.widget.DrawableCenterButton) bindings[21]
            , (com.solronor.ctmm.widget.DrawableCenterButton) bindings[26]
            , (com.solronor.ctmm.widget.MyListView) bindings[24]
            , (com.solronor.ctmm.widget.DrawableCenterButton) bindings[27]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (com.solronor.ctmm.widget.DrawableCenterButton) bindings[20]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (com.solronor.ctmm.widget.DrawableCenterButton) bindings[32]
            , (com.solronor.ctmm.widget.MyListView) bindings[30]
            , (com.solronor.ctmm.widget.DrawableCenterButton) bindings[33]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[28]
            , (android.widget.EditText) bindings[38]
            , (android.widget.CheckBox) bindings[39]
            );
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on root so it can be found
        // from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after every field is set. It replaces the all-ones initial flags with 0x4 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so hasPendingBindings reports true. If property 0 of the member model
                // then changes, the flags become 0x4 | 0x1 = 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as executeBindings, so the 64-bit read never sees a half-written
        // value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 4 and 6 are accepted. Any other id returns false here, including 5, which
        // FragmentAddressBindingImpl maps to its adapter.
        if (4 == variableId) {
            setUserModel((UserManagePresenter) variable);
        }
        else if (6 == variableId) {
            setMemberModel((UserHistoryPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserModel(@Nullable UserManagePresenter UserModel) {
        this.mUserModel = UserModel;
    }
    @Override
    public void setMemberModel(@Nullable UserHistoryPresenter MemberModel) {
        this.mMemberModel = MemberModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is treated as a UserHistoryPresenter, so an object of another type at that
        // slot fails the cast.
        switch (localFieldId) {
            case 0 :
                return onChangeMemberModel((UserHistoryPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMemberModel(UserHistoryPresenter MemberModel, int fieldId) {
        // Only property id 0 counts; other ids return false and leave the flags unchanged.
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
        // Reading and zeroing happen in one locked step. A field change that arrives during this
        // call sets a new bit that stays for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
