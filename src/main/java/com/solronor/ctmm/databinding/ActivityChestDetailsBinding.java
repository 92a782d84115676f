/*
 * Holds typed references to the views of an inflated report layout. These include an app bar and
 * toolbar, a CircleImageView, a ColorfulRingProgressView with related texts, two MyListView lists,
 * a MySeekBar and a set of score and label texts. A concrete subclass finds each view and passes
 * it to the protected constructor. That constructor gives the root to ViewDataBinding and fills
 * the final fields once. No bindable variables are declared, so the class only exposes views.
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
import com.solronor.ctmm.widget.MyListView;
import com.solronor.ctmm.widget.MySeekBar;
import com.solronor.ctmm.widget.circleprogress.ColorfulRingProgressView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the chest report binding (activity_chest_details); BreastResultBinding fills the views by id.
 */
public abstract class ActivityChestDetailsBinding extends ViewDataBinding {
    /**
     * The name begins with a capital letter, so it sorts before every lowercase name and leads the
     * constructor's parameter list.
     */
    @NonNull
    public final AppBarLayout AppBarLayout01;
    @NonNull
    public final ImageView bodyTitle;
    /**
     * CircleImageView from the hdodenhof library is an ImageView subclass that draws its image
     * clipped to a circle.
     */
    @NonNull
    public final CircleImageView circleImageView;
    @NonNull
    public final ColorfulRingProgressView circleProgress;
    @NonNull
    public final ImageView ivHistory;
    /**
     * leftListView and rightListView share the MyListView type. A swap between them compiles
     * without error, so check the order at the call site.
     */
    @NonNull
    public final MyListView leftListView;
    @NonNull
    public final LinearLayout linearRank;
    /**
     * relContrast is declared as a LinearLayout despite its rel prefix, so layout-param and cast
     * code must follow the declared type.
     */
    @NonNull
    public final LinearLayout relContrast;
    @NonNull
    public final RelativeLayout relProgress;
    @NonNull
    public final MyListView rightListView;
    @NonNull
    public final MySeekBar seekBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBestScore;
    @NonNull
    public final TextView tvBigSmallChest;
    @NonNull
    public final TextView tvBreastDroopLabel;
    @NonNull
    public final TextView tvBreastElasticLabel;
    @NonNull
    public final TextView tvBreastScaleOut;
    @NonNull
    public final TextView tvBreastShapeLabel;
    @NonNull
    public final TextView tvFrontUnderChest;
    @NonNull
    public final TextView tvLastScore;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvProportion;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWasitTitle;

    /**
     * Parameters follow ASCII name order: tvBreastScaleOut comes before tvBreastShapeLabel ('c'
     * before 'h'), and tvProgress before tvProportion ('g' before 'p'). Thirteen parameters are
     * TextView and can be swapped without a compile error.
     */
    protected ActivityChestDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout AppBarLayout01, ImageView bodyTitle, CircleImageView circleImageView, ColorfulRingProgressView circleProgress, ImageView ivHistory, MyListView leftListView, LinearLayout linearRank, LinearLayout relContrast, RelativeLayout relProgress, MyListView rightListView, MySeekBar seekBar, Toolbar toolbar, TextView tvBestScore, TextView tvBigSmallChest, TextView tvBreastDroopLabel, TextView tvBreastElasticLabel, TextView tvBreastScaleOut, TextView tvBreastShapeLabel, TextView tvFrontUnderChest, TextView tvLastScore, TextView tvNickName, TextView tvProgress, TextView tvProportion, TextView tvTitle, TextView tvWasitTitle) {
        // Must run first. It hands the root view and the count of observable local fields to
        // ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.AppBarLayout01 = AppBarLayout01;
        this.bodyTitle = bodyTitle;
        this.circleImageView = circleImageView;
        this.circleProgress = circleProgress;
        this.ivHistory = ivHistory;
        this.leftListView = leftListView;
        this.linearRank = linearRank;
        this.relContrast = relContrast;
        this.relProgress = relProgress;
        this.rightListView = rightListView;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
        this.tvBestScore = tvBestScore;
        this.tvBigSmallChest = tvBigSmallChest;
        this.tvBreastDroopLabel = tvBreastDroopLabel;
        this.tvBreastElasticLabel = tvBreastElasticLabel;
        this.tvBreastScaleOut = tvBreastScaleOut;
        this.tvBreastShapeLabel = tvBreastShapeLabel;
        this.tvFrontUnderChest = tvFrontUnderChest;
        this.tvLastScore = tvLastScore;
        this.tvNickName = tvNickName;
        this.tvProgress = tvProgress;
        this.tvProportion = tvProportion;
        this.tvTitle = tvTitle;
        this.tvWasitTitle = tvWasitTitle;
    }
}
