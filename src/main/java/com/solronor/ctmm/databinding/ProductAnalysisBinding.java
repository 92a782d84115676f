/*
 * Binds the product analysis layout. A static table gives each of 111 view ids a slot, mapBindings
 * fills a 112-slot array from the inflated tree, and the private constructor casts those slots
 * into the view arguments the superclass constructor takes, keeping slot 0 as the root
 * LinearLayout. Dirty state is one long, lockBindings, read and written only while synchronized on
 * this. invalidateAll and whole-object changes of observed local field 0 set bits in it,
 * hasPendingBindings reports any set bit, and executeBindings snapshots and clears it. Variables
 * arrive through setVariable, which dispatches on a numeric id to setters that only store the
 * value.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solronor.ctmm.R;

/**
 * Concrete binding for SettingsBinding2: the views it resolves are handed to that superclass's
 * constructor, and the adapter, item and viewModel fields its setters write are inherited from it,
 * so this class owns only the slot table, the root reference and the dirty flags.
 */
public class ProductAnalysisBinding extends SettingsBinding2 {

    /**
     * With no included sub-layouts, mapBindings resolves views only through the ids listed in
     * viewIdMap.
     */
    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * Maps a layout view id to its index in the bindings array. Indices run 1 to 111 without gaps
     * and 0 is left for the root, which is why the public constructor asks for 112 slots. Adding a
     * view means giving it index 112, raising that count to 113 and casting the new slot in the
     * super call.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // For example R.id.AppBarLayout01 gets slot 1, so bindings[1] is the entry cast to
        // AppBarLayout as the first view argument of the super call.
        viewIdMap.put(R.id.AppBarLayout01, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.gifImageView, 3);
        viewIdMap.put(R.id.tvTips, 4);
        viewIdMap.put(R.id.ivIcon, 5);
        viewIdMap.put(R.id.tvIcon, 6);
        viewIdMap.put(R.id.ivArrow, 7);
        viewIdMap.put(R.id.circleImageView, 8);
        viewIdMap.put(R.id.ivBody, 9);
        viewIdMap.put(R.id.circleImageView2, 10);
        viewIdMap.put(R.id.ivRotate, 11);
        viewIdMap.put(R.id.tvMatchTitle, 12);
        viewIdMap.put(R.id.linearTotal, 13);
        viewIdMap.put(R.id.relRankbg, 14);
        viewIdMap.put(R.id.tvTitle, 15);
        viewIdMap.put(R.id.tvMatchXSTitle, 16);
        viewIdMap.put(R.id.tvMatchXS, 17);
        viewIdMap.put(R.id.linearMatchS, 18);
        viewIdMap.put(R.id.tvMatchSTitle, 19);
        viewIdMap.put(R.id.tvMatchS, 20);
        viewIdMap.put(R.id.linearMatchM, 21);
        viewIdMap.put(R.id.tvMatchMTitle, 22);
        viewIdMap.put(R.id.tvMatchM, 23);
        viewIdMap.put(R.id.linearMoreMatch, 24);
        viewIdMap.put(R.id.gifShopImageView, 25);
        // Slot 26 is the one list slot cast to the project's MyListView; the six other list slots
        // (33, 39, 45, 54, 60, 66) are cast to plain android.widget.ListView, so the view types in
        // the layout must match these casts.
        viewIdMap.put(R.id.listView, 26);
        viewIdMap.put(R.id.relTopBg, 27);
        viewIdMap.put(R.id.analysis, 28);
        viewIdMap.put(R.id.XSTitle, 29);
        viewIdMap.put(R.id.tvXSTitle, 30);
        viewIdMap.put(R.id.tvXS, 31);
        viewIdMap.put(R.id.icona, 32);
        viewIdMap.put(R.id.listViewXS, 33);
        viewIdMap.put(R.id.relAnalysisS, 34);
        viewIdMap.put(R.id.STitle, 35);
        viewIdMap.put(R.id.tvSTitle, 36);
        viewIdMap.put(R.id.tvS, 37);
        viewIdMap.put(R.id.icon2, 38);
        viewIdMap.put(R.id.listViewS, 39);
        viewIdMap.put(R.id.relAnalysisM, 40);
        viewIdMap.put(R.id.MTitle, 41);
        viewIdMap.put(R.id.tvMTitle, 42);
        viewIdMap.put(R.id.tvM, 43);
        viewIdMap.put(R.id.icon32, 44);
        viewIdMap.put(R.id.listViewMS, 45);
        viewIdMap.put(R.id.tvMoreAnalysis, 46);
        viewIdMap.put(R.id.linearMatchData2, 47);
        viewIdMap.put(R.id.relTopBg2, 48);
        viewIdMap.put(R.id.analysis2, 49);
        viewIdMap.put(R.id.XSTitle2, 50);
        viewIdMap.put(R.id.tvXSTitle2, 51);
        viewIdMap.put(R.id.tvXS2, 52);
        viewIdMap.put(R.id.icon, 53);
        viewIdMap.put(R.id.listViewXS2, 54);
        viewIdMap.put(R.id.relAnalysisS2, 55);
        viewIdMap.put(R.id.STitle2, 56);
        viewIdMap.put(R.id.tvSTitle2, 57);
        viewIdMap.put(R.id.tvS2, 58);
        viewIdMap.put(R.id.iconb, 59);
        viewIdMap.put(R.id.listViewS2, 60);
        viewIdMap.put(R.id.relAnalysisM2, 61);
        viewIdMap.put(R.id.MTitle2, 62);
        viewIdMap.put(R.id.tvMTitle2, 63);
        viewIdMap.put(R.id.tvM2, 64);
        viewIdMap.put(R.id.icon3, 65);
        viewIdMap.put(R.id.listViewMS2, 66);
        viewIdMap.put(R.id.tvMoreAnalysis2, 67);
        viewIdMap.put(R.id.tvOtherData1, 68);
        viewIdMap.put(R.id.iconTitle, 69);
        viewIdMap.put(R.id.tvName, 70);
        viewIdMap.put(R.id.llCup, 71);
        // Slot 72 and the other seek bar slots 79, 85, 93 and 99 are cast to MySeekBar; if the
        // view at one of these ids is another widget, the constructor throws ClassCastException.
        viewIdMap.put(R.id.seekBarCup, 72);
        viewIdMap.put(R.id.tvCup1, 73);
        viewIdMap.put(R.id.tvCup2, 74);
        viewIdMap.put(R.id.tvCup3, 75);
        viewIdMap.put(R.id.tvCup4, 76);
        viewIdMap.put(R.id.tvCup5, 77);
        viewIdMap.put(R.id.llThickness, 78);
        viewIdMap.put(R.id.seekBarThickness, 79);
        viewIdMap.put(R.id.tvThickness1, 80);
        viewIdMap.put(R.id.tvThickness2, 81);
        viewIdMap.put(R.id.tvThickness3, 82);
        viewIdMap.put(R.id.tvThickness4, 83);
        viewIdMap.put(R.id.llRow, 84);
        viewIdMap.put(R.id.seekBarRow, 85);
        viewIdMap.put(R.id.tvRow1, 86);
        viewIdMap.put(R.id.tvRow2, 87);
        viewIdMap.put(R.id.tvRow3, 88);
        viewIdMap.put(R.id.tvRow4, 89);
        viewIdMap.put(R.id.tvRow5, 90);
        viewIdMap.put(R.id.tvRow6, 91);
        viewIdMap.put(R.id.llSteelType, 92);
        viewIdMap.put(R.id.seekBarSteelType, 93);
        viewIdMap.put(R.id.tvSteelType1, 94);
        viewIdMap.put(R.id.tvSteelType2, 95);
        viewIdMap.put(R.id.tvSteelType3, 96);
        viewIdMap.put(R.id.tvSteelType4, 97);
        viewIdMap.put(R.id.llElastic, 98);
        viewIdMap.put(R.id.seekBarElastic, 99);
        viewIdMap.put(R.id.tvElastic1, 100);
        viewIdMap.put(R.id.tvElastic2, 101);
        viewIdMap.put(R.id.tvElastic3, 102);
        viewIdMap.put(R.id.tvRowTitle, 103);
        viewIdMap.put(R.id.tvRow, 104);
        viewIdMap.put(R.id.tvSytle1, 105);
        viewIdMap.put(R.id.tvPeople, 106);
        viewIdMap.put(R.id.tvSytle2, 107);
        viewIdMap.put(R.id.tvBaseStyle, 108);
        viewIdMap.put(R.id.tvLest, 109);
        viewIdMap.put(R.id.tvSytle3, 110);
        viewIdMap.put(R.id.tvHasFunction, 111);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Public entry point: mapBindings walks root and returns 112 entries, slot 0 holding the root
     * and slot i holding the view whose id viewIdMap maps to i. The private constructor then
     * unpacks that array.
     */
    public ProductAnalysisBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 112 must exceed the highest index in viewIdMap (111), or a mapped view would
        // have no slot to land in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 112, includes, viewIdMap));
    }
    private ProductAnalysisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count given to the base, matching the single observed field, id
        // 0, handled in onFieldChange. Arguments follow the superclass parameter order, not slot
        // order (bindings[41] comes right after bindings[1]), so each slot must be cast to the
        // type that position expects.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[49]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (pl.droidsonroids.gif.GifImageView) bindings[3]
            , (pl.droidsonroids.gif.GifImageView) bindings[25]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[13]
            , (com.solronor.ctmm.widget.MyListView) bindings[26]
            , (android.widget.ListView) bindings[45]
            , (android.widget.ListView) bindings[66]
            , (android.widget.ListView) bindings[39]
            , (android.widget.ListView) bindings[60]
            , (android.widget.ListView) bindings[33]
            , (android.widget.ListView) bindings[54]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[98]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[48]
            , (com.solronor.ctmm.widget.MySeekBar) bindings[72]
            , (com.solronor.ctmm.widget.MySeekBar) bindings[99]
            , (com.solronor.ctmm.widget.MySeekBar) bindings[85]
            , (com.solronor.ctmm.widget.MySeekBar) bindings[93]
            , (com.solronor.ctmm.widget.MySeekBar) bindings[79]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[51]
            );
        // Slot 0 is the root view itself, so this cast requires the layout's top element to be a
        // LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout left on the root view; setRootTag below then records this
        // binding on root so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every view reference is in place. It marks everything dirty and
        // schedules the first bind, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 8 replaces the current flags rather than OR-ing into them, so an
                // earlier bit such as the 1 set by onChangeAnalysisViewModel is overwritten. The
                // value is still nonzero, which is all hasPendingBindings checks.
                lockBindings = 8;
        }
        // requestRebind leaves scheduling to the base class, which later calls executeBindings to
        // read and clear the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending: 8 after invalidateAll, 1 after a whole-object change,
            // 9 after a change followed by nothing that overwrites it, and -1 from the field
            // initializer. Only executeBindings returns the value to 0.
            if (lockBindings != 0) {
                return true;
            }
        }
        // Reached only after executeBindings has zeroed the flags and no later call has set a bit
        // again.
        return false;
    }

    // variable ids as assigned in the generated BR class
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids come from the generated BR class: 5 selects the adapter, 6 the item and 4 the view
        // model. Each value is cast before its setter runs, so a value of the wrong type throws
        // ClassCastException, while null passes the cast and is stored.
        if (5 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (6 == variableId) {
            setItem((com.solronor.ctmm.presenter2.ChestMeasurePresenter) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.solronor.ctmm.presenter.IdlePresenter) variable);
        }
        else {
            // Any other id leaves every field untouched and returns false, which tells the caller
            // that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Like the other two setters, this only stores the reference and neither sets a dirty bit nor
     * calls requestRebind, so assigning a variable does not by itself schedule a rebind.
     */
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.adapter = Adapter;
    }
    @Override
    public void setItem(@Nullable com.solronor.ctmm.presenter2.ChestMeasurePresenter Item) {
        this.item = Item;
    }
    @Override
    public void setViewModel(@Nullable com.solronor.ctmm.presenter.IdlePresenter ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, in line with the count of 1 passed to the base. Its
        // notifications go to onChangeAnalysisViewModel, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                // The observed object is cast to ChestMeasurePresenter, the same type setItem
                // accepts.
                return onChangeAnalysisViewModel((com.solronor.ctmm.presenter2.ChestMeasurePresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed: that sets bit 1 and returns true to report the
     * binding as dirty. A change to a single property id returns false and sets nothing.
     */
    private boolean onChangeAnalysisViewModel(com.solronor.ctmm.presenter2.ChestMeasurePresenter AnalysisViewModel, int fieldId) {
        // 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // OR-ing keeps bits already set, so after invalidateAll's 8 the flags become
                    // 9.
                    lockBindings |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a bit set by another thread lands either in
        // this snapshot or after the reset, never between the two. The snapshot is not applied to
        // any view here, so this call only moves hasPendingBindings back to false.
        synchronized(this) {
            dirtyFlags = lockBindings;
            lockBindings = 0;
        }
    }
    // dirty flag
    private  long lockBindings = -1;
}
