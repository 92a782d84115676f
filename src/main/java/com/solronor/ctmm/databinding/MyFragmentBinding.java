/*
 * Holds typed references to the member centre layout's views so screen code can reach them without
 * findViewById. A subclass looks each view up by id and passes it to the protected constructor,
 * which stores it in a final field. The class declares no bindable variables, listeners or binding
 * logic, so each reference is fixed once the constructor returns. Anything the screen shows is set
 * through these references directly.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.solronor.ctmm.widget.MyGridView;
import com.solronor.ctmm.widget.MyListView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the member centre binding (activity_user_center); MemberCenterBinding fills the views by id.
 */
public abstract class MyFragmentBinding extends ViewDataBinding {
    /**
     * The name starts with a capital letter, so at call sites it reads like a type, but it is an
     * instance field of type AppBarLayout.
     */
    @NonNull
    public final AppBarLayout AppBarLayout01;
    /**
     * bannerListView and myListView share the MyListView type, so only their position in the
     * constructor call tells them apart.
     */
    @NonNull
    public final MyListView bannerListView;
    /**
     * CircleImageView is a subclass of ImageView, so the usual image setters apply to it.
     */
    @NonNull
    public final CircleImageView circleImageView;
    @NonNull
    public final ConstraintLayout constraintLayoutRank;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    public final ImageView ivItemBg1;
    @NonNull
    public final ImageView ivItemBg2;
    @NonNull
    public final ImageView ivItemBg3;
    @NonNull
    public final ImageView ivItemBg4;
    @NonNull
    public final ImageView ivItemBgw;
    @NonNull
    public final ImageView ivRankIcon1;
    @NonNull
    public final ImageView ivRankIcon2;
    @NonNull
    public final LinearLayout linearCTID;
    @NonNull
    public final LinearLayout linearTopInfo;
    @NonNull
    public final LinearLayout llGift;
    @NonNull
    public final MyListView myListView;
    @NonNull
    public final RelativeLayout relEnterprise;
    @NonNull
    public final RelativeLayout relMyDevice;
    @NonNull
    public final RelativeLayout relMyLiving;
    @NonNull
    public final RelativeLayout relMyOrder;
    @NonNull
    public final RelativeLayout relMySettings;
    @NonNull
    public final MyGridView shopGridView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCanDrawFootArch;
    @NonNull
    public final TextView tvChildTitle1;
    @NonNull
    public final TextView tvChildTitle2;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final TextView tvFansList;
    @NonNull
    public final TextView tvMagicCoin1;
    @NonNull
    public final TextView tvMagicCoin2;
    @NonNull
    public final TextView tvMagicCoin3;
    @NonNull
    public final TextView tvMagicCoinw;
    /**
     * The field is spelled tvMermberCode, and code that reads this view must use that exact
     * spelling.
     */
    @NonNull
    public final TextView tvMermberCode;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvRankName;
    @NonNull
    public final TextView tvShopTitle;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;
    /**
     * Held as an ImageView despite the tv prefix, as are tvTop2 and the four tvUnit fields, so
     * image setters apply to it and text setters do not.
     */
    @NonNull
    public final ImageView tvTop1;
    @NonNull
    public final ImageView tvTop2;
    @NonNull
    public final TextView tvTotalCoinTitle;
    @NonNull
    public final ImageView tvUnit1;
    @NonNull
    public final ImageView tvUnit2;
    @NonNull
    public final ImageView tvUnit4;
    @NonNull
    public final ImageView tvUnitw;
    @NonNull
    public final TextView tvWaitDrawFootArch;
    /**
     * Declared as a plain View, so only generic View members such as visibility can be reached
     * through it.
     */
    @NonNull
    public final View viewLine;

    /**
     * Every view arrives as a positional argument, and many neighbouring parameters share a type
     * (ImageView, TextView, RelativeLayout). A subclass call that swaps two of them still compiles
     * but binds the wrong views, so keep the argument order in step with this list when adding or
     * removing a view.
     */
    protected MyFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout AppBarLayout01, MyListView bannerListView, CircleImageView circleImageView, ConstraintLayout constraintLayoutRank, ImageView imageView8, ImageView imageView9, ImageView ivItemBg1, ImageView ivItemBg2, ImageView ivItemBg3, ImageView ivItemBg4, ImageView ivItemBgw, ImageView ivRankIcon1, ImageView ivRankIcon2, LinearLayout linearCTID, LinearLayout linearTopInfo, LinearLayout llGift, MyListView myListView, RelativeLayout relEnterprise, RelativeLayout relMyDevice, RelativeLayout relMyLiving, RelativeLayout relMyOrder, RelativeLayout relMySettings, MyGridView shopGridView, Toolbar toolbar, TextView tvCanDrawFootArch, TextView tvChildTitle1, TextView tvChildTitle2, TextView tvFansCount, TextView tvFansList, TextView tvMagicCoin1, TextView tvMagicCoin2, TextView tvMagicCoin3, TextView tvMagicCoinw, TextView tvMermberCode, TextView tvNickName, TextView tvRankName, TextView tvShopTitle, TextView tvTitle1, TextView tvTitle2, ImageView tvTop1, ImageView tvTop2, TextView tvTotalCoinTitle, ImageView tvUnit1, ImageView tvUnit2, ImageView tvUnit4, ImageView tvUnitw, TextView tvWaitDrawFootArch, View viewLine) {
        // Java requires super to run first, so the root view and the count of observed local
        // fields reach ViewDataBinding before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.AppBarLayout01 = AppBarLayout01;
        this.bannerListView = bannerListView;
        this.circleImageView = circleImageView;
        this.constraintLayoutRank = constraintLayoutRank;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.ivItemBg1 = ivItemBg1;
        this.ivItemBg2 = ivItemBg2;
        this.ivItemBg3 = ivItemBg3;
        this.ivItemBg4 = ivItemBg4;
        this.ivItemBgw = ivItemBgw;
        this.ivRankIcon1 = ivRankIcon1;
        this.ivRankIcon2 = ivRankIcon2;
        this.linearCTID = linearCTID;
        this.linearTopInfo = linearTopInfo;
        this.llGift = llGift;
        this.myListView = myListView;
        this.relEnterprise = relEnterprise;
        this.relMyDevice = relMyDevice;
        this.relMyLiving = relMyLiving;
        this.relMyOrder = relMyOrder;
        this.relMySettings = relMySettings;
        this.shopGridView = shopGridView;
        this.toolbar = toolbar;
        this.tvCanDrawFootArch = tvCanDrawFootArch;
        this.tvChildTitle1 = tvChildTitle1;
        this.tvChildTitle2 = tvChildTitle2;
        this.tvFansCount = tvFansCount;
        this.tvFansList = tvFansList;
        this.tvMagicCoin1 = tvMagicCoin1;
        this.tvMagicCoin2 = tvMagicCoin2;
        this.tvMagicCoin3 = tvMagicCoin3;
        this.tvMagicCoinw = tvMagicCoinw;
        this.tvMermberCode = tvMermberCode;
        this.tvNickName = tvNickName;
        this.tvRankName = tvRankName;
        this.tvShopTitle = tvShopTitle;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTop1 = tvTop1;
        this.tvTop2 = tvTop2;
        this.tvTotalCoinTitle = tvTotalCoinTitle;
        this.tvUnit1 = tvUnit1;
        this.tvUnit2 = tvUnit2;
        this.tvUnit4 = tvUnit4;
        this.tvUnitw = tvUnitw;
        this.tvWaitDrawFootArch = tvWaitDrawFootArch;
        this.viewLine = viewLine;
    }
}
