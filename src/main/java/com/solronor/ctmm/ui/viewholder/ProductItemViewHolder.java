/*
 * Binds a row with two product slots, each showing a photo banner, name, prices, discount, heat
 * badge and member-discount line. The caller passes one slot's widgets to bind together with up to
 * two products; bind fills them and calls setupBanner to configure the image carousel. Carousel
 * clicks reach the listener through onSuccess, and card clicks reach it through onItemClick and
 * onFailure, both carrying the product shown in the slot. Autoplay runs only in the holder whose
 * position equals the index last passed to setSelectedIndex.
 */
package com.solronor.ctmm.ui.viewholder;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.listener.ProductListener;
import com.solronor.ctmm.widget.imageloder.GlideImageLoader;
import com.youth.banner.Banner;

public class ProductItemViewHolder extends BaseViewHolder {

    /**
     * Fields come in pairs, one per slot; bind works on whichever set the caller passes in.
     */
    public LinearLayout discountLayout, discountLayout2;
    public TextView memberPriceTitle, memberPriceTitle2, memberPrice, memberPrice2;

    public RelativeLayout itemLayout1, itemLayout2;

    public Banner banner, banner2;

    public ImageView heatIcon, heatIcon2;
    public TextView heatText, heatText2, prodNameText1, prodNameText2;
    public TextView salePriceText1, salePriceText2, originalPriceText, priceText2, discountText, discountText2;

    /**
     * Set through setListener. Every callback checks for null, so with no listener set, clicks are
     * simply dropped.
     */
    private ProductListener listener;

    public ProductItemViewHolder(@NonNull View itemView) {
        super(itemView);
        discountLayout = (LinearLayout) itemView.findViewById(R.id.linearDiscount);
        discountLayout2 = (LinearLayout) itemView.findViewById(R.id.linearDiscount2);
        memberPriceTitle = (TextView) itemView.findViewById(R.id.tvMemberPriceTitle);
        memberPriceTitle2 = (TextView) itemView.findViewById(R.id.tvMemberPriceTitle2);
        memberPrice = (TextView) itemView.findViewById(R.id.tvMemberPrice);
        memberPrice2 = (TextView) itemView.findViewById(R.id.tvMemberPrice2);

        itemLayout1 = (RelativeLayout) itemView.findViewById(R.id.rlItem1);
        itemLayout2 = (RelativeLayout) itemView.findViewById(R.id.rlItem2);

        banner = (Banner) itemView.findViewById(R.id.banner);
        banner2 = (Banner) itemView.findViewById(R.id.banner2);

        heatIcon = (ImageView) itemView.findViewById(R.id.ivHeat);
        heatText = (TextView) itemView.findViewById(R.id.tvHeat);
        heatIcon2 = (ImageView) itemView.findViewById(R.id.ivHeat2);
        heatText2 = (TextView) itemView.findViewById(R.id.tvHeat2);
        prodNameText1 = (TextView) itemView.findViewById(R.id.tvProdName1);
        prodNameText2 = (TextView) itemView.findViewById(R.id.tvProdName2);

        salePriceText1 = (TextView) itemView.findViewById(R.id.tv_saleprice1);
        salePriceText2 = (TextView) itemView.findViewById(R.id.tv_saleprice2);

        originalPriceText = (TextView) itemView.findViewById(R.id.tv_original_price);
        priceText2 = (TextView) itemView.findViewById(R.id.tv_price2);

        discountText = (TextView) itemView.findViewById(R.id.tv_discount);
        discountText2 = (TextView) itemView.findViewById(R.id.tv_discount2);

    }

    /**
     * Platform type "2" gets an inline image before the name through Html.fromHtml; any other type
     * shows the plain name.
     */
    private void setProductName(TextView textView, final ProductBean product) {
        CharSequence spanned = null;
        if ("2".equals(product.getPlatformType())) {
            // the img src is a drawable resource id resolved by the ImageGetter
            spanned = Html.fromHtml("<img src='2131559196'> " + product.getName(), new Html.ImageGetter() {

                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    // The src string is parsed back to an int, so only a numeric src works here.
                    drawable = ResourceUtils.getDrawable(Integer.parseInt(source));
                    // Html draws an image only within its bounds. Sizing to the intrinsic width
                    // and height shows the icon at its natural size instead of at zero size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());

                    return drawable;

                }
            }, null);
        } else {
            spanned = product.getName();
        }
        textView.setText(spanned);
    }

    /**
     * Prefers pro1 and falls back to pro2. bind passes the arguments swapped, so the reported
     * product is pro2 when present, else pro1, which matches the product bind displays.
     */
    private void onItemClick(ProductBean pro1, ProductBean pro2, View v) {
        ProductBean product = null;
        if (pro1 != null) {
            product = pro1;
        } else {
            product = pro2;
        }

        if (listener != null) {
            // Card clicks are reported through onFailure and banner clicks through onSuccess, so
            // the listener tells them apart by method.
            listener.onFailure(product);
        }
    }

    public void bind(int position, final ProductBean pro1, final ProductBean pro2, Banner banner, TextView prodNameText, TextView salePriceText,
            TextView originalPriceText, TextView discountText,
            TextView heatText, ImageView heatIcon,
            LinearLayout discountLayout, TextView memberPriceTitle, TextView memberPriceText, RelativeLayout itemLayout) {
        // When pro2 exists and has pro1's product code, the slot is made invisible, keeping its
        // space, and stops taking clicks. pro1 must be non-null whenever pro2 is, or these calls
        // throw.
        boolean isGone = pro2 != null && pro1.getProductCode().equals(pro2.getProductCode());
        itemLayout.setVisibility(isGone ? View.INVISIBLE : View.VISIBLE);
        itemLayout.setClickable(pro2 == null || !pro1.getProductCode().equals(pro2.getProductCode()));

        //加载图片，设定banner设置
        ProductBean product = pro2 == null ? pro1 : pro2;
        setupBanner(banner, position, product);
        setProductName(prodNameText, product);
        // Float.valueOf throws NumberFormatException for a non-numeric sales price; the value is
        // shown with one decimal place.
        salePriceText.setText(NumberFormatHelper.formatOneDecimal(Float.valueOf(product.getSalesPrice())));

        // A discount of "10" or "10.0" means no reduction, so the original price and the discount
        // label are hidden.
        String discount = product.getDiscount();
        if ("10".equals(discount) || "10.0".equals(discount)) {//不显示折扣
            originalPriceText.setVisibility(View.GONE);
            discountText.setVisibility(View.GONE);
        } else {
            originalPriceText.setVisibility(View.VISIBLE);
            discountText.setVisibility(View.VISIBLE);
            originalPriceText.setText("¥" + NumberFormatHelper.formatOneDecimal(Float.valueOf(product.getPrice())));
            // Drops ".0", so "8.0" shows as "8折" while "8.5" stays "8.5折".
            discount = discount.replace(".0", "");
            discountText.setText(discount + "折");
        }
        ImageLoader2.loadImage(heatIcon, product.getHeatImgUrl());
        heatText.setText("匹配热度:" + product.getHeat());
        // Heat icon and heat text are both hidden when the heat image URL is null or empty, even
        // though the text was set above.
        heatIcon.setVisibility(ClipboardUtils.isNullOrEmpty(product.getHeatImgUrl()) ? View.GONE : View.VISIBLE);
        heatText.setVisibility(ClipboardUtils.isNullOrEmpty(product.getHeatImgUrl()) ? View.GONE : View.VISIBLE);
        //会员折扣
        int strategyType = product.getStrategyType();
        // A false show flag or strategy type 0 hides the whole member line; type 1 shows a member
        // price, and any other type shows a bonus.
        if (product.isShowMemberDiscount() && strategyType != 0) {
            discountLayout.setVisibility(View.VISIBLE);

            if (strategyType == 1) {
                String memberLevel = product.getChinaLevel();
                memberPriceTitle.setVisibility(View.VISIBLE);
                memberPriceTitle.setText(memberLevel + "：¥");
                // Member price is memberDiscount × salesPrice / 100: a discount of 95 on "200"
                // gives 190.00.
                String memberPrice = NumberFormatHelper.formatTwoDecimals(product.getMemberDiscount() * Float.valueOf(product.getSalesPrice()) / 100);
                memberPriceText.setText(memberPrice);
                memberPriceText.setVisibility(View.VISIBLE);
            } else {
                float discountPrice = product.getMemberDiscount() * Float.valueOf(product.getSalesPrice()) / 100;
                // The bonus is the saving times 100, truncated to int: 200 − 190 = 10, giving
                // 1000.
                int integral = (int) ((Float.valueOf(product.getSalesPrice()) - discountPrice) * 100);
                String memberLevel = product.getChineseLevel();
                memberPriceTitle.setVisibility(View.VISIBLE);
                memberPriceTitle.setText(memberLevel + "会员专属赠送" + integral + "魔豆");
                memberPriceText.setVisibility(View.GONE);
            }
        } else {
            discountLayout.setVisibility(View.GONE);
        }

        // A new click listener is set on every bind, replacing the one left from the previous
        // product of this recycled view.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(pro2, pro1, v);
            }
        });
    }

    public void setListener(ProductListener listener) {
        this.listener = listener;
    }

    /**
     * Starts at -2, so no non-negative position matches and every banner stays still until
     * setSelectedIndex is called.
     */
    private int selectedIndex = -2;

    public void setupBanner(final Banner banner, int position, final ProductBean product) {
        // With no photo list the method returns before touching the banner. A recycled banner then
        // keeps the images, listeners and play state from its previous bind.
        if (product.getPhotoList() == null) {
            return;
        }

        // Banner style 0 and a 1500 ms page delay are set before start; the page listener below
        // can raise the delay to 3000 ms.
        banner.setImages(product.getPhotoList())
                .setBannerStyle(0)
                .setDelayTime(1500)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click reports the product captured at setup time, whichever page was
                        // tapped.
                        if (listener != null) {
                            listener.onSuccess(product);
                        }
                    }
                }).start();

        // Each setup replaces the previous listener, so firstSelect starts again as true.
        // banner.setDelayTime(3000) runs only the first time page 1 is selected after that.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean firstSelect = true;

            @Override
            public void onPageSelected(int position) {
                if (position == 1 && firstSelect) {
                    firstSelect = false;
                    banner.setDelayTime(3000);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int p) {
            }
        });

        // Only the selected position plays. Any other position turns autoplay off and stops it, so
        // rebinding a holder away from the selected position halts its carousel.
        if (position == selectedIndex) {
            banner.isAutoPlay(true);
            banner.startAutoPlay();
        } else {
            banner.isAutoPlay(false);
            banner.stopAutoPlay();
        }
    }

    /**
     * Takes effect on the next setupBanner call; a banner that is already set up is not restarted
     * or stopped.
     */
    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }
}
