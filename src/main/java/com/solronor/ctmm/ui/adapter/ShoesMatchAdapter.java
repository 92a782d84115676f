/*
 * Shows a mixed list of shoe-matching rows whose kind comes from each ShoesBean's view type: a top
 * filter row, product rows pairing two MatchClothBean items side by side, date headers and a
 * bottom end marker. Binding reports user actions to a single MatchListener: filter taps, the
 * checkbox being checked, product taps, the first top-row bind, and reaching the bottom when the
 * host calls notifyBottomReached. Host code sets selectedPosition to choose which row's photo
 * banners autoplay, and sets complete once all pages are loaded; neither setter refreshes the
 * list, so rows change only on their next bind.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.MatchClothBean;
import com.solronor.ctmm.entity.model.ShoesBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.widget.imageloder.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ShoesMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Compared with the adapter position in bindBanner; adapter positions are never negative, so
     * at the start of -2 no row's banners autoplay.
     */
    private int selectedPosition = -2;
    private List<ShoesBean> beans;
    private boolean firstBind = true; //第一次处理TopHolder
    private boolean complete = false; //分页接口是否是全部列表数据
    private MatchListener listener;
    /**
     * Chooses the product card background in onBindViewHolder: 2 gives cloth_bg2, any other value
     * cloth_bg.
     */
    private int layoutType;

    public ShoesMatchAdapter(Context context, List<ShoesBean> beans, int layoutType) {
        this.context = context;
        this.beans = beans;
        this.layoutType = layoutType;

    }

    /**
     * For platform type "2" the name is shown after an inline image built from an HTML img tag;
     * any other type shows the plain name.
     */
    private void setNameText(TextView tv, MatchClothBean bean) {
        if ("2".equals(bean.getPlatformType())) {
            // htmlEncode makes characters such as < or & in the name display literally instead of
            // being parsed as markup.
            Spanned sp = Html.fromHtml("<img src='2131559196'> " + TextUtils.htmlEncode(String.valueOf(bean.getName())), new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // The img source text is parsed back to an int and used as a drawable resource
                    // id.
                    int id = Integer.parseInt(source);
                    Drawable d = ResourceUtils.getDrawable(id);
                    // Html needs bounds on the drawable to give it a size in the text; here it
                    // takes its intrinsic width and height.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null);
            tv.setText(sp);
        } else
            tv.setText(bean.getName());
    }

    /**
     * Returns the list the adapter reads from, so the host can append pages to it and then notify.
     */
    public List<ShoesBean> getBeans() {
        return beans;
    }

    /**
     * Stores the row whose banners should autoplay; it only takes effect when that row and the
     * others are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(MatchListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from the rows: onFilterSelected gets 0 for the high-match tab and 1 for the
     * all-products tab, onCheckChanged fires only when the box becomes checked, and
     * onBottomReached fires only through notifyBottomReached.
     */
    public interface MatchListener {
        void onFirstBind();

        void onFilterSelected(int type);

        void onCheckChanged(View view);

        void onProductClick(MatchClothBean bean);

        void onBottomReached();
    }

    /**
     * Top filter row: a checkbox and two tabs whose clicks become onFilterSelected calls.
     */
    class TopHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView highMatchView; //高匹配度
        private TextView allMatchView; //全部商品

        public TopHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cbUserList);
            highMatchView = (TextView) itemView.findViewById(R.id.tvHighMatch);
            allMatchView = (TextView) itemView.findViewById(R.id.tvAllMatch);
        }
    }

    /**
     * One product row shows two products, left and right, each with its own banner, prices, fit
     * and heat views.
     */
    class ProductHolder extends RecyclerView.ViewHolder {
        private RelativeLayout leftBg; //底部背景
        private RelativeLayout rightBg; //底部背景
        private LinearLayout leftItem;
        private LinearLayout rightItem;
        private Banner leftBanner;
        private Banner rightBanner;
        private ImageView leftHeatIcon; //左边商品热度图标
        private TextView leftHeatText;  //左边商品热度文字
        private ImageView rightHeatIcon;//右边商品热度图标
        private TextView rightHeatText; //右边商品热度文字
        private TextView leftName;      //左边商品名字
        private TextView rightName;     //右边商品名字
        private TextView leftSalePrice; //左边销售价格
        private TextView rightSalePrice;//右边销售价格
        private TextView leftOriginalPrice; //左边一口价
        private TextView rightPrice;    //右边一口价
        private TextView leftDiscount;  //左边折扣
        private TextView rightDiscount; //右边折扣
        private TextView leftFit;       //左边综合吻合度
        private TextView leftTip;       //左边尺码说明
        private TextView leftSize;      //左边最吻合尺码
        private TextView rightFit;      //右边综合吻合度
        private TextView rightTip;      //右边尺码说明
        private TextView rightSize;     //右边最吻合尺码


        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            leftBg = (RelativeLayout) itemView.findViewById(R.id.relItemBg);
            rightBg = (RelativeLayout) itemView.findViewById(R.id.relItemBg2);

            leftItem = (LinearLayout) itemView.findViewById(R.id.linearItem1);
            rightItem = (LinearLayout) itemView.findViewById(R.id.linearItem2);

            leftBanner = (Banner) itemView.findViewById(R.id.banner);
            rightBanner = (Banner) itemView.findViewById(R.id.banner2);

            leftHeatIcon = (ImageView) itemView.findViewById(R.id.ivHeat);
            leftHeatText = (TextView) itemView.findViewById(R.id.tvHeat);
            rightHeatIcon = (ImageView) itemView.findViewById(R.id.ivHeat2);
            rightHeatText = (TextView) itemView.findViewById(R.id.tvHeat2);

            leftName = (TextView) itemView.findViewById(R.id.tvProdName1);
            rightName = (TextView) itemView.findViewById(R.id.tvProdName2);
            leftSalePrice = (TextView) itemView.findViewById(R.id.tv_saleprice1);
            rightSalePrice = (TextView) itemView.findViewById(R.id.tv_saleprice2);
            leftOriginalPrice = (TextView) itemView.findViewById(R.id.tv_original_price);
            rightPrice = (TextView) itemView.findViewById(R.id.tv_price2);
            leftDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
            rightDiscount = (TextView) itemView.findViewById(R.id.tv_discount2);
            leftFit = (TextView) itemView.findViewById(R.id.tvCoincide);
            leftTip = (TextView) itemView.findViewById(R.id.tvTip);
            leftSize = (TextView) itemView.findViewById(R.id.tvMatchSize);
            rightFit = (TextView) itemView.findViewById(R.id.tvCoincide2);
            rightTip = (TextView) itemView.findViewById(R.id.tvTip2);
            rightSize = (TextView) itemView.findViewById(R.id.tvMatchSize2);
        }
    }

    /**
     * Date header row whose single text view shows the bean's date string.
     */
    class DateHolder extends RecyclerView.ViewHolder {
        private TextView dateView;

        public DateHolder(@NonNull View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tvDate);
        }
    }

    /**
     * End-of-list row; completeView is the label shown once all data is loaded.
     */
    class BottomHolder extends RecyclerView.ViewHolder {
        private ImageView bottomImage;
        private TextView completeView;

        public BottomHolder(@NonNull View itemView) {
            super(itemView);
            completeView = (TextView) itemView.findViewById(R.id.tv_complete);
            bottomImage = (ImageView) itemView.findViewById(R.id.ivBottomTitle);
        }
    }

    /**
     * Empties the banner and stops its autoplay when the photo list is null. position is the
     * adapter row and is compared with selectedPosition.
     */
    public void bindBanner(Banner banner, final int position, MatchClothBean bean) {
        if (bean.getPhotoList() == null) {
            banner.isAutoPlay(false);
            banner.stopAutoPlay();
            // Starting with an empty image list clears photos left from a bean this recycled
            // banner showed before.
            banner.setImages(new ArrayList<Object>()).start();
            return;
        }
        //设置图片加载器
        banner.setImages(bean.getPhotoList()).setBannerStyle(0).setDelayTime(1500).setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                    @Override
                    public void OnBannerClick(int i) {

                    }
                }).start();

        // A new page listener is attached on every bind. Its firstTime flag lives in that
        // listener, so the first time the banner reaches page 1 the delay goes from 1500 ms to
        // 3000 ms. The position here is the banner page, and it hides the row position parameter.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            boolean firstTime = true;

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == 1 && firstTime) {
                    firstTime = false;
                    banner.setDelayTime(3000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置轮播效果
        if (position == selectedPosition) {
            // Only the row equal to selectedPosition autoplays; both banners of a product row
            // share its row position, so they start and stop together.
            banner.isAutoPlay(true);
            banner.startAutoPlay();
        } else {
            banner.isAutoPlay(false);
            banner.stopAutoPlay();
        }
    }

    /**
     * Also stops notifyBottomReached from asking for more pages; the bottom row shows its label
     * only when it is bound again.
     */
    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Called by the host when the list is scrolled to the end; it asks for the next page only
     * while a listener is set and not every item has been loaded.
     */
    public void notifyBottomReached() {
        if (listener != null && !complete) {
            listener.onBottomReached();
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types are 1 top, 2 product, 3 bottom and 4 date; the same values pick the layouts in
        // onCreateViewHolder and the cases in onBindViewHolder.
        return beans.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ShoesBean bean = beans.get(position);
        // Read from the same bean as getItemViewType, so each cast below matches the holder built
        // for that type.
        int viewType = bean.getViewType();
        switch (viewType) {
            case 1: //顶部
                TopHolder topHolder = (TopHolder) holder;
                // firstBind is an adapter field, so onFirstBind fires at most once per adapter
                // even when the top row is bound again; it is cleared even with no listener, so a
                // listener set later does not get it.
                if (firstBind) {
                    firstBind = false;
                    if (listener != null)
                        listener.onFirstBind();
                }
                // The listener is replaced on every bind; unchecking the box reports nothing.
                topHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (listener != null && b)
                            listener.onCheckChanged(compoundButton);
                    }
                });
                topHolder.highMatchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.onFilterSelected(0);
                    }
                });
                topHolder.allMatchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.onFilterSelected(1);
                    }
                });
                break;
            case 2: //商品
                ProductHolder prodHolder = (ProductHolder) holder;
                if (layoutType == 2) {
                    prodHolder.leftBg.setBackgroundResource(R.mipmap.cloth_bg2);
                    prodHolder.rightBg.setBackgroundResource(R.mipmap.cloth_bg2);
                } else {
                    prodHolder.leftBg.setBackgroundResource(R.mipmap.cloth_bg);
                    prodHolder.rightBg.setBackgroundResource(R.mipmap.cloth_bg);
                }
                // Both beans are read without a null check, so every product row must carry a left
                // and a right MatchClothBean.
                final MatchClothBean bean1 = bean.getMatchClothBean1();
                final MatchClothBean bean2 = bean.getMatchClothBean2();
                //******************左侧商品*********************
                bindBanner(prodHolder.leftBanner, position, bean1);
                setNameText(prodHolder.leftName, bean1);
                // Appending "" turns each value into its text form before it is set.
                prodHolder.leftSalePrice.setText(bean1.getSalesPrice() + "");
                prodHolder.leftOriginalPrice.setText(bean1.getPrice() + "");
                prodHolder.leftDiscount.setText(bean1.getDiscount() + "");
                prodHolder.leftFit.setText("综合吻合度" + bean1.getMatchFit());
                prodHolder.leftTip.setText("[ " + bean1.getTip() + " ]");
                // With a match size of 38 this reads "最吻合：38码".
                prodHolder.leftSize.setText("最吻合：" + bean1.getMatchSize() + "码");
                ImageLoader2.loadImage(prodHolder.leftHeatIcon, bean1.getHeatImgUrl());
                prodHolder.leftHeatText.setText("" + bean1.getHeat());
                //当url为空时，隐藏热度图标
                prodHolder.leftHeatIcon.setVisibility(ClipboardUtils.isNullOrEmpty(bean1.getHeatImgUrl()) ? View.GONE : View.VISIBLE);
                // The icon and its text hide and show together, keyed on the heat image URL only,
                // not on the heat value.
                prodHolder.leftHeatText.setVisibility(ClipboardUtils.isNullOrEmpty(bean1.getHeatImgUrl()) ? View.GONE : View.VISIBLE);

                //******************右侧商品*********************
                if (bean1.getProductCode().equals(bean2.getProductCode())) {//如果右侧和左侧是一个商品，则隐藏
                    // INVISIBLE instead of GONE keeps the right slot's space, so the left product
                    // stays in its half of the row.
                    prodHolder.rightItem.setVisibility(View.INVISIBLE);
                    prodHolder.rightItem.setClickable(false);
                } else {
                    prodHolder.rightItem.setVisibility(View.VISIBLE);
                    prodHolder.rightItem.setClickable(true);
                    // The right side is bound only when it differs from the left, by product code.
                    bindBanner(prodHolder.rightBanner, position, bean2);
                    setNameText(prodHolder.rightName, bean2);
                    prodHolder.rightSalePrice.setText(bean2.getSalesPrice() + "");
                    prodHolder.rightPrice.setText(bean2.getPrice() + "");
                    prodHolder.rightDiscount.setText(bean2.getDiscount() + "");
                    prodHolder.rightFit.setText("综合吻合度" + bean2.getMatchFit());
                    prodHolder.rightTip.setText("[ " + bean2.getTip() + " ]");
                    prodHolder.rightSize.setText("最吻合：" + bean2.getMatchSize() + "码");
                    ImageLoader2.loadImage(prodHolder.rightHeatIcon, bean2.getHeatImgUrl());
                    prodHolder.rightHeatText.setText("" + bean2.getHeat());
                    //当url为空时，隐藏热度图标
                    prodHolder.rightHeatIcon.setVisibility(ClipboardUtils.isNullOrEmpty(bean2.getHeatImgUrl()) ? View.GONE : View.VISIBLE);
                    prodHolder.rightHeatText.setVisibility(ClipboardUtils.isNullOrEmpty(bean2.getHeatImgUrl()) ? View.GONE : View.VISIBLE);
                }

                //******************左右侧点击商品事件*********************
                prodHolder.leftItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at click time, so one set after binding still
                        // receives the tap.
                        if (listener != null)
                            listener.onProductClick(bean1);
                    }
                });
                prodHolder.rightItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.onProductClick(bean2);
                    }
                });
                break;
            case 3: //底部
                BottomHolder bottomHolder = (BottomHolder) holder;
                // The label is only switched on here, never back off.
                if (complete) {
                    bottomHolder.completeView.setVisibility(View.VISIBLE);
                }
                break;
            case 4: //日期
                DateHolder dateHolder = (DateHolder) holder;
                // Shows the bean's date string as given, with no formatting.
                dateHolder.dateView.setText(bean.getDateTime());
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Each of the four view types inflates its own layout and wraps it in the matching holder.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_top4, parent, false);
                return new TopHolder(view);
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_bottom, parent, false);
                return new BottomHolder(view);
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_prod2, parent, false);
                return new ProductHolder(view);
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.item_date, parent, false);
                return new DateHolder(view);
        }
        return null;
    }
}
