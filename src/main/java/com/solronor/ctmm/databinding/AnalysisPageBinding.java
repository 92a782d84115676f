/*
 * Binds the analysis page layout's views to the fields held by MemberProfileBinding. A static
 * table maps 121 view ids to slots 1 to 121. The public constructor has mapBindings fill a
 * 122-slot array from the inflated view tree, and the private constructor casts each slot and
 * hands it to the superclass in that constructor's parameter order. Three variables (adapter,
 * order and profile) arrive through setVariable or their setters and are only stored. One long of
 * dirty bits, guarded by the instance lock, records pending work: invalidateAll and field-change
 * callbacks set bits, hasPendingBindings tests them, and executeBindings clears them without
 * updating any view.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.presenter.ItemPresenter;
import com.solronor.ctmm.presenter2.ViewHolderPresenterBk;
import com.solronor.ctmm.widget.MyListView;
import com.solronor.ctmm.widget.MySeekBar;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class AnalysisPageBinding extends MemberProfileBinding {

    /**
     * Null tells mapBindings there are no included layouts to bind as separate nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the bindings array; slot 0 is not in the table
     * because the constructor reads it as the root layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit set of pending rebind work, read and written only inside synchronized(this). The -1
     * initializer sets every bit, but the constructor's invalidateAll call replaces that value
     * before construction finishes.
     */
    private long mDirtyFlags = -1L;

    static {
        // Filled once when the class loads. Each put pairs an id with the array index that the
        // private constructor later casts. Changing an index here means changing the matching
        // bindings[n] cast too, or a view lands in the wrong field or the cast throws
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solronor.ctmm.R.id.AppBarLayout01, 1);
        sViewsWithIds.put(com.solronor.ctmm.R.id.toolbar, 2);
        sViewsWithIds.put(com.solronor.ctmm.R.id.gifImageView, 3);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvTips, 4);
        sViewsWithIds.put(com.solronor.ctmm.R.id.ivIcon, 5);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvIcon, 6);
        sViewsWithIds.put(com.solronor.ctmm.R.id.ivArrow, 7);
        sViewsWithIds.put(com.solronor.ctmm.R.id.circleImageView, 8);
        sViewsWithIds.put(com.solronor.ctmm.R.id.ivBody, 9);
        sViewsWithIds.put(com.solronor.ctmm.R.id.circleImageView2, 10);
        sViewsWithIds.put(com.solronor.ctmm.R.id.ivRotate, 11);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchTitle, 12);
        sViewsWithIds.put(com.solronor.ctmm.R.id.linearTotal, 13);
        sViewsWithIds.put(com.solronor.ctmm.R.id.relRankbg, 14);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvTitle, 15);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchXSTitle, 16);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchXS, 17);
        sViewsWithIds.put(com.solronor.ctmm.R.id.linearMatchS, 18);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchSTitle, 19);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchS, 20);
        sViewsWithIds.put(com.solronor.ctmm.R.id.linearMatchM, 21);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchMTitle, 22);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchM, 23);
        sViewsWithIds.put(com.solronor.ctmm.R.id.linearMoreMatch, 24);
        sViewsWithIds.put(com.solronor.ctmm.R.id.relRankbg2, 25);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvTitle2, 26);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchXSTitle2, 27);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchXS2, 28);
        sViewsWithIds.put(com.solronor.ctmm.R.id.linearMatchS2, 29);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchSTitle2, 30);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchS2, 31);
        sViewsWithIds.put(com.solronor.ctmm.R.id.linearMatchM2, 32);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchMTitle2, 33);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchM2, 34);
        sViewsWithIds.put(com.solronor.ctmm.R.id.linearMoreMatch2, 35);
        sViewsWithIds.put(com.solronor.ctmm.R.id.gifShopImageView, 36);
        sViewsWithIds.put(com.solronor.ctmm.R.id.listView, 37);
        sViewsWithIds.put(com.solronor.ctmm.R.id.relTopBg, 38);
        sViewsWithIds.put(com.solronor.ctmm.R.id.analysis, 39);
        sViewsWithIds.put(com.solronor.ctmm.R.id.XSTitle, 40);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvXSTitle, 41);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvXS, 42);
        sViewsWithIds.put(com.solronor.ctmm.R.id.icona, 43);
        sViewsWithIds.put(com.solronor.ctmm.R.id.listViewXS, 44);
        sViewsWithIds.put(com.solronor.ctmm.R.id.relAnalysisS, 45);
        sViewsWithIds.put(com.solronor.ctmm.R.id.STitle, 46);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSTitle, 47);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvS, 48);
        sViewsWithIds.put(com.solronor.ctmm.R.id.icon2, 49);
        sViewsWithIds.put(com.solronor.ctmm.R.id.listViewS, 50);
        sViewsWithIds.put(com.solronor.ctmm.R.id.relAnalysisM, 51);
        sViewsWithIds.put(com.solronor.ctmm.R.id.MTitle, 52);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMTitle, 53);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvM, 54);
        sViewsWithIds.put(com.solronor.ctmm.R.id.icon32, 55);
        sViewsWithIds.put(com.solronor.ctmm.R.id.listViewMS, 56);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMoreAnalysis, 57);
        sViewsWithIds.put(com.solronor.ctmm.R.id.linearMatchData2, 58);
        sViewsWithIds.put(com.solronor.ctmm.R.id.relTopBg2, 59);
        sViewsWithIds.put(com.solronor.ctmm.R.id.analysis2, 60);
        sViewsWithIds.put(com.solronor.ctmm.R.id.XSTitle2, 61);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvXSTitle2, 62);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvXS2, 63);
        sViewsWithIds.put(com.solronor.ctmm.R.id.icon, 64);
        sViewsWithIds.put(com.solronor.ctmm.R.id.listViewXS2, 65);
        sViewsWithIds.put(com.solronor.ctmm.R.id.relAnalysisS2, 66);
        sViewsWithIds.put(com.solronor.ctmm.R.id.STitle2, 67);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSTitle2, 68);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvS2, 69);
        sViewsWithIds.put(com.solronor.ctmm.R.id.iconb, 70);
        sViewsWithIds.put(com.solronor.ctmm.R.id.listViewS2, 71);
        sViewsWithIds.put(com.solronor.ctmm.R.id.relAnalysisM2, 72);
        sViewsWithIds.put(com.solronor.ctmm.R.id.MTitle2, 73);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMTitle2, 74);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvM2, 75);
        sViewsWithIds.put(com.solronor.ctmm.R.id.icon3, 76);
        sViewsWithIds.put(com.solronor.ctmm.R.id.listViewMS2, 77);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMoreAnalysis2, 78);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvOtherData1, 79);
        sViewsWithIds.put(com.solronor.ctmm.R.id.iconTitle, 80);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvName, 81);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekBarElastic, 82);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic1, 83);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic2, 84);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic3, 85);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic4, 86);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekBarSize, 87);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize1, 88);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize2, 89);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize3, 90);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize4, 91);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekBarThickness, 92);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness1, 93);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness2, 94);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness3, 95);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness4, 96);
        sViewsWithIds.put(com.solronor.ctmm.R.id.linearData2, 97);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvOtherData2, 98);
        sViewsWithIds.put(com.solronor.ctmm.R.id.iconTitle2, 99);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvName2, 100);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekbar12, 101);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic12, 102);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic22, 103);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic32, 104);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic42, 105);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekbar22, 106);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize12, 107);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize22, 108);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize32, 109);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize42, 110);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekbar32, 111);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness12, 112);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness22, 113);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness32, 114);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness42, 115);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSytle1, 116);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvBaseStyle, 117);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSytle2, 118);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvScene, 119);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSytle3, 120);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvPeople, 121);
    }

    /**
     * Works on a view that is already inflated. mapBindings walks it and returns an Object[] of
     * 122 slots, one more than the highest index in sViewsWithIds, so index 121 still fits.
     */
    public AnalysisPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 122, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the filled array and passes its views on to MemberProfileBinding; each cast type
     * must match the class of the view at that id in the layout.
     */
    private AnalysisPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 52, registered
        // from R.id.MTitle, is the second view passed, right after the AppBarLayout in slot 1. The
        // 1 before the views matches onFieldChange, which handles a single localFieldId, 0.
        super(bindingComponent, view, 1, (AppBarLayout) bindings[1], (TextView) bindings[52], (TextView) bindings[73],
         (TextView) bindings[46], (TextView) bindings[67], (TextView) bindings[40], (TextView) bindings[61],
          (TextView) bindings[39], (TextView) bindings[60], (CircleImageView) bindings[8], (CircleImageView) bindings[10],
           (GifImageView) bindings[3], (GifImageView) bindings[36], (ImageView) bindings[64], (ImageView) bindings[49],
            (ImageView) bindings[76], (ImageView) bindings[55], (ImageView) bindings[80], (ImageView) bindings[99],
             (ImageView) bindings[43], (ImageView) bindings[70], (ImageView) bindings[7], (ImageView) bindings[9],
              (ImageView) bindings[5], (ImageView) bindings[11], (LinearLayout) bindings[97], (LinearLayout) bindings[58],
               (LinearLayout) bindings[21], (LinearLayout) bindings[32], (LinearLayout) bindings[18], (LinearLayout) bindings[29],
                (LinearLayout) bindings[24], (LinearLayout) bindings[35], (LinearLayout) bindings[13], (MyListView) bindings[37],
                 (ListView) bindings[56], (ListView) bindings[77], (ListView) bindings[50], (ListView) bindings[71],
                  (ListView) bindings[44], (ListView) bindings[65], (RelativeLayout) bindings[51], (RelativeLayout) bindings[72],
                   (RelativeLayout) bindings[45], (RelativeLayout) bindings[66], (RelativeLayout) bindings[14], (RelativeLayout) bindings[25],
                    (RelativeLayout) bindings[38], (RelativeLayout) bindings[59], (MySeekBar) bindings[82],
                     (MySeekBar) bindings[87], (MySeekBar) bindings[92], (MySeekBar) bindings[101], (MySeekBar) bindings[106],
                      (MySeekBar) bindings[111], (Toolbar) bindings[2], (TextView) bindings[117], (TextView) bindings[83],
                       (TextView) bindings[102], (TextView) bindings[84], (TextView) bindings[103], (TextView) bindings[85],
                        (TextView) bindings[104], (TextView) bindings[86], (TextView) bindings[105], (TextView) bindings[6],
                         (TextView) bindings[54], (TextView) bindings[75], (TextView) bindings[53], (TextView) bindings[74],
                          (TextView) bindings[23], (TextView) bindings[34], (TextView) bindings[22], (TextView) bindings[33],
                           (TextView) bindings[20], (TextView) bindings[31], (TextView) bindings[19], (TextView) bindings[30],
                            (TextView) bindings[12], (TextView) bindings[17], (TextView) bindings[28], (TextView) bindings[16],
                             (TextView) bindings[27], (TextView) bindings[57], (TextView) bindings[78], (TextView) bindings[81],
                              (TextView) bindings[100], (TextView) bindings[79], (TextView) bindings[98], (TextView) bindings[121],
                               (TextView) bindings[48], (TextView) bindings[69], (TextView) bindings[47], (TextView) bindings[68],
                                (TextView) bindings[119], (TextView) bindings[88], (TextView) bindings[107], (TextView) bindings[89],
                                 (TextView) bindings[108], (TextView) bindings[90], (TextView) bindings[109], (TextView) bindings[91],
                                  (TextView) bindings[110], (TextView) bindings[116], (TextView) bindings[118], (TextView) bindings[120],
                                   (TextView) bindings[93], (TextView) bindings[112], (TextView) bindings[94], (TextView) bindings[113],
                                    (TextView) bindings[95], (TextView) bindings[114], (TextView) bindings[96], (TextView) bindings[115],
                                     (TextView) bindings[4], (TextView) bindings[15], (TextView) bindings[26], (TextView) bindings[42],
                                      (TextView) bindings[63], (TextView) bindings[41], (TextView) bindings[62]);
        // Slot 0 holds the root, and the cast assumes the layout's outermost view is a
        // LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag has served its purpose once mapBindings has located the views, so it is
        // cleared.
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to the view, so looking up the binding for that view
        // later returns this object.
        setRootTag(view);
        // Runs last so that every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set from another thread by
        // onChangeAnalysisModel or invalidateAll is seen.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Any set bit means a rebind is still due. The value is zero only after
            // executeBindings has cleared it and nothing has marked it since.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Marks the binding dirty and asks the runtime to schedule executeBindings; the constructor
     * calls it once, and callers can use it to force a refresh.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced; any nonzero value is enough
            // for hasPendingBindings to return true.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * The data binding runtime calls this when observable local field localFieldId reports a
     * change; returning true tells it a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here; any other id falls through to false and requests no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeAnalysisModel((ViewHolderPresenterBk) object, fieldId);
        }
        return false;
    }

    /**
     * Handles a change reported by the observed ViewHolderPresenterBk. fieldId 0 is the data
     * binding id for "all properties changed", so only that case ORs bit 1 into the flags and
     * returns true. A change to a single property (nonzero fieldId) returns false.
     */
    private boolean onChangeAnalysisModel(ViewHolderPresenterBk order, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Only assigns the inherited field; no dirty bit is set and no rebind is requested. setOrder
     * and setProfile below behave the same way.
     */
    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void setOrder(@Nullable ViewHolderPresenterBk order) {
        this.order = order;
    }
    @Override
    public void setProfile(@Nullable ItemPresenter profile) {
        this.profile = profile;
    }
    /**
     * Dispatches on the numeric variable id to the typed setter. For example, setVariable(6,
     * presenter) casts to ViewHolderPresenterBk and calls setOrder. A value of the wrong type for
     * its id throws ClassCastException, while null passes the cast and is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else if (6 == variableId) {
            setOrder((ViewHolderPresenterBk) variable);
        } else if (4 == variableId) {
            setProfile((ItemPresenter) variable);
        } else {
            // An unknown id changes nothing and returns false, so the caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The runtime runs this after requestRebind; its only effect is resetting the dirty bits so
     * hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        // No expressions are bound; only the dirty flags are cleared.
        long dirtyFlags;
        // Read and reset happen together under the lock, so a concurrent change lands either
        // before the read or after the reset, never between the two.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
