/*
 * Holds typed, non-null references to the twenty-two views of the body data report layout, so
 * callers reach them as fields. The views come in through the protected constructor. It forwards
 * the component, root and local field count to ViewDataBinding, then assigns each field.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.solronor.ctmm.widget.MyGridView;
import com.solronor.ctmm.widget.MyListView;
import com.solronor.ctmm.widget.MySeekBar;
import com.solronor.ctmm.widget.circleprogress.ColorfulRingProgressView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the body data report binding (activity_data_details); BodyScoreBinding fills the views by id.
 */
public abstract class ActivityDataDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout AppBarLayout01;
    @NonNull
    public final LinearLayout bodyCircumference;
    @NonNull
    public final ImageView bodyTitle;
    @NonNull
    public final CircleImageView circleImageView;
    @NonNull
    public final ColorfulRingProgressView circleProgress;
    @NonNull
    public final ImageView ivHistory;
    @NonNull
    public final MyListView leftListView;
    @NonNull
    public final LinearLayout linearRank;
    @NonNull
    public final RelativeLayout relProgress;
    @NonNull
    public final MyListView rightListView;
    @NonNull
    public final MySeekBar seekBar;
    @NonNull
    public final MyGridView styleGridView;
    @NonNull
    public final MyGridView styleGridView2;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBestScore;
    @NonNull
    public final TextView tvLastScore;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvProportion;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWasitTitle;

    /**
     * Parameters follow the field order, and many of them share a type. A subclass that swaps two
     * views of the same type still compiles but fills the wrong fields.
     */
    protected ActivityDataDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout AppBarLayout01, LinearLayout bodyCircumference, ImageView bodyTitle, CircleImageView circleImageView, ColorfulRingProgressView circleProgress, ImageView ivHistory, MyListView leftListView, LinearLayout linearRank, RelativeLayout relProgress, MyListView rightListView, MySeekBar seekBar, MyGridView styleGridView, MyGridView styleGridView2, Toolbar toolbar, TextView tvBestScore, TextView tvLastScore, TextView tvNickName, TextView tvProgress, TextView tvProportion, TextView tvTips, TextView tvTitle, TextView tvWasitTitle) {
        // localFieldCount sets how many observable slots ViewDataBinding tracks. Java requires
        // this super call before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        // The this. prefix is needed because every parameter shadows its field. Without it, the
        // final field would stay unassigned and the class would not compile.
        this.AppBarLayout01 = AppBarLayout01;
        this.bodyCircumference = bodyCircumference;
        this.bodyTitle = bodyTitle;
        this.circleImageView = circleImageView;
        this.circleProgress = circleProgress;
        this.ivHistory = ivHistory;
        this.leftListView = leftListView;
        this.linearRank = linearRank;
        this.relProgress = relProgress;
        this.rightListView = rightListView;
        this.seekBar = seekBar;
        this.styleGridView = styleGridView;
        this.styleGridView2 = styleGridView2;
        this.toolbar = toolbar;
        this.tvBestScore = tvBestScore;
        this.tvLastScore = tvLastScore;
        this.tvNickName = tvNickName;
        this.tvProgress = tvProgress;
        this.tvProportion = tvProportion;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.tvWasitTitle = tvWasitTitle;
    }
}
