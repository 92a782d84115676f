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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.MySeekBar;
import com.solronor.ctmm.widget.circleprogress.ColorfulRingProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds thirty-four id'd views of activity_data_details. It declares no variables and observes no
 * fields.
 */
public class ActivityDataDetailsBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 1 to 34, and the slot number is the only link between an id and a
     * field. For example, R.id.neck goes to slot 5 and from there into tvNeck, so reordering these
     * puts would put the wrong views into the fields.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.circleImageView, 3);
        sViewsWithIds.put(R.id.tvNickName, 4);
        sViewsWithIds.put(R.id.neck, 5);
        sViewsWithIds.put(R.id.shoulder, 6);
        sViewsWithIds.put(R.id.bicep, 7);
        sViewsWithIds.put(R.id.chest, 8);
        sViewsWithIds.put(R.id.waist, 9);
        sViewsWithIds.put(R.id.armLength, 10);
        sViewsWithIds.put(R.id.thigh, 11);
        sViewsWithIds.put(R.id.hips, 12);
        sViewsWithIds.put(R.id.calf, 13);
        sViewsWithIds.put(R.id.legLength, 14);
        sViewsWithIds.put(R.id.tv1, 15);
        sViewsWithIds.put(R.id.tv2, 16);
        sViewsWithIds.put(R.id.tv3, 17);
        sViewsWithIds.put(R.id.tv4, 18);
        sViewsWithIds.put(R.id.tv5, 19);
        sViewsWithIds.put(R.id.tv6, 20);
        sViewsWithIds.put(R.id.tv7, 21);
        sViewsWithIds.put(R.id.tv8, 22);
        sViewsWithIds.put(R.id.tv9, 23);
        sViewsWithIds.put(R.id.tv10, 24);
        sViewsWithIds.put(R.id.linearRank, 25);
        sViewsWithIds.put(R.id.tvTitle, 26);
        sViewsWithIds.put(R.id.tvLastScore, 27);
        sViewsWithIds.put(R.id.circleProgress, 28);
        sViewsWithIds.put(R.id.tvProgress, 29);
        sViewsWithIds.put(R.id.tvBestScore, 30);
        sViewsWithIds.put(R.id.relProgress, 31);
        sViewsWithIds.put(R.id.tvWasitTitle, 32);
        sViewsWithIds.put(R.id.tvProportion, 33);
        sViewsWithIds.put(R.id.seekBar, 34);
    }

    public final AppBarLayout appBar;
    public final TextView tvArmLength;
    public final TextView tvBicep;
    public final TextView tvCalf;
    public final TextView tvChest;
    public final CircleImageView circleImageView;
    public final ColorfulRingProgressView circleProgress;
    public final TextView tvHips;
    public final TextView tvLegLength;
    public final LinearLayout linearRank;
    private final LinearLayout rootLayout;
    public final TextView tvNeck;
    public final RelativeLayout relProgress;
    public final MySeekBar seekBar;
    public final TextView tvShoulder;
    public final TextView tvThigh;
    public final Toolbar toolbar;
    public final TextView tv1;
    public final TextView tv10;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tv4;
    public final TextView tv5;
    public final TextView tv6;
    public final TextView tv7;
    public final TextView tv8;
    public final TextView tv9;
    public final TextView tvBestScore;
    public final TextView tvLastScore;
    public final TextView tvNickName;
    public final TextView tvProgress;
    public final TextView tvProportion;
    public final TextView tvTitle;
    public final TextView tvWasitTitle;
    public final TextView tvWaist;

    /**
     * All bits are set at first. The constructor's invalidateAll() overwrites this with 0x1.
     */
    private long dirtyFlags = -1;

    public ActivityDataDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so onFieldChange has nothing to dispatch and returns false.
        super(bindingComponent, root,0);

        // Size 35 is the thirty-four mapped ids plus the root at slot 0. Every slot used in the
        // constructor must stay below 35.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, includes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.tvArmLength = (TextView) bindings[10];
        this.tvBicep = (TextView) bindings[7];
        this.tvCalf = (TextView) bindings[13];
        this.tvChest = (TextView) bindings[8];
        this.circleImageView = (CircleImageView) bindings[3];
        this.circleProgress = (ColorfulRingProgressView) bindings[28];
        this.tvHips = (TextView) bindings[12];
        this.tvLegLength = (TextView) bindings[14];
        this.linearRank = (LinearLayout) bindings[25];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain layout tag that bind() compares against, so calling bind() again on the
        // same root throws.
        this.rootLayout.setTag(null);
        this.tvNeck = (TextView) bindings[5];
        this.relProgress = (RelativeLayout) bindings[31];
        this.seekBar = (MySeekBar) bindings[34];
        this.tvShoulder = (TextView) bindings[6];
        this.tvThigh = (TextView) bindings[11];
        this.toolbar = (Toolbar) bindings[2];
        this.tv1 = (TextView) bindings[15];
        this.tv10 = (TextView) bindings[24];
        this.tv2 = (TextView) bindings[16];
        this.tv3 = (TextView) bindings[17];
        this.tv4 = (TextView) bindings[18];
        this.tv5 = (TextView) bindings[19];
        this.tv6 = (TextView) bindings[20];
        this.tv7 = (TextView) bindings[21];
        this.tv8 = (TextView) bindings[22];
        this.tv9 = (TextView) bindings[23];
        this.tvBestScore = (TextView) bindings[30];
        this.tvLastScore = (TextView) bindings[27];
        this.tvNickName = (TextView) bindings[4];
        this.tvProgress = (TextView) bindings[29];
        this.tvProportion = (TextView) bindings[33];
        this.tvTitle = (TextView) bindings[26];
        this.tvWasitTitle = (TextView) bindings[32];
        this.tvWaist = (TextView) bindings[9];

        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings().
        invalidateAll();
    }

    /**
     * Returns true from construction until executeBindings() zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no cases, so every variable id returns false.
        switch (variableId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables and no observed fields, 0x1 is the only bit this class ever
                // sets.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flags under the same lock as hasPendingBindings(), so that method returns
        // false once this has run.
        synchronized(this) {
            long flags = dirtyFlags;
            dirtyFlags = 0L;
        }
    }

    public static ActivityDataDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static ActivityDataDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_* attributes are not resolved. The result must still
        // pass the tag check in bind().
        return bind(inflater.inflate(R.layout.activity_data_details, null, false), bindingComponent);
    }


    public static ActivityDataDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static ActivityDataDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDataDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.activity_data_details, root, attachToRoot, bindingComponent);
    }

    public static ActivityDataDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static ActivityDataDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag fail the check instead of throwing
        // NullPointerException. Either way, a mismatch throws RuntimeException.
        if (!"layout/activity_data_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDataDetailsBinding(bindingComponent, view);
    }
}
