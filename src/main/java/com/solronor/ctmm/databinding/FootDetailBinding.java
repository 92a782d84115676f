/*
 * Holds typed references to the views of an inflated detail layout. It includes an app bar and
 * toolbar and three BannerRecyclerView lists, each matched by suffix with a ConstraintLayout and a
 * TextView. It also holds a youth Banner, three buttons, measurement texts, thirteen tv and tvType
 * pairs, and four unit texts. A concrete subclass passes every view to the protected constructor,
 * which hands the root to ViewDataBinding and stores each view in a final field. No bindable
 * variables are declared, so the class only exposes views.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.solronor.ctmm.widget.UnderLineTextView;
import com.solronor.ctmm.widget.banner.BannerRecyclerView;
import com.youth.banner.Banner;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the foot report binding (activity_foot_details); ReportDetailBinding fills the views by id.
 */
public abstract class FootDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout AppBarLayout01;
    /**
     * The suffixes none, 2 and 23 group each banner list with the clFootDeatails* and
     * tvFootDeatails* fields of the same suffix. Here 23 is a single field suffix, not a range.
     */
    @NonNull
    public final BannerRecyclerView bannerRecyclerView;
    @NonNull
    public final BannerRecyclerView bannerRecyclerView2;
    @NonNull
    public final BannerRecyclerView bannerRecyclerView23;
    @NonNull
    public final Button btnIntoDetail;
    @NonNull
    public final Button btnMatchShoe;
    @NonNull
    public final Button btnShare;
    @NonNull
    public final CircleImageView circleImageView;
    @NonNull
    public final ConstraintLayout clFootDeatails;
    @NonNull
    public final ConstraintLayout clFootDeatails2;
    @NonNull
    public final ConstraintLayout clFootDeatails23;
    @NonNull
    public final ConstraintLayout conAdvice;
    @NonNull
    public final ImageView ivAdvice;
    @NonNull
    public final ImageView ivStarCount;
    @NonNull
    public final LinearLayout linearContent;
    @NonNull
    public final LinearLayout linearFan;
    /**
     * mBanner is a com.youth.banner Banner, a different widget type from the BannerRecyclerView
     * fields above.
     */
    @NonNull
    public final Banner mBanner;
    @NonNull
    public final RelativeLayout relStarLayou;
    @NonNull
    public final RelativeLayout relUnmeasure;
    @NonNull
    public final Toolbar toolbar;
    /**
     * tv1 to tv13 match tvType1 to tvType13 by number. Both run are listed in ASCII order: tv1,
     * tv10, tv11, tv12, tv13, tv2 and on to tv9. A numeric index therefore does not equal the
     * position in the field or parameter list; tv2 is sixth, not second.
     */
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv10;
    @NonNull
    public final TextView tv11;
    @NonNull
    public final TextView tv12;
    @NonNull
    public final TextView tv13;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tv5;
    @NonNull
    public final TextView tv6;
    @NonNull
    public final TextView tv7;
    @NonNull
    public final TextView tv8;
    @NonNull
    public final TextView tv9;
    /**
     * tvAdvice uses the app's UnderLineTextView type and shares the Advice suffix with ivAdvice
     * and conAdvice.
     */
    @NonNull
    public final UnderLineTextView tvAdvice;
    @NonNull
    public final TextView tvFootDeatails;
    @NonNull
    public final TextView tvFootDeatails2;
    @NonNull
    public final TextView tvFootDeatails23;
    @NonNull
    public final TextView tvFootLength;
    @NonNull
    public final TextView tvInit;
    @NonNull
    public final TextView tvInstepHigh;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvSoleThickness;
    @NonNull
    public final TextView tvSoleWidth;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView tvType1;
    @NonNull
    public final TextView tvType10;
    @NonNull
    public final TextView tvType11;
    @NonNull
    public final TextView tvType12;
    @NonNull
    public final TextView tvType13;
    @NonNull
    public final TextView tvType2;
    @NonNull
    public final TextView tvType3;
    @NonNull
    public final TextView tvType4;
    @NonNull
    public final TextView tvType5;
    @NonNull
    public final TextView tvType6;
    @NonNull
    public final TextView tvType7;
    @NonNull
    public final TextView tvType8;
    @NonNull
    public final TextView tvType9;
    @NonNull
    public final TextView tvUnit1;
    @NonNull
    public final TextView tvUnit2;
    @NonNull
    public final TextView tvUnit3;
    @NonNull
    public final TextView tvUnit4;
    /**
     * AppCompatTextView extends TextView, so tvVerification can be passed wherever a TextView is
     * expected.
     */
    @NonNull
    public final AppCompatTextView tvVerification;

    /**
     * Parameters follow ASCII name order, so tvType1 is followed by tvType10 to tvType13 and only
     * then tvType2. Forty-two parameters are typed TextView, and any two of them can be swapped
     * without a compile error. A new view must be inserted at its sorted place here and assigned
     * below.
     */
    protected FootDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout AppBarLayout01, BannerRecyclerView bannerRecyclerView, BannerRecyclerView bannerRecyclerView2, BannerRecyclerView bannerRecyclerView23, Button btnIntoDetail, Button btnMatchShoe, Button btnShare, CircleImageView circleImageView, ConstraintLayout clFootDeatails, ConstraintLayout clFootDeatails2, ConstraintLayout clFootDeatails23, ConstraintLayout conAdvice, ImageView ivAdvice, ImageView ivStarCount, LinearLayout linearContent, LinearLayout linearFan, Banner mBanner, RelativeLayout relStarLayou, RelativeLayout relUnmeasure, Toolbar toolbar, TextView tv1, TextView tv10, TextView tv11, TextView tv12, TextView tv13, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView tv7, TextView tv8, TextView tv9, UnderLineTextView tvAdvice, TextView tvFootDeatails, TextView tvFootDeatails2, TextView tvFootDeatails23, TextView tvFootLength, TextView tvInit, TextView tvInstepHigh, TextView tvNickName, TextView tvSoleThickness, TextView tvSoleWidth, TextView tvTitle, TextView tvTitle1, TextView tvTitle2, TextView tvType1, TextView tvType10, TextView tvType11, TextView tvType12, TextView tvType13, TextView tvType2, TextView tvType3, TextView tvType4, TextView tvType5, TextView tvType6, TextView tvType7, TextView tvType8, TextView tvType9, TextView tvUnit1, TextView tvUnit2, TextView tvUnit3, TextView tvUnit4, AppCompatTextView tvVerification) {
        // Must run first. It gives ViewDataBinding the root view and the count of observable local
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.AppBarLayout01 = AppBarLayout01;
        this.bannerRecyclerView = bannerRecyclerView;
        this.bannerRecyclerView2 = bannerRecyclerView2;
        this.bannerRecyclerView23 = bannerRecyclerView23;
        this.btnIntoDetail = btnIntoDetail;
        this.btnMatchShoe = btnMatchShoe;
        this.btnShare = btnShare;
        this.circleImageView = circleImageView;
        this.clFootDeatails = clFootDeatails;
        this.clFootDeatails2 = clFootDeatails2;
        this.clFootDeatails23 = clFootDeatails23;
        this.conAdvice = conAdvice;
        this.ivAdvice = ivAdvice;
        this.ivStarCount = ivStarCount;
        this.linearContent = linearContent;
        this.linearFan = linearFan;
        this.mBanner = mBanner;
        this.relStarLayou = relStarLayou;
        this.relUnmeasure = relUnmeasure;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tv10 = tv10;
        this.tv11 = tv11;
        this.tv12 = tv12;
        this.tv13 = tv13;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tv9 = tv9;
        this.tvAdvice = tvAdvice;
        this.tvFootDeatails = tvFootDeatails;
        this.tvFootDeatails2 = tvFootDeatails2;
        this.tvFootDeatails23 = tvFootDeatails23;
        this.tvFootLength = tvFootLength;
        this.tvInit = tvInit;
        this.tvInstepHigh = tvInstepHigh;
        this.tvNickName = tvNickName;
        this.tvSoleThickness = tvSoleThickness;
        this.tvSoleWidth = tvSoleWidth;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvType1 = tvType1;
        this.tvType10 = tvType10;
        this.tvType11 = tvType11;
        this.tvType12 = tvType12;
        this.tvType13 = tvType13;
        this.tvType2 = tvType2;
        this.tvType3 = tvType3;
        this.tvType4 = tvType4;
        this.tvType5 = tvType5;
        this.tvType6 = tvType6;
        this.tvType7 = tvType7;
        this.tvType8 = tvType8;
        this.tvType9 = tvType9;
        this.tvUnit1 = tvUnit1;
        this.tvUnit2 = tvUnit2;
        this.tvUnit3 = tvUnit3;
        this.tvUnit4 = tvUnit4;
        this.tvVerification = tvVerification;
    }
}
