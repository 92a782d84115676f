/*
 * Captures the widgets of an underwear home section once, in the constructor, and exposes them as
 * public fields for binding code. Each reference comes from itemView.findViewById with a cast. A
 * missing id leaves its field null, and a mismatched widget type throws ClassCastException when
 * the holder is built. Compared with HomeHeaderViewHolder, it adds measuring GIF buttons, coin and
 * nickname texts, a list view and a recommend check box, and it keeps a single underwear block and
 * a single product grid.
 */
package com.solronor.ctmm.ui.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.MyListView;
import com.solronor.ctmm.widget.banner.BannerRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

public class UnderWearViewHolder extends BaseViewHolder {
    public LinearLayout underWearLayout;

    public SimpleDraweeView underWearBanner;
    public GridView underWearGridView;
    /**
     * The same six carousel ids as in HomeHeaderViewHolder, bound in the same order.
     */
    public BannerRecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5, recyclerView6;

    public SimpleDraweeView headerImage;
    /**
     * Second header image, bound to R.id.simpleDraweeView2.
     */
    public SimpleDraweeView headerImage2;

    public GridView prodGridView;
    public LinearLayout gridLayout, recyclerLayout;
    public Banner banner;
    public MyListView listView;
    public TextView coinText, nickNameText, userNameText,newGuideText;
    public LinearLayout userNameLayout;
    public ImageView getCoinIcon, codeIcon;

    /**
     * Measuring entry points are GifImageView widgets, so they can display animated images.
     */
    public GifImageView footMeasureGif, bodyMeasureGif;

    public LinearLayout modoLayout;
    public GifImageView braMeasureGif;
    /**
     * A third grid, separate from prodGridView and underWearGridView, bound to R.id.gridView.
     */
    public GridView gridView;

    /**
     * Four category check boxes; recommendCheck is the one HomeHeaderViewHolder lacks.
     */
    public CheckBox recommendCheck, clothCheck, chestCheck, shoesCheck;

    public ImageView memberUpGradeIcon;

    public UnderWearViewHolder(@NonNull View itemView) {
        super(itemView);
        // Casts run in declaration order, so the first id whose widget type does not match stops
        // construction there.
        underWearLayout = (LinearLayout) itemView.findViewById(R.id.linearUnderWear);
        underWearBanner = (SimpleDraweeView) itemView.findViewById(R.id.underWearBanner);
        underWearGridView = (GridView) itemView.findViewById(R.id.underWeardGridView);
        recyclerView1 = (BannerRecyclerView) itemView.findViewById(R.id.recyclerView1);
        recyclerView2 = (BannerRecyclerView) itemView.findViewById(R.id.recyclerView2);
        recyclerView3 = (BannerRecyclerView) itemView.findViewById(R.id.recyclerView3);
        recyclerView4 = (BannerRecyclerView) itemView.findViewById(R.id.recyclerView4);
        recyclerView5 = (BannerRecyclerView) itemView.findViewById(R.id.recyclerView5);
        recyclerView6 = (BannerRecyclerView) itemView.findViewById(R.id.recyclerView6);

        headerImage = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
        headerImage2 = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView2);

        prodGridView = (GridView) itemView.findViewById(R.id.prodGridView);
        gridLayout = (LinearLayout) itemView.findViewById(R.id.linearGridView);
        recyclerLayout = (LinearLayout) itemView.findViewById(R.id.linearRecyclerView);
        banner = (Banner) itemView.findViewById(R.id.mBanner);
        listView = (MyListView) itemView.findViewById(R.id.listView);
        coinText = (TextView) itemView.findViewById(R.id.tvCoin);
        nickNameText = (TextView) itemView.findViewById(R.id.tvNickName);
        userNameText = (TextView) itemView.findViewById(R.id.tvUserName);
        newGuideText = (TextView) itemView.findViewById(R.id.tvNewGuide);
        userNameLayout = (LinearLayout) itemView.findViewById(R.id.linearUserName);
        getCoinIcon = (ImageView) itemView.findViewById(R.id.ivGetCoin);
        codeIcon = (ImageView) itemView.findViewById(R.id.ivCode);

        // The ids here name buttons, but the fields are cast to GifImageView, so the layout must
        // declare them with that type.
        footMeasureGif = (GifImageView) itemView.findViewById(R.id.btnFootMeasure);
        bodyMeasureGif = (GifImageView) itemView.findViewById(R.id.btnBodyMeasure);

        modoLayout = (LinearLayout) itemView.findViewById(R.id.llModoubg);
        braMeasureGif = (GifImageView) itemView.findViewById(R.id.gitBraMeasure);
        gridView = (GridView) itemView.findViewById(R.id.gridView);

        recommendCheck = (CheckBox) itemView.findViewById(R.id.cbRecommand);
        clothCheck = (CheckBox) itemView.findViewById(R.id.cbCloth);
        chestCheck = (CheckBox) itemView.findViewById(R.id.cbChest);
        shoesCheck = (CheckBox) itemView.findViewById(R.id.cbShoes);

        memberUpGradeIcon = (ImageView) itemView.findViewById(R.id.ivMemberUpGrade);
    }
}
