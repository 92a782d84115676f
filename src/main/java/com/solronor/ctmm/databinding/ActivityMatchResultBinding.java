/*
 * Wraps the match result layout and exposes 56 of its views as fields, including a toolbar,
 * circular and animated images, three list views, three MySeekBar fields and many text views. It
 * also holds a presenter and a view model. bind and inflate all lead to the constructor, which
 * fills every field from one mapBindings pass keyed by the static id table. One observer slot is
 * declared; onFieldChange sends slot 0 to onChangeViewModel, which marks bit 1 dirty. The dirty
 * mask is shared under the instance monitor by invalidateAll, executeBindings and
 * hasPendingBindings, and since no expressions are bound, a rebind only clears it.
 */
package com.solronor.ctmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solronor.ctmm.mvvm.viewmodel.MatchResultViewModel;
import com.solronor.ctmm.mvvm.MatchResultPresenter;
import com.solronor.ctmm.widget.MySeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class ActivityMatchResultBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set by setPresenter or setVariable id 4 and returned unchanged by getPresenter.
     */
    private MatchResultPresenter mPresenter;
    /**
     * Set by setViewModel or setVariable id 6 and returned unchanged by getViewModel.
     */
    private MatchResultViewModel mViewModel;
    public final AppBarLayout appBarLayout;
    public final TextView analysis;
    /**
     * Filled from slot 7 (and gifImageView from slot 3); the views under those ids must be of
     * these library classes or subclasses, or the constructor's cast fails.
     */
    public final CircleImageView circleImageView;
    public final GifImageView gifImageView;
    public final ImageView icon;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView iconTitle;
    public final ImageView ivIcon;
    public final ImageView ivRotate;
    public final LinearLayout linearMatchM;
    public final LinearLayout linearMatchS;
    public final LinearLayout linearMoreMatch;
    public final LinearLayout linearTotal;
    /**
     * The three list views sit at slots 22, 27 and 32, each directly after an icon slot (21, 26,
     * 31) in the table.
     */
    public final ListView listViewMS;
    public final ListView listViewS;
    public final ListView listViewXS;
    private final LinearLayout rootLayout;
    public final RelativeLayout relAnalysisM;
    public final RelativeLayout relAnalysisS;
    /**
     * seekbar1, seekbar2 and seekbar3 sit at slots 36, 41 and 46; the four slots after each hold
     * tvElastic1–4, tvSize1–4 and tvThickness1–4 respectively.
     */
    public final MySeekBar seekbar1;
    public final MySeekBar seekbar2;
    public final MySeekBar seekbar3;
    public final Toolbar toolbar;
    public final TextView tvBaseStyle;
    public final TextView tvElastic1;
    public final TextView tvElastic2;
    public final TextView tvElastic3;
    public final TextView tvElastic4;
    public final TextView tvIcon;
    public final TextView tvM;
    public final TextView tvMTitle;
    public final TextView tvMatchM;
    public final TextView tvMatchS;
    public final TextView tvMatchTitle;
    public final TextView tvMatchXS;
    public final TextView tvMoreAnalysis;
    public final TextView tvName;
    public final TextView tvPeople;
    public final TextView tvS;
    public final TextView tvSTitle;
    public final TextView tvScene;
    public final TextView tvSize1;
    public final TextView tvSize2;
    public final TextView tvSize3;
    public final TextView tvSize4;
    /**
     * Filled from slots 51, 53 and 55, which the static table keys by R.id.tvSytle1, tvSytle2 and
     * tvSytle3, so those ids must exist in the layout.
     */
    public final TextView tvStyle1;
    public final TextView tvStyle2;
    public final TextView tvStyle3;
    public final TextView tvThickness1;
    public final TextView tvThickness2;
    public final TextView tvThickness3;
    public final TextView tvThickness4;
    public final TextView tvTips;
    public final TextView tvTitle;
    public final TextView tvXS;
    public final TextView tvXSTitle;
    /**
     * Starts with all bits set; invalidateAll replaces it with 4 and onChangeViewModel ORs in 1,
     * and any nonzero mask counts as pending.
     */
    private long dirtyFlags = -1L;

    public ActivityMatchResultBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves the single observer slot, index 0, that onFieldChange handles.
        super(bindingComponent, root, 1);
        // 57 slots: slot 0 is the root and slots 1–56 come from sViewsWithIds. 57 is one more than
        // the largest index, 56 for R.id.tvPeople. A slot whose id is absent from the layout stays
        // null.
        Object[] arrobject = ActivityMatchResultBinding.mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) arrobject[1];
        this.analysis = (TextView) arrobject[18];
        this.circleImageView = (CircleImageView) arrobject[7];
        this.gifImageView = (GifImageView) arrobject[3];
        this.icon = (ImageView) arrobject[21];
        this.icon2 = (ImageView) arrobject[26];
        this.icon3 = (ImageView) arrobject[31];
        this.iconTitle = (ImageView) arrobject[34];
        this.ivIcon = (ImageView) arrobject[5];
        this.ivRotate = (ImageView) arrobject[8];
        this.linearMatchM = (LinearLayout) arrobject[15];
        this.linearMatchS = (LinearLayout) arrobject[13];
        this.linearMoreMatch = (LinearLayout) arrobject[17];
        this.linearTotal = (LinearLayout) arrobject[10];
        this.listViewMS = (ListView) arrobject[32];
        this.listViewS = (ListView) arrobject[27];
        this.listViewXS = (ListView) arrobject[22];
        // Slot 0 is the root itself; it has no entry in the id table.
        this.rootLayout = (LinearLayout) arrobject[0];
        // Removing the marker tag means a second bind on this root fails the tag check and throws.
        this.rootLayout.setTag(null);
        this.relAnalysisM = (RelativeLayout) arrobject[28];
        this.relAnalysisS = (RelativeLayout) arrobject[23];
        this.seekbar1 = (MySeekBar) arrobject[36];
        this.seekbar2 = (MySeekBar) arrobject[41];
        this.seekbar3 = (MySeekBar) arrobject[46];
        this.toolbar = (Toolbar) arrobject[2];
        this.tvBaseStyle = (TextView) arrobject[52];
        this.tvElastic1 = (TextView) arrobject[37];
        this.tvElastic2 = (TextView) arrobject[38];
        this.tvElastic3 = (TextView) arrobject[39];
        this.tvElastic4 = (TextView) arrobject[40];
        this.tvIcon = (TextView) arrobject[6];
        this.tvM = (TextView) arrobject[30];
        this.tvMTitle = (TextView) arrobject[29];
        this.tvMatchM = (TextView) arrobject[16];
        this.tvMatchS = (TextView) arrobject[14];
        this.tvMatchTitle = (TextView) arrobject[9];
        this.tvMatchXS = (TextView) arrobject[12];
        this.tvMoreAnalysis = (TextView) arrobject[33];
        this.tvName = (TextView) arrobject[35];
        this.tvPeople = (TextView) arrobject[56];
        this.tvS = (TextView) arrobject[25];
        this.tvSTitle = (TextView) arrobject[24];
        this.tvScene = (TextView) arrobject[54];
        this.tvSize1 = (TextView) arrobject[42];
        this.tvSize2 = (TextView) arrobject[43];
        this.tvSize3 = (TextView) arrobject[44];
        this.tvSize4 = (TextView) arrobject[45];
        this.tvStyle1 = (TextView) arrobject[51];
        this.tvStyle2 = (TextView) arrobject[53];
        this.tvStyle3 = (TextView) arrobject[55];
        this.tvThickness1 = (TextView) arrobject[47];
        this.tvThickness2 = (TextView) arrobject[48];
        this.tvThickness3 = (TextView) arrobject[49];
        this.tvThickness4 = (TextView) arrobject[50];
        this.tvTips = (TextView) arrobject[4];
        this.tvTitle = (TextView) arrobject[11];
        this.tvXS = (TextView) arrobject[20];
        this.tvXSTitle = (TextView) arrobject[19];
        this.setRootTag(root);
        // Leaves a rebind scheduled, so hasPendingBindings stays true until it runs.
        this.invalidateAll();
    }

    public static ActivityMatchResultBinding bind(View view) {
        return ActivityMatchResultBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMatchResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, throws here; the message
        // repeats the tag that was found.
        if ("layout/activity_match_result_0".equals(view.getTag())) {
            return new ActivityMatchResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityMatchResultBinding inflate(LayoutInflater inflater) {
        return ActivityMatchResultBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMatchResultBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passing a null parent with false leaves the new root detached, so its layout_ attributes
        // have no parent to resolve against.
        return ActivityMatchResultBinding.bind(inflater.inflate(com.solronor.ctmm.R.layout.activity_match_result, null, false), bindingComponent);
    }

    public static ActivityMatchResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityMatchResultBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMatchResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate attaches the new view to root only when attachToRoot is true,
        // and it builds the binding from the layout id.
        return (ActivityMatchResultBinding) DataBindingUtil.inflate(inflater, com.solronor.ctmm.R.layout.activity_match_result, root, attachToRoot, bindingComponent);
    }

    /**
     * Only fieldId 0 counts as a change; the object parameter is not consulted.
     */
    private boolean onChangeViewModel(MatchResultViewModel object, int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    // Set under the same monitor as the reset in executeBindings; e.g. a mask of 0
                    // becomes 1, making hasPendingBindings true.
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
    }

    // No bound expressions; only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        // The read and the reset share the monitor with invalidateAll and onChangeViewModel, so a
        // bit set concurrently lands either before the reset or after it, never in between.
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public MatchResultPresenter getPresenter() {
        return this.mPresenter;
    }

    public MatchResultViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            // E.g. a mask of 4 after invalidateAll returns true, and 0 after executeBindings
            // returns false.
            if (flags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 1 from onChangeViewModel is replaced by 4;
            // either way the mask stays nonzero until executeBindings runs.
            this.dirtyFlags = 4L;
        }
        // Called after the flag is set so the scheduled pass finds pending work; the constructor
        // also reaches this through invalidateAll.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object fieldObject, int fieldId) {
        // Only observer slot 0 exists, and other indices report no change. The empty case 0 falls
        // out of the switch to the call below.
        switch (fieldIndex) {
            default: {
                return false;
            }
            case 0: 
        }
        // The cast requires the object observed in slot 0 to be a MatchResultViewModel.
        return this.onChangeViewModel((MatchResultViewModel) fieldObject, fieldId);
    }

    public void setPresenter(MatchResultPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Ids 4 and 6 are handled; case 6 has no body and falls through to setViewModel. Other ids
        // return false so the caller knows the variable was not accepted.
        switch (variableId) {
            default: {
                handled = false;
                return handled;
            }
            case 4: {
                this.setPresenter((MatchResultPresenter) variable);
                return handled;
            }
            case 6: 
        }
        this.setViewModel((MatchResultViewModel) variable);
        return handled;
    }

    public void setViewModel(MatchResultViewModel viewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so this call
        // does not refresh the layout.
        this.mViewModel = viewModel;
    }

    static {
        // Each entry fixes the slot a field reads; changing a number means changing the matching
        // array index in the constructor.
        sViewsWithIds.put(com.solronor.ctmm.R.id.AppBarLayout01, 1);
        sViewsWithIds.put(com.solronor.ctmm.R.id.toolbar, 2);
        sViewsWithIds.put(com.solronor.ctmm.R.id.gifImageView, 3);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvTips, 4);
        sViewsWithIds.put(com.solronor.ctmm.R.id.ivIcon, 5);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvIcon, 6);
        sViewsWithIds.put(com.solronor.ctmm.R.id.circleImageView, 7);
        sViewsWithIds.put(com.solronor.ctmm.R.id.ivRotate, 8);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchTitle, 9);
        sViewsWithIds.put(com.solronor.ctmm.R.id.linearTotal, 10);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvTitle, 11);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchXS, 12);
        sViewsWithIds.put(com.solronor.ctmm.R.id.linearMatchS, 13);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchS, 14);
        sViewsWithIds.put(com.solronor.ctmm.R.id.linearMatchM, 15);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMatchM, 16);
        sViewsWithIds.put(com.solronor.ctmm.R.id.linearMoreMatch, 17);
        sViewsWithIds.put(com.solronor.ctmm.R.id.analysis, 18);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvXSTitle, 19);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvXS, 20);
        sViewsWithIds.put(com.solronor.ctmm.R.id.icon, 21);
        sViewsWithIds.put(com.solronor.ctmm.R.id.listViewXS, 22);
        sViewsWithIds.put(com.solronor.ctmm.R.id.relAnalysisS, 23);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSTitle, 24);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvS, 25);
        sViewsWithIds.put(com.solronor.ctmm.R.id.icon2, 26);
        sViewsWithIds.put(com.solronor.ctmm.R.id.listViewS, 27);
        sViewsWithIds.put(com.solronor.ctmm.R.id.relAnalysisM, 28);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMTitle, 29);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvM, 30);
        sViewsWithIds.put(com.solronor.ctmm.R.id.icon3, 31);
        sViewsWithIds.put(com.solronor.ctmm.R.id.listViewMS, 32);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvMoreAnalysis, 33);
        sViewsWithIds.put(com.solronor.ctmm.R.id.iconTitle, 34);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvName, 35);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekbar1, 36);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic1, 37);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic2, 38);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic3, 39);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvElastic4, 40);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekbar2, 41);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize1, 42);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize2, 43);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize3, 44);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSize4, 45);
        sViewsWithIds.put(com.solronor.ctmm.R.id.seekbar3, 46);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness1, 47);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness2, 48);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness3, 49);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvThickness4, 50);
        // Slots 51, 53 and 55 feed tvStyle1–3, and slots 52 and 54 between them feed tvBaseStyle
        // and tvScene.
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSytle1, 51);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvBaseStyle, 52);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSytle2, 53);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvScene, 54);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvSytle3, 55);
        sViewsWithIds.put(com.solronor.ctmm.R.id.tvPeople, 56);
    }
}
