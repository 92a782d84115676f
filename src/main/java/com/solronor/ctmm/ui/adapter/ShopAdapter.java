/*
 * Drives a RecyclerView feed with three row types, read from each ShopBean: 1 is the top meal
 * section with its cart, 2 is a row of up to two products with photo carousels, and 3 is the
 * footer. Cart data arrives through bindMeal and is kept in lastCartList, so it is applied again
 * whenever a top row binds. Only carousels in the row at selectedPosition autoplay. User actions
 * leave through ShopListener: load-more requests (stopped once the footer is shown), product taps
 * and cart-item removals.
 */
package com.solronor.ctmm.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.data.CartListData;
import com.solronor.ctmm.entity.model.CartBean;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.ShopBean;
import com.solronor.ctmm.ui.activity.chest.ConfirmOrderActivity;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.widget.imageloder.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.List;

/**
 * 卖场适配器
 */
public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ShopBean> shops;
    private Activity activity;
    private ShopListener listener;
    /**
     * -2 matches no adapter position, so no carousel autoplays until setSelectedPosition is
     * called. The new value takes effect only when rows bind again.
     */
    private int selectedPosition = -2;//默认非-1
    /**
     * Captured on each bind of a type-1 row. bindMeal dereferences it, so that bind must have
     * happened first.
     */
    private TopHolder topHolder;
    /**
     * Kept so that a top row bound later, whether new or recycled, gets the same cart contents.
     */
    private CartListData.CartList lastCartList;
    /**
     * Blocks further onLoadMore calls and makes the footer text visible once set.
     */
    private boolean footerShown = false;

    public ShopAdapter(Activity act, List<ShopBean> shops) {
        this.activity = act;
        this.shops = shops;
    }

    /**
     * Products with platform type "2" get an inline image before the name. The name is
     * HTML-escaped so any markup characters in it show as plain text.
     */
    private void bindProductName(TextView tv, ProductBean product) {
        if ("2".equals(product.getPlatformType())) {
            // The img src carries the drawable resource id as text, and the ImageGetter parses it
            // back with Integer.parseInt.
            CharSequence html = Html.fromHtml("<img src='" + R.mipmap.daigou + "'> "+Html.escapeHtml(String.valueOf(product.getName())), new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable;
                    drawable = ResourceUtils.getDrawable(Integer.parseInt(source));
                    // The drawable gets its intrinsic size as bounds, since a drawable with empty
                    // bounds would not show.
                    drawable.setBounds(0,0,  drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                    return drawable;
                }
            }, null);
            tv.setText(html);
        }else {
            tv. setText(product.getName());
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * 绑定顶部套餐信息
     *
     * @param cartList
     */
    public void bindMeal(final CartListData.CartList cartList) {
        // A null list or null cart is ignored and does not replace lastCartList.
        if (cartList == null || cartList.getCart() == null) return;
        lastCartList = cartList;
        // An empty cart shows the empty hint and hides the button. The list adapter and titles
        // below are still refreshed.
        if (cartList.getCart().size() == 0) {
            topHolder.emptyLayout.setVisibility(View.VISIBLE);
            topHolder.confirmButton.setVisibility(View.GONE);
        } else {
            topHolder.emptyLayout.setVisibility(View.GONE);
            // If either the remaining count or the remaining money is 0, the button turns into the
            // order-confirm action. Otherwise it shows what can still be picked. Its visibility is
            // set in every branch.
            if (cartList.getNumber() == 0 || cartList.getMoney() == 0) {
                topHolder.confirmButton.setVisibility(View.VISIBLE);
                topHolder.confirmButton.setText("确认提交订单");
                topHolder.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ConfirmOrderActivity.class);//确认订單
                        // Passes the limit line exactly as the top row shows it when the button is
                        // clicked.
                        intent.putExtra("mainTitle", topHolder.numberLimit.getText().toString());
                        intent.putExtra("mainTitle2", cartList.getMealName());
                        intent.putExtra("orderForm", "4");
                        intent.putExtra("cartList", cartList.getCart());
                        activity.startActivity(intent);
                    }
                });
            } else {
                topHolder.confirmButton.setVisibility(View.VISIBLE);
                // Clears any confirm listener left from an earlier bind, so the button stops
                // opening the order screen once picks remain.
                topHolder.confirmButton.setOnClickListener(null);
                topHolder.confirmButton.setText("还可以挑选" + cartList.getNumber() + "款" + cartList.getMoney() + "元以下的产品");
            }
        }
        // A new CartAdapter is built on each call and replaces the ListView's adapter.
        CartAdapter adapter = new CartAdapter(activity, cartList.getCart(), R.layout.item_list_underwear);
        topHolder.listView.setAdapter(adapter);
        topHolder.mealTitle.setText(cartList.getMealName());
        topHolder.numberLimit.setText("【你自主挑选" + cartList.getNumberLimit() + "款总价" + cartList.getMoneyLimit() + "元的内衣】");
    }

    public void setListener(ShopListener listener) {
        this.listener = listener;
    }

    public void bindBanner(final Banner itemBanner, int position, final ProductBean product) {
        // With no photos it returns early, so this Banner keeps the listener and autoplay state
        // from its last bind.
        if (product.getPhotoList() == null)
            return;
        // Sets style 0, a 1500 ms delay, a Glide loader and an empty click handler, then starts
        // the carousel.
        itemBanner.setImages(product.getPhotoList())
                .setBannerStyle(0)
                .setDelayTime(1500)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                    }
                }).start();
        itemBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Per listener instance, and a new listener is attached on each bind. So the one-time
            // setDelayTime(3000) call fires once after every rebind, the first time page 1 is selected.
            boolean first = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1 && first) {
                    first = false;
                    itemBanner.setDelayTime(3000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //只有选中位置的banner自动轮播
        if (position == selectedPosition) {
            itemBanner.isAutoPlay(true);
            itemBanner.startAutoPlay();
        } else {
            itemBanner.isAutoPlay(false);
            itemBanner.stopAutoPlay();
        }
    }

    public void setFooterShown(boolean shown) {
        this.footerShown = shown;
    }

    /**
     * Asks for more data only if a listener is set and the footer is not shown yet.
     */
    public void notifyLoadMore() {
        if (listener != null && !footerShown) {
            listener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must be 1, 2 or 3; any other type makes onCreateViewHolder return null.
        return shops.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ShopBean bean = shops.get(position);
        final ProductBean product1, product2;
        switch (bean.getViewType()) {
            case 1://顶部套餐
                // The most recently bound top holder is kept and refilled with the last cart list.
                topHolder = (TopHolder) holder;
                if (lastCartList != null) bindMeal(lastCartList);
                break;
            case 2://商品
                ProductHolder mProductHolder = (ProductHolder) holder;
                product1 = bean.getProductBean1();
                product2 = bean.getProductBean2();
                bindBanner(mProductHolder.banner1, position, product1);
                bindProductName(mProductHolder.name1, product1);
                // Appending "" turns the numeric values into text for setText.
                mProductHolder.price1Sale.setText(product1.getSalesPrice() + "");
                mProductHolder.price1Original.setText(product1.getPrice() + "");
                mProductHolder.discount1.setText(product1.getDiscount() + "");
                ImageLoader2.loadImage(mProductHolder.heat1Icon,product1.getHeatImgUrl());
                mProductHolder.heat1Text.setText(product1.getHeat() + "");
                // The heat text is hidden along with the icon whenever the icon URL is empty, even
                // if a heat value exists.
                mProductHolder.heat1Icon.setVisibility(ClipboardUtils.isNullOrEmpty(product1.getHeatImgUrl()) ? View.GONE : View.VISIBLE);
                mProductHolder.heat1Text.setVisibility(ClipboardUtils.isNullOrEmpty(product1.getHeatImgUrl()) ? View.GONE : View.VISIBLE);
                // Equal product codes mean the row holds one product. INVISIBLE hides the second
                // slot but keeps its space in the layout.
                if (product1.getProductCode().equals(product2.getProductCode())) {
                    mProductHolder.product2Layout.setVisibility(View.INVISIBLE);
                    mProductHolder.product2Layout.setClickable(false);
                } else {
                    mProductHolder.product2Layout.setVisibility(View.VISIBLE);
                    mProductHolder.product2Layout.setClickable(true);
                    bindBanner(mProductHolder.banner2, position, product2);
                    bindProductName(mProductHolder.name2, product2);
                    mProductHolder.price2Sale.setText(product2.getSalesPrice() + "");
                    mProductHolder.price2Original.setText(product2.getPrice() + "");
                    mProductHolder.discount2.setText(product2.getDiscount() + "");
                    ImageLoader2.loadImage(mProductHolder.heat2Icon,product2.getHeatImgUrl());
                    mProductHolder.heat2Text.setText(product2.getHeat() + "");
                    mProductHolder.heat2Icon.setVisibility(ClipboardUtils.isNullOrEmpty(product2.getHeatImgUrl()) ? View.GONE : View.VISIBLE);
                    mProductHolder.heat2Text.setVisibility(ClipboardUtils.isNullOrEmpty(product2.getHeatImgUrl()) ? View.GONE : View.VISIBLE);
                }
                mProductHolder.product1Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onProductClick(product1);
                        }
                    }
                });
                mProductHolder.product2Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onProductClick(product2);
                        }
                    }
                });
                break;

            case 3://底部
                CompleteHolder mCompleteHolder = (CompleteHolder) holder;
                // The footer text is only ever made visible here, never hidden again.
                if (footerShown) mCompleteHolder.completeText.setVisibility(View.VISIBLE);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1, 2 or 3.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View topView = LayoutInflater.from(activity).inflate(R.layout.item_top_underwear, parent, false);
                holder = new TopHolder(topView);
                break;
            case 2:
                // Product rows inflate with the application context, while the top and footer rows
                // use the activity.
                View productView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_prod, parent, false);
                holder = new ProductHolder(productView);
                break;
            case 3:
                View completeView = LayoutInflater.from(activity).inflate(R.layout.item_bottom, parent, false);
                holder = new CompleteHolder(completeView);
                break;
        }
        return holder;
    }

    /**
     * Inner class, so its delete buttons can reach the outer adapter's listener.
     */
    public class CartAdapter extends com.solronor.ctmm.ui.adapter.BaseListAdapter<CartBean> {

        public CartAdapter(Context context, List<CartBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, final CartBean bean) {
            holder.setText3(R.id.tvProdName, bean.getProductName());
            holder.setText3(R.id.tvPrice, "¥" + bean.getProductPrice());
            holder.setText3(R.id.tvBundledName, "型号：" + bean.getBundledName());
            holder.setImageUrl(R.id.ivProdImage, bean.getProductImg());
            holder.getView(R.id.tvDeleteCart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Removal is only reported by cart item id. This adapter does not change
                        // its own list.
                        listener.onCartItemRemove(bean.getId());
                    }
                }
            });
        }
    }

    class TopHolder extends RecyclerView.ViewHolder {

        private TextView mealTitle;
        private TextView numberLimit;
        private ListView listView;
        private RelativeLayout emptyLayout;
        private Button confirmButton;

        public TopHolder(@NonNull View itemView) {
            super(itemView);
            mealTitle = (TextView) itemView.findViewById(R.id.tvMealTitle);
            numberLimit = (TextView) itemView.findViewById(R.id.tvNumberLimit);
            listView = (ListView) itemView.findViewById(R.id.listView);//购物车
            // Stays hidden while the cart has items and is shown by bindMeal when the cart is
            // empty.
            emptyLayout = (RelativeLayout) itemView.findViewById(R.id.relEmptyProd);//购物车为空要显示的空白提示
            confirmButton = (Button) itemView.findViewById(R.id.btnConfirmOrder);
        }
    }

    class ProductHolder extends RecyclerView.ViewHolder {

        private RelativeLayout product1Layout;
        private RelativeLayout product2Layout;
        private Banner banner1;
        private Banner banner2;
        private ImageView heat1Icon;
        private TextView heat1Text;
        private ImageView heat2Icon;
        private TextView heat2Text;
        private TextView name1;
        private TextView name2;
        private TextView price1Sale;
        private TextView price2Sale;
        private TextView discount1;
        private TextView price2Original;
        private TextView price1Original;
        private TextView discount2;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            product1Layout = (RelativeLayout) itemView.findViewById(R.id.rlItem1);
            product2Layout = (RelativeLayout) itemView.findViewById(R.id.rlItem2);
            banner1 = (Banner) itemView.findViewById(R.id.banner);
            banner2 = (Banner) itemView.findViewById(R.id.banner2);
            heat1Icon = (ImageView) itemView.findViewById(R.id.ivHeat);
            heat1Text = (TextView) itemView.findViewById(R.id.tvHeat);
            heat2Icon = (ImageView) itemView.findViewById(R.id.ivHeat2);
            heat2Text = (TextView) itemView.findViewById(R.id.tvHeat2);
            name1 = (TextView) itemView.findViewById(R.id.tvProdName1);
            name2 = (TextView) itemView.findViewById(R.id.tvProdName2);
            price1Sale = (TextView) itemView.findViewById(R.id.tv_saleprice1);//促销价
            price2Sale = (TextView) itemView.findViewById(R.id.tv_saleprice2);
            price1Original = (TextView) itemView.findViewById(R.id.tv_original_price);//原价
            price2Original = (TextView) itemView.findViewById(R.id.tv_price2);
            discount1 = (TextView) itemView.findViewById(R.id.tv_discount);//折扣数
            discount2 = (TextView) itemView.findViewById(R.id.tv_discount2);
        }
    }

    class CompleteHolder extends RecyclerView.ViewHolder {

        private TextView completeText;

        public CompleteHolder(@NonNull View itemView) {
            super(itemView);
            completeText = (TextView) itemView.findViewById(R.id.tv_complete);
        }
    }

    public interface ShopListener {

        void onLoadMore();

        void onProductClick(ProductBean bean);

        void onCartItemRemove(String prodId);
    }
}
