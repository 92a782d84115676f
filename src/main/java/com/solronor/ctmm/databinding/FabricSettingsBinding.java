/*
 * Binds the fabric settings layout. A static id table assigns 81 views to slots 1 to 81; the
 * constructor maps them and hands all 81 typed views to the parent. Three setters store the
 * adapter, the WithdrawPresenter and the ProfilePresenter2, and setVariable dispatches ids 4, 5
 * and 6 to them. One observable field is tracked: a whole-object change on it sets dirty bit 0x1,
 * and invalidateAll sets 0x8. executeBindings clears both without writing to any view.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.presenter.ProfilePresenter2;
import com.solronor.ctmm.presenter2.WithdrawPresenter;
import com.solronor.ctmm.widget.MySeekBar;

public class FabricSettingsBinding extends AbstractFabricSettingsBinding {

    /**
     * There are no included layouts, so mapBindings fills slots only from binding tags and the id
     * table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root layout,
     * which the constructor reads back.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the relMainFabric container, the iconTitle image and the tvName text.
        sViewsWithIds.put(com.solronor.ctmm.R.id.relMainFabric, 1);
        sViewsWithIds.put(com.solronor.ctmm.R.id.iconTitle, 2);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvName, 3);
        // Slots 4 to 12 hold the llElastic row with its title and letter texts, seekBarElastic and
        // the five tvElastic labels.
        sViewsWithIds.put(com.solronor.ctmm.R.id.llElastic, 4);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElasticityTitle, 5);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElasticityLetter, 6);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekBarElastic, 7);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic1, 8);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic2, 9);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic3, 10);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic4, 11);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic5, 12);
        // Slots 13 to 20 hold the llSize row, its two header texts, seekBarSize and four tvSize
        // labels.
        sViewsWithIds.put(com.solronor.ctmm.R.id.llSize, 13);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSizeTitle, 14);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSizeLetter, 15);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekBarSize, 16);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize1, 17);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize2, 18);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize3, 19);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize4, 20);
        // Slots 21 to 28 hold llThickness, the tvVentilation title and letter, seekBarThickness
        // and four labels.
        sViewsWithIds.put(com.solronor.ctmm.R.id.llThickness, 21);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvVentilationTitle, 22);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvVentilationLetter, 23);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekBarThickness, 24);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness1, 25);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness2, 26);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness3, 27);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness4, 28);
        // Slots 29 to 34 have no header texts, only the container, its seek bar and four labels.
        // The groups at 35 to 40, 48 to 53 and 62 to 67 follow the same shape.
        sViewsWithIds.put(com.solronor.ctmm.R.id.llSoleThickness, 29);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekBarSoleThickness, 30);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSoleThickness1, 31);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSoleThickness2, 32);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSoleThickness3, 33);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSoleThickness4, 34);
        sViewsWithIds.put(com.solronor.ctmm.R.id.llPermeability, 35);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekBarPermeability, 36);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvPermeability1, 37);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvPermeability2, 38);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvPermeability3, 39);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvPermeability4, 40);
        // The cup group has five labels (43 to 47) and the row group at 54 has six (56 to 61), so
        // these two differ in size from the four-label groups.
        sViewsWithIds.put(com.solronor.ctmm.R.id.llCup, 41);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekBarCup, 42);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvCup1, 43);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvCup2, 44);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvCup3, 45);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvCup4, 46);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvCup5, 47);
        sViewsWithIds.put(com.solronor.ctmm.R.id.llBraThickness, 48);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekBarBraThickness, 49);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvBraThickness1, 50);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvBraThickness2, 51);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvBraThickness3, 52);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvBraThickness4, 53);
        sViewsWithIds.put(com.solronor.ctmm.R.id.llRow, 54);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekBarRow, 55);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvRow1, 56);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvRow2, 57);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvRow3, 58);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvRow4, 59);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvRow5, 60);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvRow6, 61);
        sViewsWithIds.put(com.solronor.ctmm.R.id.llSteelType, 62);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekBarSteelType, 63);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSteelType1, 64);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSteelType2, 65);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSteelType3, 66);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSteelType4, 67);
        // Slots 68 to 81 hold the rlBraRow and relScen containers and five tvSytle texts, each
        // followed by another text, rather than seek-bar groups.
        sViewsWithIds.put(com.solronor.ctmm.R.id.rlBraRow, 68);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvRowTitle, 69);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvRow, 70);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSytle1, 71);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvBaseStyle, 72);
        sViewsWithIds.put(com.solronor.ctmm.R.id.relScen, 73);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSytle2, 74);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvScene, 75);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSytle3, 76);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvPeople, 77);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSytle4, 78);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvPeople4, 79);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSytle5, 80);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvPeople5, 81);
    }
    /**
     * All bits start set; invalidateAll in the constructor narrows them to 0x8.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    public FabricSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 82 must stay above the largest slot in the id table (81); adding a view
        // with a higher slot means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 82, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast below assumes the view at that slot has that class, so a layout change that swaps
     * a widget type fails here with a ClassCastException.
     */
    private FabricSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally tracked observable fields. Arguments are grouped by view
        // type and, within a type, ordered by id name rather than by slot. For example, the first
        // TextView is slot 72 (tvBaseStyle), followed by slots 50 to 53 (tvBraThickness1 to 4).
        // Nine LinearLayout and nine MySeekBar arguments are passed.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[48]
                , (LinearLayout) bindings[41]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[35]
                , (LinearLayout) bindings[54]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[62]
                , (LinearLayout) bindings[21]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[73]
                , (RelativeLayout) bindings[68]
                , (MySeekBar) bindings[49]
                , (MySeekBar) bindings[42]
                , (MySeekBar) bindings[7]
                , (MySeekBar) bindings[36]
                , (MySeekBar) bindings[55]
                , (MySeekBar) bindings[16]
                , (MySeekBar) bindings[30]
                , (MySeekBar) bindings[63]
                , (MySeekBar) bindings[24]
                , (TextView) bindings[72]
                , (TextView) bindings[50]
                , (TextView) bindings[51]
                , (TextView) bindings[52]
                , (TextView) bindings[53]
                , (TextView) bindings[43]
                , (TextView) bindings[44]
                , (TextView) bindings[45]
                , (TextView) bindings[46]
                , (TextView) bindings[47]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[77]
                , (TextView) bindings[79]
                , (TextView) bindings[81]
                , (TextView) bindings[37]
                , (TextView) bindings[38]
                , (TextView) bindings[39]
                , (TextView) bindings[40]
                , (TextView) bindings[70]
                , (TextView) bindings[56]
                , (TextView) bindings[57]
                , (TextView) bindings[58]
                , (TextView) bindings[59]
                , (TextView) bindings[60]
                , (TextView) bindings[61]
                , (TextView) bindings[69]
                , (TextView) bindings[75]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (TextView) bindings[33]
                , (TextView) bindings[34]
                , (TextView) bindings[64]
                , (TextView) bindings[65]
                , (TextView) bindings[66]
                , (TextView) bindings[67]
                , (TextView) bindings[71]
                , (TextView) bindings[74]
                , (TextView) bindings[76]
                , (TextView) bindings[78]
                , (TextView) bindings[80]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (TextView) bindings[23]
                , (TextView) bindings[22]
        );
        // Slot 0 holds the root view, which the id table never fills.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that marked the root for mapping, now that the view has been collected.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each of the three setters only stores its value and sets no dirty bit, so a new value does
     * not by itself schedule a binding pass.
     */
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
    public void setFabric(@Nullable WithdrawPresenter fabric) {
        this.fabric = fabric;
    }
    public void setViewModel(@Nullable ProfilePresenter2 viewModel) {
        this.viewModel = viewModel;
    }
    /**
     * Returns true for ids 4, 5 and 6 after casting the value to the setter's type, so a value of
     * the wrong class throws a ClassCastException here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((ProfilePresenter2) variable);
        }
        else if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (6 == variableId) {
            setFabric((WithdrawPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Handles the single tracked field. Local field 0 is cast to WithdrawPresenter, so whatever
     * object is registered there must be one.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((WithdrawPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells ViewDataBinding that the change counts, and it then requests a rebind.
     */
    private boolean onChangeViewModel(WithdrawPresenter fabric, int fieldId) {
        // field id 0 means every property of the observed object changed
        if (fieldId == 0) {
            synchronized (this) {
                // The OR keeps bit 0x8 from invalidateAll if that bit is still pending.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a single property (a nonzero fieldId) is ignored and triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting in one locked block means a mark made after the reset stays set
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    public boolean hasPendingBindings() {
        // For example, after onChangeViewModel the flags are 0x1, so this returns true; after
        // executeBindings they are 0 and it returns false.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // No other method sets 0x8, so a full invalidation stays distinct from the field bit
            // 0x1.
            mDirtyFlags = 0x8L;
        }
        // The flag is set before this call so that the scheduled pass sees it.
        requestRebind();
    }

}
