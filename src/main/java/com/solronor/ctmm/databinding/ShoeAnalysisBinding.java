/*
 * Concrete binding for a large LinearLayout screen: it finds 90 views by id, passes them in a
 * fixed order to AbstractUserProfileBinding, tracks one observable local field and accepts three
 * variables (adapter, profile, viewModel). The views are resolved once in the constructor. A
 * change on the observed field reaches onFieldChange, which marks bit 0x1 dirty. invalidateAll
 * replaces the flags with 0x8 and requests a rebind, and executeBindings then takes and clears the
 * flags under the lock, which makes hasPendingBindings false again. The variable setters only
 * store references and leave the flags alone.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;

/**
 * The argument list in the private constructor must follow the parameter order of
 * AbstractUserProfileBinding's constructor.
 */
public class ShoeAnalysisBinding extends  AbstractUserProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers run from 1 to 90 with no gaps, and slot 0 is the root, so mapBindings is
        // called with 91. Adding a view needs a new id here, a larger count in the constructor and
        // a cast argument in the matching superclass position.
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.gifImageView, 3);
        sViewsWithIds.put(R.id.tvTips, 4);
        sViewsWithIds.put(R.id.ivIcon, 5);
        sViewsWithIds.put(R.id.tvIcon, 6);
        sViewsWithIds.put(R.id.ivArrow, 7);
        sViewsWithIds.put(R.id.circleImageView, 8);
        sViewsWithIds.put(R.id.ivBody, 9);
        sViewsWithIds.put(R.id.circleImageView2, 10);
        sViewsWithIds.put(R.id.ivRotate, 11);
        sViewsWithIds.put(R.id.tvMatchTitle, 12);
        sViewsWithIds.put(R.id.linearTotal, 13);
        sViewsWithIds.put(R.id.relRankbg, 14);
        sViewsWithIds.put(R.id.tvTitle, 15);
        sViewsWithIds.put(R.id.tvMatchXSTitle, 16);
        sViewsWithIds.put(R.id.tvMatchXS, 17);
        sViewsWithIds.put(R.id.linearMatchS, 18);
        sViewsWithIds.put(R.id.tvMatchSTitle, 19);
        sViewsWithIds.put(R.id.tvMatchS, 20);
        sViewsWithIds.put(R.id.linearMatchM, 21);
        sViewsWithIds.put(R.id.tvMatchMTitle, 22);
        sViewsWithIds.put(R.id.tvMatchM, 23);
        sViewsWithIds.put(R.id.linearMoreMatch, 24);
        sViewsWithIds.put(R.id.gifShopImageView, 25);
        sViewsWithIds.put(R.id.relTopBg, 26);
        sViewsWithIds.put(R.id.analysis, 27);
        sViewsWithIds.put(R.id.XSTitle, 28);
        sViewsWithIds.put(R.id.tvXSTitle, 29);
        sViewsWithIds.put(R.id.tvXS, 30);
        sViewsWithIds.put(R.id.icona, 31);
        sViewsWithIds.put(R.id.listViewXS, 32);
        sViewsWithIds.put(R.id.relAnalysisS, 33);
        sViewsWithIds.put(R.id.STitle, 34);
        sViewsWithIds.put(R.id.tvSTitle, 35);
        sViewsWithIds.put(R.id.tvS, 36);
        sViewsWithIds.put(R.id.icon2, 37);
        sViewsWithIds.put(R.id.listViewS, 38);
        sViewsWithIds.put(R.id.relAnalysisM, 39);
        sViewsWithIds.put(R.id.MTitle, 40);
        sViewsWithIds.put(R.id.tvMTitle, 41);
        sViewsWithIds.put(R.id.tvM, 42);
        sViewsWithIds.put(R.id.icon32, 43);
        sViewsWithIds.put(R.id.listViewMS, 44);
        sViewsWithIds.put(R.id.tvMoreAnalysis, 45);
        // From slot 46 onward, most entries reuse earlier names with a 2 suffix; each still gets
        // its own slot and its own superclass argument.
        sViewsWithIds.put(R.id.linearMatchData2, 46);
        sViewsWithIds.put(R.id.relTopBg2, 47);
        sViewsWithIds.put(R.id.analysis2, 48);
        sViewsWithIds.put(R.id.XSTitle2, 49);
        sViewsWithIds.put(R.id.tvXSTitle2, 50);
        sViewsWithIds.put(R.id.tvXS2, 51);
        sViewsWithIds.put(R.id.icon, 52);
        sViewsWithIds.put(R.id.listViewXS2, 53);
        sViewsWithIds.put(R.id.relAnalysisS2, 54);
        sViewsWithIds.put(R.id.STitle2, 55);
        sViewsWithIds.put(R.id.tvSTitle2, 56);
        sViewsWithIds.put(R.id.tvS2, 57);
        sViewsWithIds.put(R.id.iconb, 58);
        sViewsWithIds.put(R.id.listViewS2, 59);
        sViewsWithIds.put(R.id.relAnalysisM2, 60);
        sViewsWithIds.put(R.id.MTitle2, 61);
        sViewsWithIds.put(R.id.tvMTitle2, 62);
        sViewsWithIds.put(R.id.tvM2, 63);
        sViewsWithIds.put(R.id.icon3, 64);
        sViewsWithIds.put(R.id.listViewMS2, 65);
        sViewsWithIds.put(R.id.tvMoreAnalysis2, 66);
        sViewsWithIds.put(R.id.tvOtherData1, 67);
        sViewsWithIds.put(R.id.iconTitle, 68);
        sViewsWithIds.put(R.id.tvName, 69);
        // The three MySeekBar views are slots 70, 75 and 80, each followed by four TextView slots;
        // the superclass call passes them in the order 70, 80, 75.
        sViewsWithIds.put(R.id.seekBarElastic, 70);
        sViewsWithIds.put(R.id.tvElastic1, 71);
        sViewsWithIds.put(R.id.tvElastic2, 72);
        sViewsWithIds.put(R.id.tvElastic3, 73);
        sViewsWithIds.put(R.id.tvElastic4, 74);
        sViewsWithIds.put(R.id.seekBarSoleThickness, 75);
        sViewsWithIds.put(R.id.tvSoleThickness1, 76);
        sViewsWithIds.put(R.id.tvSoleThickness2, 77);
        sViewsWithIds.put(R.id.tvSoleThickness3, 78);
        sViewsWithIds.put(R.id.tvSoleThickness4, 79);
        sViewsWithIds.put(R.id.seekBarPermeability, 80);
        sViewsWithIds.put(R.id.tvPermeability1, 81);
        sViewsWithIds.put(R.id.tvPermeability2, 82);
        sViewsWithIds.put(R.id.tvPermeability3, 83);
        sViewsWithIds.put(R.id.tvPermeability4, 84);
        sViewsWithIds.put(R.id.tvSytle1, 85);
        sViewsWithIds.put(R.id.tvBaseStyle, 86);
        sViewsWithIds.put(R.id.tvSytle2, 87);
        sViewsWithIds.put(R.id.tvScene, 88);
        sViewsWithIds.put(R.id.tvSytle3, 89);
        sViewsWithIds.put(R.id.tvPeople, 90);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x8 before
     * construction finishes.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mRoot;

    public ShoeAnalysisBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 91 is root slot 0 plus the 90 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 91, sIncludes, sViewsWithIds));
    }
    private ShoeAnalysisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives the base class one observable slot, local field 0, which
        // onFieldChange routes to onChangeAnalysisModel. Each remaining argument is a mapped slot
        // cast to the type at that superclass position, ordered by that parameter list rather than
        // by slot number. For example, the second argument is slot 40 (R.id.MTitle) and the third
        // is slot 61 (R.id.MTitle2); a layout view of another type throws ClassCastException here.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[48]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
                , (pl.droidsonroids.gif.GifImageView) bindings[3]
                , (pl.droidsonroids.gif.GifImageView) bindings[25]
                , (android.widget.ImageView) bindings[52]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.ImageView) bindings[64]
                , (android.widget.ImageView) bindings[43]
                , (android.widget.ImageView) bindings[68]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[58]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[46]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ListView) bindings[44]
                , (android.widget.ListView) bindings[65]
                , (android.widget.ListView) bindings[38]
                , (android.widget.ListView) bindings[59]
                , (android.widget.ListView) bindings[32]
                , (android.widget.ListView) bindings[53]
                , (android.widget.RelativeLayout) bindings[39]
                , (android.widget.RelativeLayout) bindings[60]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.RelativeLayout) bindings[54]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[47]
                , (com.solronor.ctmm.widget.MySeekBar) bindings[70]
                , (com.solronor.ctmm.widget.MySeekBar) bindings[80]
                , (com.solronor.ctmm.widget.MySeekBar) bindings[75]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[86]
                , (android.widget.TextView) bindings[71]
                , (android.widget.TextView) bindings[72]
                , (android.widget.TextView) bindings[73]
                , (android.widget.TextView) bindings[74]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[67]
                , (android.widget.TextView) bindings[90]
                , (android.widget.TextView) bindings[81]
                , (android.widget.TextView) bindings[82]
                , (android.widget.TextView) bindings[83]
                , (android.widget.TextView) bindings[84]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[88]
                , (android.widget.TextView) bindings[76]
                , (android.widget.TextView) bindings[77]
                , (android.widget.TextView) bindings[78]
                , (android.widget.TextView) bindings[79]
                , (android.widget.TextView) bindings[85]
                , (android.widget.TextView) bindings[87]
                , (android.widget.TextView) bindings[89]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[50]
        );
        // The root view must be a LinearLayout; its tag is cleared, and setRootTag records this
        // binding on the root.
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it requests sees a fully built
        // binding.
        invalidateAll();
    }
    /**
     * Only fieldId 0 marks the binding dirty (bit 0x1) and reports the change as handled; any
     * other field id returns false and leaves the flags as they are. The lock is the same one that
     * executeBindings and hasPendingBindings use, so the OR cannot be lost between their read and
     * clear.
     */
    private boolean onChangeAnalysisModel(com.solronor.ctmm.presenter2.FootSettingsPresenter Analysis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.adapter = Adapter;
    }

    @Override
    public void setProfile(@Nullable com.solronor.ctmm.presenter2.FootSettingsPresenter Profile) {
        this.profile = Profile;
    }

    @Override
    public void setViewModel(@Nullable com.solronor.ctmm.presenter.BlankPresenter ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
         // Ids 5, 6 and 4 route to setAdapter, setProfile and setViewModel. Each cast throws
         // ClassCastException on a non-null value of another type, and unknown ids return false so
         // that the caller knows the variable was not taken.
         if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
            return true;
        }
        else if (6 == variableId) {
            setProfile((com.solronor.ctmm.presenter2.FootSettingsPresenter) variable);
            return true;
        }
        else if (4 == variableId) {
            setViewModel((com.solronor.ctmm.presenter.BlankPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only case; the object is cast to FootSettingsPresenter before the
        // fieldId check.
        switch (localFieldId) {
            case 0 :
                return onChangeAnalysisModel((com.solronor.ctmm.presenter2.FootSettingsPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock, so a concurrent onChangeAnalysisModel
        // either lands before the clear or stays set for the next pass; no view is written in this
        // body.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


    }
    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll or a field change until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: a pending 0x1 from a field change is replaced, leaving only 0x8
            // until the next executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
