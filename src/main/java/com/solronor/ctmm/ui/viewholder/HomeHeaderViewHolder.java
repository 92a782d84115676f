/*
 * Holds direct references to the widgets of the home page header, so binding code can reach them
 * as public fields without lookups. Every reference is resolved once in the constructor with
 * itemView.findViewById, bypassing the view cache inherited from BaseViewHolder. The sort tabs
 * keep their labels and underlines in two parallel lists, so tab-switching code can walk them by
 * index. A field stays null for any id the inflated layout lacks, because casting a null result
 * succeeds.
 */
package com.solronor.ctmm.ui.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.banner.BannerRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and mutable; the holder adds no behaviour beyond capturing them once.
 */
public class HomeHeaderViewHolder extends BaseViewHolder {
    /**
     * First underwear block: a container layout, its banner image and its product grid.
     */
    public LinearLayout underWearLayout;

    public SimpleDraweeView underWearBanner;
    public GridView underWearGridView;

    /**
     * Second underwear block, mirroring the first but bound to its own ids.
     */
    public LinearLayout underWearLayout2;

    public SimpleDraweeView underWearBanner2;
    public GridView underWearGridView2;

    /**
     * Six carousel slots, each bound to the matching recyclerView1 to recyclerView6 id.
     */
    public BannerRecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5, recyclerView6;

    /**
     * Bound to R.id.simpleDraweeView, not to an id carrying the field's name.
     */
    public SimpleDraweeView headerImage;

    /**
     * Grid block 1 pairs a banner image with a product grid inside a wrapper layout; block 2 below
     * repeats the same pattern.
     */
    public SimpleDraweeView bannerImage1;
    public GridView prodGridView1;
    public LinearLayout gridLayout1;

    public SimpleDraweeView bannerImage2;
    public GridView prodGridView2;
    public LinearLayout gridLayout2;

    public LinearLayout userNameLayout;
    public View backgroundView;
    public Banner banner;

    public CheckBox clothCheck, chestCheck, shoesCheck;

    public ImageView brandTitleIcon, voicerIcon, scanIcon;
    /**
     * Two horizontal list sections. Each has a wrapper layout, a pack-up icon, a more icon and a
     * RecyclerView, all declared here.
     */
    public RelativeLayout horizontalLayout1, horizontalLayout2;
    public ImageView packupClassIcon, packupBrandIcon, moreClassIcon, moreBrandIcon;
    public RecyclerView horizontalRecycler1, horizontalRecycler2;

    public EditText searchEdit;
    public TextView userNameText;

    /**
     * Four sort tabs, each with a clickable layout, a label and an underline, declared in the same
     * all, new, price, discount order.
     */
    public RelativeLayout allLayout, newLayout, priceLayout, discountLayout;
    public TextView allTabText, newTabText, priceTabText, discountTabText;
    public View allLine, newLine, priceLine, discountLine;

    public RecyclerView highQualityRecycler, cutPriceRecycler;
    public ImageView highQualityIcon, cutPriceIcon;

    /**
     * Parallel lists filled in the constructor in the order all, new, price, discount. Index 0 to
     * 3 therefore picks the same tab in both lists.
     */
    public List<TextView> tabTexts = new ArrayList<>();
    public List<View> tabLines = new ArrayList<>();

    public HomeHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        // Each cast assumes the layout declares that id with that widget type. A mismatch throws
        // ClassCastException as soon as the holder is built.
        underWearLayout = (LinearLayout) itemView.findViewById(R.id.linearUnderWear);
        underWearBanner = (SimpleDraweeView) itemView.findViewById(R.id.underWearBanner);
        underWearGridView = (GridView) itemView.findViewById(R.id.underWeardGridView);

        underWearLayout2 = (LinearLayout) itemView.findViewById(R.id.linearUnderWear2);
        underWearBanner2 = (SimpleDraweeView) itemView.findViewById(R.id.underWearBanner2);
        underWearGridView2 = (GridView) itemView.findViewById(R.id.underWeardGridView2);

        recyclerView1 = (BannerRecyclerView) itemView.findViewById(R.id.recyclerView1);
        recyclerView2 = (BannerRecyclerView) itemView.findViewById(R.id.recyclerView2);
        recyclerView3 = (BannerRecyclerView) itemView.findViewById(R.id.recyclerView3);
        recyclerView4 = (BannerRecyclerView) itemView.findViewById(R.id.recyclerView4);
        recyclerView5 = (BannerRecyclerView) itemView.findViewById(R.id.recyclerView5);
        recyclerView6 = (BannerRecyclerView) itemView.findViewById(R.id.recyclerView6);

        headerImage = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);

        bannerImage1 = (SimpleDraweeView) itemView.findViewById(R.id.bannerImage1);
        prodGridView1 = (GridView) itemView.findViewById(R.id.prodGridView1);
        gridLayout1 = (LinearLayout) itemView.findViewById(R.id.linearGridView1);

        bannerImage2 = (SimpleDraweeView) itemView.findViewById(R.id.bannerImage2);
        prodGridView2 = (GridView) itemView.findViewById(R.id.prodGridView2);
        gridLayout2 = (LinearLayout) itemView.findViewById(R.id.linearGridView2);

        userNameLayout = (LinearLayout) itemView.findViewById(R.id.linearUserName);
        // Kept as a plain View, so no cast is needed whatever widget type the layout uses for this
        // id.
        backgroundView = itemView.findViewById(R.id.ivBackgound);
        banner = (Banner) itemView.findViewById(R.id.mBanner);

        clothCheck = (CheckBox) itemView.findViewById(R.id.cbCloth);
        chestCheck = (CheckBox) itemView.findViewById(R.id.cbChest);
        shoesCheck = (CheckBox) itemView.findViewById(R.id.cbShoes);

        brandTitleIcon = (ImageView) itemView.findViewById(R.id.ivBrandTitle);
        voicerIcon = (ImageView) itemView.findViewById(R.id.ivVoicer);
        scanIcon = (ImageView) itemView.findViewById(R.id.ivScan);

        horizontalLayout1 = (RelativeLayout) itemView.findViewById(R.id.relRecyclerviewHorizontal);
        horizontalLayout2 = (RelativeLayout) itemView.findViewById(R.id.relRecyclerviewHorizontal2);

        packupClassIcon = (ImageView) itemView.findViewById(R.id.ivPackupClass);
        packupBrandIcon = (ImageView) itemView.findViewById(R.id.ivPackupBrand);

        moreClassIcon = (ImageView) itemView.findViewById(R.id.ivMoreClass);
        moreBrandIcon = (ImageView) itemView.findViewById(R.id.ivMoreBrand);

        horizontalRecycler1 = (RecyclerView) itemView.findViewById(R.id.recyclerviewHorizontal);
        horizontalRecycler2 = (RecyclerView) itemView.findViewById(R.id.recyclerviewHorizontal2);

        searchEdit = (EditText) itemView.findViewById(R.id.etSearchProd);
        userNameText = (TextView) itemView.findViewById(R.id.tvUserName);

        allLayout = (RelativeLayout) itemView.findViewById(R.id.rlAll);
        newLayout = (RelativeLayout) itemView.findViewById(R.id.rlNew);
        priceLayout = (RelativeLayout) itemView.findViewById(R.id.rlPrice);
        discountLayout = (RelativeLayout) itemView.findViewById(R.id.rlDiscount);
        // The assignment inside add stores the view in its named field and appends it to the list
        // in one step. These four lines therefore fix the list order.
        tabTexts.add(allTabText = (TextView) itemView.findViewById(R.id.tvAll));
        tabTexts.add(newTabText = (TextView) itemView.findViewById(R.id.tvNew));
        tabTexts.add(priceTabText = (TextView) itemView.findViewById(R.id.tvPrice));
        tabTexts.add(discountTabText = (TextView) itemView.findViewById(R.id.tvDiscount));

        // Underlines are appended in the same order as the labels above, keeping the two lists
        // aligned index for index.
        tabLines.add(allLine = itemView.findViewById(R.id.lineAll));
        tabLines.add(newLine = itemView.findViewById(R.id.lineNew));
        tabLines.add(priceLine = itemView.findViewById(R.id.linePrice));
        tabLines.add(discountLine = itemView.findViewById(R.id.lineDiscount));

        // The last two sections each pair a RecyclerView with a title icon bound below.
        highQualityRecycler = (RecyclerView) itemView.findViewById(R.id.recyclerViewHighQuality);
        cutPriceRecycler = (RecyclerView) itemView.findViewById(R.id.recyclerViewCutPrice);

        highQualityIcon = (ImageView) itemView.findViewById(R.id.ivHighQualityIcon);
        cutPriceIcon = (ImageView) itemView.findViewById(R.id.ivCutPrice);
    }
}
