/*
 * Feeds a mixed home-page list from ShopBean items, and each item's view type picks one of three
 * rows: a header (1), two products side by side with their own image banners (2), or a footer (3).
 * Product rows hide the second cell when both products share a code, and they forward cell taps to
 * an OnHomeActionListener. playingPosition, set from outside, decides which row's banners
 * auto-play; binding any other product row stops its banners. bannerPaused both blocks
 * notifyTopRefresh and shows the footer's completion text.
 */
package com.solronor.ctmm.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.ShopBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.widget.imageloder.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Inflater context for header and footer rows; product rows use the application context
     * instead.
     */
    private Activity activity;
    /**
     * Adapter position whose banners auto-play; the starting value -2 matches no position, so
     * nothing plays until it is set.
     */
    private int playingPosition = -2;
    private List<ShopBean> items;
    private OnHomeActionListener listener;
    /**
     * Text written into the header's user-name field on the first header bind.
     */
    private String topTitle;
    /**
     * When true, notifyTopRefresh does nothing and the footer shows its completion text.
     */
    private boolean bannerPaused = false;
    /**
     * Cleared after the first header bind, so the header text is set once and later header binds
     * change nothing; topHolder keeps that first holder.
     */
    private boolean topPending = true;
    private UserViewHolder topHolder;

    public HomeAdapter(Activity activity, List<ShopBean> items, String topTitle) {
        this.activity = activity;
        this.items = items;
        this.topTitle = topTitle;
    }

    // platformType 为 "2" 时在名称前显示图标 @2131559196
    private void setProductName(TextView txtName, ProductBean product) {
        CharSequence text;
        // Any platformType other than "2", including null, shows the plain name. For "2" the name
        // becomes HTML with a leading img tag, whose source text the ImageGetter parses back to an
        // int and loads through ResourceUtils.
        if (!"2".equals(product.getPlatformType())) {
            text = product.getName();
        } else {
            text = Html.fromHtml("<img src='2131559196'> " + product.getName(), new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = ResourceUtils.getDrawable(Integer.parseInt(source));
                    // Html draws an image within the drawable's bounds, which start empty, so they
                    // are set to its intrinsic size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            }, null);
        }
        txtName.setText(text);
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public void setListener(OnHomeActionListener listener) {
        this.listener = listener;
    }

    public void bindBanner(final Banner banner, int position, ProductBean product) {
        // A null photo list returns before any setup, so the banner's images and auto-play state
        // stay as they were.
        if (product.getPhotoList() == null) {
            return;
        }
        // Style 0, 1500 ms between pages, images loaded through GlideImageLoader.
        banner
            .setImages(product.getPhotoList())
            .setBannerStyle(0)
            .setDelayTime(1500)
            .setImageLoader(new GlideImageLoader())
            .setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                }
            })
            .start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // firstSwitch lives in this listener and a new listener is made on each bind; the
            // first time page 1 is selected, the delay is raised to 3000 ms for later pages.
            boolean firstSwitch = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1 && firstSwitch) {
                    firstSwitch = false;
                    banner.setDelayTime(3000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only the playing row auto-plays. For example, with playingPosition 4, binding row 4
        // starts both its banners and binding row 5 stops its own.
        if (position == playingPosition) {
            banner.isAutoPlay(true);
            banner.startAutoPlay();
        } else {
            // 停止
            banner.isAutoPlay(false);
            banner.stopAutoPlay();
        }
    }

    public void setBannerPaused(boolean bannerPaused) {
        this.bannerPaused = bannerPaused;
    }

    public void notifyTopRefresh() {
        // Skipped when no listener is set or when banners are paused.
        if (listener != null && !bannerPaused) {
            listener.onTopRefresh();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The values 1, 2 and 3 returned here drive the switches in both onCreateViewHolder and
        // onBindViewHolder.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ShopBean shopBean = items.get(position);
        switch (shopBean.getViewType()) {
            case 1: {
                // 将第一个布局作为头
                if (topPending){
                    // The cast holds because view type 1 is always created as a UserViewHolder.
                    topHolder = (UserViewHolder) holder;
                    topPending = false;
                    topHolder.userNameText.setText(topTitle);
                }

                break;
            }
            case 2: {
                ProductViewHolder host = (ProductViewHolder) holder;
                // Both products are used without null checks, so a type-2 ShopBean must carry two
                // ProductBeans; a single product is shown by filling both slots with beans that
                // share a product code.
                final ProductBean productBean1 = shopBean.getProductBean1();
                final ProductBean productBean2 = shopBean.getProductBean2();
                bindBanner(host.banner1, position, productBean1);
                setProductName(host.nameText1, productBean1);
                // Prices, discount and heat become text by joining them to an empty string, in
                // their default string form.
                host.priceText1.setText("" + productBean1.getSalesPrice());
                host.originalPriceText1.setText(""+productBean1.getPrice());
                host.discountText1.setText(""+productBean1.getDiscount());
                ImageLoader2.loadImage(host.heatIcon1, productBean1.getHeatImgUrl());
                host.heatText1.setText("" + productBean1.getHeat());
                // The heat icon and heat text are hidden together whenever
                // ClipboardUtils.isNullOrEmpty reports the heat image URL empty.
                host.heatIcon1.setVisibility(ClipboardUtils.isNullOrEmpty(productBean1.getHeatImgUrl())? View.GONE : View.VISIBLE);
                host.heatText1.setVisibility(ClipboardUtils.isNullOrEmpty(productBean1.getHeatImgUrl())? View.GONE : View.VISIBLE);

                // 如果两个相同则只显示一个布局
                if (productBean1.getProductCode().equals(productBean2.getProductCode())) {
                    // INVISIBLE rather than GONE keeps the second cell's space, so the first cell
                    // does not move.
                    host.layout2.setVisibility(View.INVISIBLE);
                    host.layout2.setClickable(false);
                } else {
                    // Both branches set visibility and clickability because a recycled holder may
                    // carry the other state.
                    host.layout2.setVisibility(View.VISIBLE);
                    host.layout2.setClickable(true);
                    bindBanner(host.banner2, position, productBean2);
                    setProductName(host.nameText2, productBean2);
                    host.priceText2.setText("" + productBean2.getSalesPrice());
                    host.originalPriceText2.setText(""+productBean2.getPrice());
                    host.discountText2.setText(""+productBean2.getDiscount());
                    ImageLoader2.loadImage(host.heatIcon2, productBean2.getHeatImgUrl());
                    host.heatText2.setText("" + productBean2.getHeat());
                    host.heatIcon2.setVisibility(ClipboardUtils.isNullOrEmpty(productBean2.getHeatImgUrl())? View.GONE : View.VISIBLE);
                    host.heatText2.setVisibility(ClipboardUtils.isNullOrEmpty(productBean2.getHeatImgUrl())? View.GONE : View.VISIBLE);
                }

                // New listeners on each bind capture this row's products, so a recycled holder
                // reports the products it now shows.
                host.layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) listener.onProductClick(productBean1);
                    }
                });

                host.layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) listener.onProductClick(productBean2);
                    }
                });
                break;
            }
            case 3: {
                // 判断是否停止刷新
                BottomViewHolder host = (BottomViewHolder) holder;
                // Shown when bannerPaused is true at bind time; otherwise the text keeps whatever
                // visibility it already had.
                if (bannerPaused) host.completeText.setVisibility(View.VISIBLE);
                break;
            }
            default: {

            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 1, 2 or 3 returns null, so items must only use these three.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_top5, parent, false);
                UserViewHolder holder = new UserViewHolder(view);
                return holder;
            }
            case 2: {
                View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_prod, parent, false);
                ProductViewHolder holder = new ProductViewHolder(view);
                return holder;
            }
            case 3: {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_bottom, parent, false);
                BottomViewHolder holder = new BottomViewHolder(view);
                return holder;
            }
            default:
                break;
        }
        return null;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        private TextView nickNameText;
        private TextView userNameText;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            nickNameText = itemView.findViewById(R.id.tvNickName);
            userNameText = itemView.findViewById(R.id.tvUserName);
        }
    }

    /**
     * Views of both cells; fields ending in 1 belong to layout1 and those ending in 2 to layout2.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout1;
        private RelativeLayout layout2;
        private Banner banner1;
        private Banner banner2;
        private ImageView heatIcon1;
        private TextView heatText1;
        private ImageView heatIcon2;
        private TextView heatText2;
        private TextView nameText1;
        private TextView nameText2;
        private TextView priceText1;
        private TextView priceText2;
        private TextView originalPriceText1;
        private TextView originalPriceText2;
        private TextView discountText1;
        private TextView discountText2;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            layout1 = itemView.findViewById(R.id.rlItem1);
            layout2 = itemView.findViewById(R.id.rlItem2);
            banner1 = itemView.findViewById(R.id.banner);
            banner2 = itemView.findViewById(R.id.banner2);
            heatIcon1 = itemView.findViewById(R.id.ivHeat);
            heatText1 = itemView.findViewById(R.id.tvHeat);
            heatIcon2 = itemView.findViewById(R.id.ivHeat2);
            heatText2 = itemView.findViewById(R.id.tvHeat2);
            nameText1 = itemView.findViewById(R.id.tvProdName1);
            nameText2 = itemView.findViewById(R.id.tvProdName2);
            priceText1 = itemView.findViewById(R.id.tv_saleprice1);
            priceText2 = itemView.findViewById(R.id.tv_saleprice2);
            originalPriceText1 = itemView.findViewById(R.id.tv_original_price);
            originalPriceText2 = itemView.findViewById(R.id.tv_price2);
            discountText1 = itemView.findViewById(R.id.tv_discount);
            discountText2 = itemView.findViewById(R.id.tv_discount2);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        private TextView completeText;

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
            completeText = itemView.findViewById(R.id.tv_complete);
        }
    }

    /**
     * onTopRefresh is called from notifyTopRefresh, and onProductClick on a tap on either product
     * cell.
     */
    public interface OnHomeActionListener {
        void onTopRefresh();
        void onProductClick(ProductBean product);
    }
}
