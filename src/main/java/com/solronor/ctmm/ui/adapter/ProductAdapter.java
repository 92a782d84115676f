/*
 * Binds ProductBean rows in a BaseListAdapter list, showing a thumbnail sized to a third of the
 * usable width, the name, current and original prices, and monthly sales. Taps on the row
 * background and on the match button go through small listener objects back to
 * onItemBackgroundClick and onMatchClick. These report to OnProductActionListener with true for
 * the row and false for the button. layoutType 1 gives the match button a different background.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.widget.OvalImageView;

import java.util.List;

public class ProductAdapter extends BaseListAdapter<ProductBean> {
    private int layoutType;
    private OnProductActionListener listener;

    public ProductAdapter(Context context, List<ProductBean> beans, int layoutId, int layoutType) {
        super(context, beans, layoutId);
        this.layoutType = layoutType;
    }

    @Override
    public void convert(ItemHolder holder, ProductBean bean) {
        OvalImageView imageView = (OvalImageView) holder.getView(R.id.ivProdImage1);
        // Only the first photo is loaded, with a query asking for a resized copy 300 px wide, so
        // the photo list must be non-null and non-empty.
        ImageLoader2.loadImage(imageView, bean.getPhotoList().get(0) + "?x-oss-process=image/resize,m_lfit,w_300");
        // Width is a third of the screen less 20 dp, and height keeps a 593:747 ratio. For
        // example, a 1080 px screen where dpToPx(20) is 60 gives (1080 - 60) / 3 = 340 px wide and
        // 340 * 747 / 593 = 428 px high after integer division.
        int fullWidth = ScreenUtils.getScreenWidth(getContext2()) - ScreenUtils.dpToPx(20.0F);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = fullWidth / 3;
        lp.height = lp.width * 747 / 593;
        imageView.setLayoutParams(lp);
        holder.setText3(R.id.tvProdName2, bean.getProductName());
        holder.setText3(R.id.tvPrice2, "" + NumberFormatHelper.formatOptionalDecimal(bean.getProductPrice()));
        holder.setText3(R.id.tv_original_price, "¥" + NumberFormatHelper.formatOptionalDecimal(Float.valueOf(bean.getProductOriginalPrice())));
        holder.getView(R.id.ivSignIcon).setVisibility(View.GONE);
        // The parentheses make the two sales figures combine before they are joined into the text.
        holder.setText3(R.id.tvSales, "月销" + (bean.getActualsales() + bean.getVirtualActualsales()) + "件");
        holder.getView(R.id.relItemBg).setOnClickListener(ItemBackgroundClickListener.create(this, bean));
        holder.getView(R.id.linearToMatch).setOnClickListener(MatchClickListener.create(this, bean));
        // layoutType is fixed at construction, so every row of one adapter gets the same button
        // background.
        if (layoutType == 1) {
            holder.getView(R.id.linearToMatch).setBackgroundResource(R.mipmap.bottom_goto2);
        }

    }

    final void onItemBackgroundClick(ProductBean bean, View view) {
        // The listener must be set before any tap, because it is called without a null check.
        listener.onProductAction(bean, true);
    }

    void onMatchClick(ProductBean bean, View view) {
        listener.onProductAction(bean, false);
    }

    /*************************************************************************监听器***********************************************************************/

    public void setListener(OnProductActionListener listener) {
        this.listener = listener;
    }

    /*************************************************************************接口***********************************************************************/

    public interface OnProductActionListener {

        /**
         * itemCLick is true for a tap on the row background and false for a tap on the match
         * button.
         */
        void onProductAction(ProductBean bean, boolean itemCLick);
    }


}
