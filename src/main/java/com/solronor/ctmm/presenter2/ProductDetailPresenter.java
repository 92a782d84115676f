/*
 * Fills the product detail screen and keeps the product, SKU list, disparity data and last
 * computed member discount for callers to read back. setProduct pushes the product into the
 * binding for data-bound views. bindDiscount, bindChecked and bindShare each toggle and fill their
 * own group of views. getDiscount reflects the most recent bindDiscount call, which overwrites the
 * field every time.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.ProdDetailsBinding;
import com.solronor.ctmm.entity.model.DiscountBean;
import com.solronor.ctmm.entity.model.DisparityBean;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;
import com.solronor.ctmm.entity.model.ShareBean;
import com.solronor.ctmm.entity.model.SkuListData;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.ShareUtils;

public class ProductDetailPresenter extends BasePresenter2 {
    private ProdDetailsBinding binding;
    private ProdDeatailsBean product = null;
    /**
     * -1 until bindDiscount runs. After that it is -2 when no node discount is applied, and
     * otherwise the node's discount percentage.
     */
    private float discount = -1;
    private DisparityBean disparity;
    private SkuListData skuList;

    public ProductDetailPresenter(ProdDetailsBinding binding) {
        this.binding = binding;
    }

    /**
     * A null share returns at once and leaves the button's visibility as it was. The popup image
     * path is FileUtils.imageDir + imageName + ".jpg".
     */
    public void bindShare(final Activity activity, final ShareBean share, final String imageName) {
        if (share == null) {
            return;
        }
        binding.ivShare.setVisibility(View.VISIBLE);
        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.showWechatSharePopup(activity, v, share.getTitle(), share.getText(), share.getUrl(), share.getImg(), FileUtils.imageDir + imageName + ".jpg");
            }
        });
    }

    public void setBinding(ProdDetailsBinding binding) {
        this.binding = binding;
    }

    /**
     * bean.getLevel() is dereferenced before the visibility check, so it must be non-null even
     * when the member row ends up hidden.
     */
    public void bindDiscount(DiscountBean bean, ProdDeatailsBean product) {
        if (product.getPrice() == product.getOriginalprice()) {
            binding.tvOriPrice.setVisibility(View.GONE);
            binding.tvOriPrice2.setVisibility(View.GONE);
        } else {
            binding.tvOriPrice.setVisibility(View.VISIBLE);
            binding.tvOriPrice2.setVisibility(View.VISIBLE);

            binding.tvOriPrice.setText("¥" + product.getOriginalprice());
        }

        // Reset on every call so an earlier product's discount never carries over.
        discount = -2f;
        DiscountBean.NodeBean node = bean.getNode();
        DiscountBean.LevelBean level = bean.getLevel();
        String chineseLevel = level.getChineseLevel();
        int i = bean.getStrategyType();
        // Strategy 0, or a switched-off member discount, hides the whole member price row and
        // leaves discount at -2.
        if (!bean.isShowMemberDiscount() || i == 0) {
            binding.linearMPrice.setVisibility(View.GONE);
            return;
        }
        binding.linearMPrice.setVisibility(View.VISIBLE);

        if (i == 1) {
            binding.tvExclusivePriceTitle.setVisibility(View.VISIBLE);

            // Levels four through nine get a 10 dp icon height; other levels keep the layout's
            // height.
            if ("四级".equals(chineseLevel) || "五级".equals(chineseLevel) || "六级".equals(chineseLevel) || "七级".equals(chineseLevel) || "八级".equals(chineseLevel) || "九级".equals(chineseLevel)) {
                ViewGroup.LayoutParams layoutParams = binding.ivRankIcon.getLayoutParams();
                layoutParams.height = ScreenUtils.dpToPx(10f);
                binding.ivRankIcon.setLayoutParams(layoutParams);
            }

            ImageLoader2.loadImage(binding.ivRankIcon, level.getLevelImg());
            binding.tvExclusivePriceTitle.setText(level.getChinaLevel() + "：¥");
            if (node == null) {
                binding.tvExclusivePrice.setText(NumberFormatHelper.formatTwoDecimals(product.getPrice()));
            } else {
                discount = node.getDiscount();
                // The node discount is a percentage: discount 85 on price 200 gives 85 * 200 / 100
                // = 170, shown with two decimals.
                float discountPrice = node.getDiscount() * product.getPrice() / 100;
                binding.tvExclusivePrice.setText(NumberFormatHelper.formatTwoDecimals(discountPrice));
            }
        } else {
            // Any strategy other than 0 and 1 shows a coin reward in place of a price.
            binding.tvExclusivePriceTitle.setVisibility(View.VISIBLE);

            discount = node == null ? -2f : node.getDiscount();
            float discountPrice = node == null ? product.getPrice() : node.getDiscount() * product.getPrice() / 100;
            binding.tvExclusivePrice.setVisibility(View.GONE);
            binding.ivCoin.setVisibility(View.VISIBLE);
            // The reward is the amount saved times 100: price 200 with discount 85 gives (200 -
            // 170) * 100 = 3000, and with no node it is 0.
            int jin = (int) ((Float.valueOf(product.getPrice()) - discountPrice) * 100);

            binding.tvExclusivePriceTitle.setText(chineseLevel + "会员专属赠送" + jin);
            // This branch always leaves getDiscount at -2, even when a node discount was used to
            // compute the reward.
            discount = -2f;
        }
    }

    public void setDisparity(DisparityBean disparity) {
        this.disparity = disparity;
    }

    /**
     * Setting the binding's productBean lets layout expressions read the same object that
     * getProduct returns.
     */
    public void setProduct(ProdDeatailsBean product) {
        this.product = product;
        binding.setProductBean(this.product);
    }

    public void setSkuList(SkuListData skuList) {
        this.skuList = skuList;
    }

    /**
     * The box is unchecked only for the exact string "0"; null or any other value checks it.
     */
    public void setCheckedValue(final String value) {
        binding.checkBox.setChecked(!"0".equals(value));
    }

    /**
     * Shows the checked badge only when isCheck is 1 and the URL is non-empty; otherwise
     * ivIsCheck's visibility is left untouched.
     */
    public void bindChecked(ProdDeatailsBean product) {
        if (product.getIsCheck() != 1) {
            return;
        }
        if (ClipboardUtils.isNullOrEmpty(product.getCheckedUrl())) {
            return;
        }
        ImageLoader2.loadImage(binding.ivIsCheck, product.getCheckedUrl());

        binding.ivIsCheck.setVisibility(View.VISIBLE);
    }

    public float getDiscount() {
        return discount;
    }

    public ProdDeatailsBean getProduct() {
        return product;
    }

    public SkuListData getSkuList() {
        return skuList;
    }

    public DisparityBean getDisparity() {
        return disparity;
    }

}
