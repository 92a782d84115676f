/*
 * Drives a home-screen RecyclerView whose rows come from a list of ShopBean, where each bean's
 * view type selects a header, a two-product row or a footer. The header holder is captured the
 * first time a type-1 row binds, and it is then shared by almost every public method. Those
 * methods dereference it, so bindBannerData, bindHomeRecommend, setBanners, toggleTab and similar
 * calls need that first bind to have happened. Two Handlers run timed animations: one makes two
 * horizontal strips drift a few pixels at a time, and the other pages six product carousels in
 * staggered groups. The visible flag and the outer list's idle scroll state gate every automatic
 * move. User actions such as sort tabs, filter checks, search, brand picks and quality picks go
 * out through the QualityListener.
 */
package com.solronor.ctmm.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.entity.model.BannerListData;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.QualityRecommBean;
import com.solronor.ctmm.entity.model.RecommendData;
import com.solronor.ctmm.entity.model.ShopBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.viewholder.BaseViewHolder;
import com.solronor.ctmm.ui.viewholder.HomeHeaderViewHolder;
import com.solronor.ctmm.ui.viewholder.ProductItemViewHolder;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.utils.listener.QualityListener;
import com.solronor.ctmm.utils.speech.SpeechManager;
import com.solronor.ctmm.widget.DividerItemDecoration;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.ScrollSpeedLinearLayoutManger;
import com.solronor.ctmm.widget.SpaceItemDecoration;
import com.solronor.ctmm.widget.banner.BannerRecyclerView;
import com.solronor.ctmm.widget.banner.BannerScaleHelper;
import com.solronor.ctmm.widget.imageloder.GlideImageLoader3;
import com.solronor.ctmm.widget.qrcode.CaptureActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAdapter2 extends RecyclerView.Adapter {

    /**
     * Shared by the header's six toolbar views and dispatched by view id. The cut-price icon
     * reports onFinish, the quality icon reports a blank QualityRecommBean with save true, and the
     * four tab layouts map to tab indexes 0 to 3 in toggleTab.
     */
    View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ivCutPrice:
                    if (actionListener != null){
                        actionListener.onFinish();
                    }
                    break;
                case R.id.ivHighQualityIcon:
                    //精品推荐
                    if (actionListener != null){
                        actionListener.onRecommendLoaded(new QualityRecommBean(),true);
                    }
                    break;
                case R.id.rlAll:
                    toggleTab(0);
                    break;
                case R.id.rlNew:
                    toggleTab(1);
                    break;
                case R.id.rlPrice:
                    toggleTab(2);
                    break;
                case R.id.rlDiscount:
                    toggleTab(3);
                    break;
            }
        }
    };
    /**
     * Set only through setVisible. While it is false, both animation handlers still reschedule
     * themselves but skip every movement.
     */
    private boolean visible;
    private QualityListener actionListener;
    private List<ShopBean> shopList;
    private RecyclerView recyclerView;
    /**
     * Holds the product row holder that was bound most recently. setSelectedIndex forwards only to
     * this one holder.
     */
    private ProductItemViewHolder productHolder;
    /**
     * Stays at -2 until setSelectedIndex is called. It is only stored here and read back by
     * getSelectedIndex.
     */
    private int selectedIndex = -2;
    /**
     * While true, the footer shows its complete view and onListEndReached stops asking for more
     * data.
     */
    private boolean editMode = false;

    /**
     * setBanners appends the image URL of each banner to this list.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Holds the filter mode chosen by the three check boxes, 0 to 2. resetFilters sets it to -1 so
     * that whichever box is checked next counts as a change.
     */
    private int currentSort = 0;

    private Activity activity;

    /**
     * Sort code reported when a tab is newly selected or flipped back, indexed by tab 0 to 3.
     * Example: tapping the price tab (index 2) sends 3; tapping it again sends altSortTypes[2] =
     * 4; tapping a third time sends 3 again.
     */
    private int[] sortTypes = new int[]{0, 2, 3, 5};
    //升降序切换时使用的反向排序值
    private int[] altSortTypes = new int[]{0, 1, 4, 6};
    /**
     * Decides which code the already-selected tab sends next. When true, the next tap on it sends
     * the alternate value and shows the down arrow. It returns to true after every other outcome
     * of toggleTab and after selectTab.
     */
    private boolean toggleState = true;

    /**
     * Category selection flags keyed 0..n-1 and shared with BrandAdapter. The keys must be
     * consecutive from 0 because countChecked looks them up by index. The map is rebuilt as all
     * false only when its size differs from the list size.
     */
    private Map<Integer, Boolean> selectedBanners = new HashMap<>();

    /**
     * Number of merchants the expanded grid shows. Each unfolded setupShopList call adds 9, and
     * each folded call resets it to 0.
     */
    private int merchantOffset = 0;

    /**
     * Merchant selection flags with the same key rules as selectedBanners.
     */
    private Map<Integer, Boolean> selectedShops = new HashMap<>();

    /**
     * Null until the first type-1 bind, so every method that touches the header throws if it is
     * called earlier.
     */
    private HomeHeaderViewHolder headerHolder;


    /**
     * Makes the header capture and setup run once. Item decorations are added a single time, and
     * later binds keep using the first captured holder.
     */
    private boolean initialized = false;

    /**
     * Strip-drift switches. Each becomes false while any category (forward) or merchant (backward)
     * is checked, which freezes that strip. It becomes true again when nothing is checked.
     */
    private boolean scrollForward = true;
    private boolean scrollBackward = true;

    /**
     * Self-repeating drift loop on message 1. Each tick moves strip 1 right by 2 px and strip 2
     * left by 2 px, then reposts after 50 ms, so each strip moves about 40 px per second.
     * bindBannerData starts it after 500 ms.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Skips the move while the page is hidden, the outer list is scrolling or the user
                // is dragging this strip. The loop keeps running either way.
                if (visible && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && headerHolder.horizontalRecycler1.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (scrollForward) {
                        headerHolder.horizontalRecycler1.scrollBy(2, 0);
                    }
                }
                if (visible && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && headerHolder.horizontalRecycler2.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (scrollBackward) {
                        headerHolder.horizontalRecycler2.scrollBy(-2, 0);
                    }
                }
                // Removing pending ticks before reposting collapses duplicate starts into one
                // chain. Without it, repeated bindBannerData calls would multiply the drift speed.
                scrollHandler.removeMessages(1);
                scrollHandler.sendEmptyMessageDelayed(1, 50);
            }
        }
    };



    /**
     * Runs two staggered paging chains. Master message 1 pages row 1 every 5.5 s and schedules
     * one-shot pages of row 2 at +1.5 s and row 3 at +3.5 s. Master 4 does the same for rows 4 to
     * 6. Rows 2 and 5 step backward; the others step forward. Example after bindHomeRecommend: row
     * 1 moves at 5.0 s, row 2 at 6.5 s, row 3 at 8.5 s and row 1 again at 10.5 s.
     */
    private Handler autoSlideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A row pages only when it holds exactly 6 products, which is a full row as
                    // split by bindHomeRecommend.
                    if (visible && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && headerHolder.recyclerView1.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING && row1Products.size() == 6) {
                        headerHolder.recyclerView1.smoothScrollToPosition(headerHolder.recyclerView1.getCurrentPosition() + 1);
                    }
                    // The master reposts only while row 1 is full. Rows 2 and 3 depend on this
                    // master, because messages 2 and 3 never reschedule themselves.
                    if (row1Products.size() == 6) {
                        autoSlideHandler.removeMessages(1);
                        autoSlideHandler.sendEmptyMessageDelayed(1, 5500);
                    }
                    if (row2Products.size() == 6) {
                        autoSlideHandler.removeMessages(2);
                        autoSlideHandler.sendEmptyMessageDelayed(2, 1500);
                    }
                    if (row3Products.size() == 6) {
                        autoSlideHandler.removeMessages(3);
                        autoSlideHandler.sendEmptyMessageDelayed(3, 3500);
                    }
                    break;
                case 2:
                    if (visible && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && headerHolder.recyclerView2.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING && row2Products.size() == 6) {
                        headerHolder.recyclerView2.smoothScrollToPosition(headerHolder.recyclerView2.getCurrentPosition() - 1);
                    }
                    break;
                case 3:
                    if (visible && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && headerHolder.recyclerView3.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING && row3Products.size() == 6) {
                        headerHolder.recyclerView3.smoothScrollToPosition(headerHolder.recyclerView3.getCurrentPosition() + 1);
                    }
                    break;
                case 4:
                    if (visible && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && headerHolder.recyclerView4.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING && row4Products.size() == 6) {
                        headerHolder.recyclerView4.smoothScrollToPosition(headerHolder.recyclerView4.getCurrentPosition() + 1);
                    }
                    // Same chaining as case 1, for rows 4 to 6.
                    if (row4Products.size() == 6) {
                        autoSlideHandler.removeMessages(4);
                        autoSlideHandler.sendEmptyMessageDelayed(4, 5500);
                    }
                    if (row5Products.size() == 6) {
                        autoSlideHandler.removeMessages(5);
                        autoSlideHandler.sendEmptyMessageDelayed(5, 1500);
                    }
                    if (row6Products.size() == 6) {
                        autoSlideHandler.removeMessages(6);
                        autoSlideHandler.sendEmptyMessageDelayed(6, 3500);
                    }
                    break;
                case 5:
                    if (visible && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && headerHolder.recyclerView5.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING && row5Products.size() == 6) {
                        headerHolder.recyclerView5.smoothScrollToPosition(headerHolder.recyclerView5.getCurrentPosition() - 1);
                    }
                    break;
                case 6:
                    if (visible && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && headerHolder.recyclerView6.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING && row6Products.size() == 6) {
                        headerHolder.recyclerView6.smoothScrollToPosition(headerHolder.recyclerView6.getCurrentPosition() + 1);
                    }
                    break;
            }
        }
    };


    /**
     * Six carousel rows of up to six products each. bindHomeRecommend replaces them wholesale, and
     * their sizes decide which carousels page automatically.
     */
    List<ProductBean> row1Products = new ArrayList<>();
    List<ProductBean> row2Products = new ArrayList<>();
    List<ProductBean> row3Products = new ArrayList<>();
    List<ProductBean> row4Products = new ArrayList<>();
    List<ProductBean> row5Products = new ArrayList<>();
    List<ProductBean> row6Products = new ArrayList<>();

    /**
     * A new popup is created on every showVoicePopup call.
     */
    private PopupHelper voicePopup;

    /**
     * Treats the three filter boxes as a single-choice group. Only a newly checked box whose mode
     * differs, with a listener set, has any effect. It stores the mode, reports onStateChanged,
     * resets the tabs to "all", checks only the matching box and disables it so tapping cannot
     * uncheck it. The uncheck callbacks that setChecked(false) fires arrive with checked false and
     * are ignored, so the method does not recurse.
     */
    private void selectSortOption(int mode, boolean checked) {
        if (this.currentSort != mode) {
            if (checked && actionListener != null) {
                this.currentSort = mode;
                actionListener.onStateChanged(this.currentSort);
                // If the "all" tab is already selected, toggleTab returns without reporting
                // anything.
                toggleTab(TAB_ALL);
                headerHolder.clothCheck.setChecked(mode==0);
                headerHolder.clothCheck.setEnabled(mode!=0);
                headerHolder.clothCheck.setClickable(mode!=0);
                headerHolder.chestCheck.setChecked(mode==1);
                headerHolder.chestCheck.setEnabled(mode!=1);
                headerHolder.chestCheck.setClickable(mode!=1);
                headerHolder.shoesCheck.setChecked(mode==2);
                headerHolder.shoesCheck.setEnabled(mode!=2);
                headerHolder.shoesCheck.setClickable(mode!=2);
            }
        }
    }

    /**
     * Shows a fresh popup centered on contentView and points SpeechManager's listener at it.
     * Partial results stream into the popup's text view, and the final result closes the popup and
     * fills the search box. It does not start listening; startVoiceSearch calls startListening
     * right after this.
     */
    final void showVoicePopup(View contentView) {
        //弹出语音popup
        voicePopup = new PopupHelper(activity, R.layout.popup_voicer);
        voicePopup.setAnimStyle(android.R.style.Animation_InputMethod);
        voicePopup.showAtLocation(contentView, Gravity.CENTER);
        TextView tvInput = (TextView) voicePopup.findView(R.id.etListenInput);
        SpeechManager.getInstance().setListener(new SpeechManager.SpeechListener() {
            @Override
            public void onEnd() {

            }

            @Override
            public void onPartialResult(String text) {
                tvInput.setText(text);
            }

            @Override
            public void onResult(String text) {
                voicePopup.dismiss();
                // This only fills the box. A search is submitted by the keyboard search action
                // handled in bindViewHolder.
                headerHolder.searchEdit.setText(text);
            }
        });
    }

    /**
     * Lays categories out as one horizontal row when fold is true, or as a 4-column grid when it
     * is false, building a new adapter each time. Selection flags survive a fold change because
     * the count stays the same. With fewer than 5 items the grid is forced and both toggle icons
     * are hidden; for example, 3 categories give one grid row with no more or pack-up icon.
     */
    private void setupBannerList(RecyclerView recyclerView, boolean fold, List<BannerBean> bannerBeans) {
        if (selectedBanners.size() == 0 || selectedBanners.size() != bannerBeans.size()) {
            selectedBanners.clear();
            for (int i = 0; i < bannerBeans.size(); i++) {
                selectedBanners.put(i, false);
            }
        }
        if (bannerBeans.size() < 5) {
            headerHolder.moreClassIcon.setVisibility(View.GONE);
            headerHolder.packupClassIcon.setVisibility(View.GONE);
            fold = false;
        }

        BrandAdapter adapter;
        if (fold) {
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            adapter = new BrandAdapter(activity, bannerBeans, 5, 4, 40, true, selectedBanners);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            adapter = new BrandAdapter(activity, bannerBeans, 5, 4, 40, false, selectedBanners);
        }
        recyclerView.setAdapter(adapter);
        // Forwards the callback only when its position argument is 0. It then freezes the category
        // strip's drift while any category is checked.
        adapter.setSelectionListener(new BrandAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int position, String url) {
                if (actionListener != null) {
                    if (position == 0) {
                        actionListener.onError(position, url);
                        scrollForward = countChecked(selectedBanners) <= 0;
                    }
                }
            }
        });
    }

    /**
     * Opens the banner URL in the shop web page with an empty title; the header image click uses
     * this.
     */
    final void openBannerUrl(BannerBean bean, View view) {
                NavigationHelper.openShopWebPageTitled(activity, bean.getUrl(), "");
    }

    /**
     * Opens the banner URL with the given title; bindRecommend uses this for its section banners.
     */
    final void openBannerUrlWithTitle(BannerBean bean, String title, View view) {
                NavigationHelper.openShopWebPageTitled(activity, bean.getUrl(), title);
    }

    /**
     * Pack-up handler for merchants that returns them to the folded strip. The offset is read
     * before setupShopList resets it to 0. If the grid had grown to 12 or more, the outer list
     * jumps to adapter position 1. Example: after two "more" taps the offset is 18, so it scrolls;
     * after one tap it is 9, so it does not.
     */
    final void showMerchantList(BannerListData.BannerData data, View view) {
        int position = merchantOffset;
        headerHolder.moreBrandIcon.setVisibility(View.VISIBLE);
        headerHolder.packupBrandIcon.setVisibility(View.GONE);
        setupShopList(headerHolder.horizontalRecycler2, true, data.getMerchantList());
        if (position >= 12) {
            recyclerView.scrollToPosition(1);
        }
    }



    /**
     * Splits up to six products into carousel pages of at most three: first 3, then the rest. For
     * example, 5 products give pages of 3 and 2, and 2 products give one page. An empty list
     * returns before the view is made visible, so that view keeps its earlier visibility.
     */
    private void setupProductRow(BannerRecyclerView recyclerView, List<ProductBean> productList, BannerBean banner) {
        if (productList.size() == 0) return;
        recyclerView.setVisibility(View.VISIBLE);
        List<RecommendData> dataList = new ArrayList<>();
        RecommendData data1 = new RecommendData();
        RecommendData data2 = new RecommendData();
        if (productList.size() > 3) {
            data1.setData(productList.subList(0, 3));
            data2.setData(productList.subList(3, productList.size()));
            dataList.add(data1);
            dataList.add(data2);
        } else {
            data1.setData(productList.subList(0, productList.size()));
            dataList.add(data1);
        }
        ScrollSpeedLinearLayoutManger manger = new ScrollSpeedLinearLayoutManger(activity);
        manger.setOrientation(RecyclerView.HORIZONTAL);
        manger.updateScrollSpeed();
        recyclerView.setLayoutManager(manger);
        RecommendAdapter adapter = new RecommendAdapter(activity, dataList);
        recyclerView.setAdapter(adapter);
        BannerScaleHelper mLinearSnapHelper = new BannerScaleHelper();
        mLinearSnapHelper.setItemMargin(0);
        mLinearSnapHelper.setItemPadding(0);
        mLinearSnapHelper.setMinScale(1f);
        mLinearSnapHelper.setPendingPosition(1000);
        recyclerView.setOnFlingListener(null);
        mLinearSnapHelper.attachToRecyclerView(recyclerView);
        adapter.setProductListener(new RecommendAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(ProductBean product) {
                // Stores the banner URL in the app-wide MyApplication.shareTitle before opening
                // the detail page.
                if (banner != null) {
                    MyApplication.shareTitle = banner.getUrl();
                }
            // The detail URL carries the product id and passes the product's type as the index
            // parameter.
            NavigationHelper.openShopUrl(activity, UrlConfig.shopUrl + "#/productdetailsBargain?orderId=" + product.getProductId() + "&getProductPath=personalized&index=" + product.getType());
            }
        });
    }

    /**
     * On API 23 and above without camera permission, it only requests the permission with code
     * 1002 and does not open the scanner on this call. Otherwise it starts CaptureActivity for a
     * result with code 1100 and an "addFriend" extra.
     */
    final void openScanner(View view) {
        //判断权限
        if (Build.VERSION.SDK_INT >= 23 &&
                androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1002);
        } else {
            Intent i = new Intent(activity, CaptureActivity.class);
            i.putExtra("addFriend", "addFriend");
            activity.startActivityForResult(i, 1100);
        }
    }

    /**
     * Builds the merchant section. Folded: a single horizontal row, offset reset to 0, scrolled to
     * index size*100-1, so 10 merchants start at position 999. Unfolded: each call shows 9 more
     * merchants in a 3-column grid, capped at the list size. With fewer than 4 merchants, the grid
     * is forced and both icons are hidden.
     */
    private void setupShopList(RecyclerView recyclerView, boolean fold, List<BannerBean> bannerBeans) {
        if (selectedShops.size() == 0 || selectedShops.size() != bannerBeans.size()) {
            selectedShops.clear();
            for (int i = 0; i < bannerBeans.size(); i++) {
                selectedShops.put(i, false);
            }
        }

        if (bannerBeans.size() < 4) {
            fold = false;
        }

        if (fold) {
            merchantOffset = 0;
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            BrandAdapter adapter = new BrandAdapter(activity, bannerBeans, 10, 3, 60, true, selectedShops);
            recyclerView.setAdapter(adapter);
            // The start index grows with the list size, for example 999 for 10 merchants and 1999
            // for 20.
            recyclerView.scrollToPosition((bannerBeans.size() * 100) - 1);
            headerHolder.moreBrandIcon.setVisibility(bannerBeans.size()<4?View.GONE:View.VISIBLE);
            headerHolder.packupBrandIcon.setVisibility(View.GONE);
            adapter.setSelectionListener(new BrandAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged(int position, String url) {
                    if (actionListener != null) {
                        if (position == 1) {
                            actionListener.onError(position, url);
                            // Freezes the merchant strip's drift while any merchant is checked.
                            scrollBackward = countChecked(selectedShops) <= 0;
                        }
                    }
                }
            });
        } else {
            // Example with 20 merchants: successive calls give offsets 9, 18 and 27. subList takes
            // min(offset, size), so the grid shows 9, 18 and then 20.
            merchantOffset += 9;
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            BrandAdapter adapter = new BrandAdapter(activity, bannerBeans.subList(0, merchantOffset > bannerBeans.size() ? bannerBeans.size() : merchantOffset), 10, 3, 60, false, selectedShops);
            recyclerView.setAdapter(adapter);
            headerHolder.moreBrandIcon.setVisibility(bannerBeans.size()<4?View.GONE:View.VISIBLE);
            headerHolder.packupBrandIcon.setVisibility(bannerBeans.size()<4?View.GONE:View.VISIBLE);
            adapter.setSelectionListener(new BrandAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged(int position, String url) {
                    if (actionListener != null) {
                        if (position == 1) {
                            actionListener.onError(position, url);
                            scrollBackward = countChecked(selectedShops) <= 0;
                        }
                    }
                }
            });
        }

    }

    /**
     * Index of the "all" tab. It has no sort arrow, and tapping it again while selected does
     * nothing.
     */
    private static final int TAB_ALL=0;

    /**
     * "More" handler for merchants that expands the grid by 9. Once the offset reaches the list
     * size, only the pack-up icon remains. Example with 20 merchants: 9 and 18 keep "more"
     * visible, and 27 is at least 20 so "more" is hidden.
     */
    final void refreshMerchantList(BannerListData.BannerData data, View view) {
        headerHolder.moreBrandIcon.setVisibility(View.VISIBLE);
        headerHolder.packupBrandIcon.setVisibility(View.GONE);
        setupShopList(headerHolder.horizontalRecycler2, false, data.getMerchantList());
        if (merchantOffset >= data.getMerchantList().size()) {
            headerHolder.moreBrandIcon.setVisibility(View.GONE);
            headerHolder.packupBrandIcon.setVisibility(View.VISIBLE);
        }
    }



    /**
     * On API 23 and above without microphone permission, it requests the permission with code 1091
     * instead of listening. Otherwise the popup and its listener are installed before
     * startListening, so the first partial result already has somewhere to go.
     */
    private void startVoiceSearch(View contentView) {
        if (Build.VERSION.SDK_INT >= 23 &&
                androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1091);
        } else {
            showVoicePopup(contentView);
            SpeechManager.getInstance().startListening();
        }
    }

    /**
     * Pack-up handler for categories that returns them to the horizontal row. Checked categories
     * stay checked because the item count is unchanged.
     */
    final void showCategoryList(BannerListData.BannerData data, View v) {
        headerHolder.moreClassIcon.setVisibility(View.VISIBLE);
        headerHolder.packupClassIcon.setVisibility(View.GONE);
        setupBannerList(headerHolder.horizontalRecycler1, true, data.getCategoryLists());
    }

    /**
     * Forwards a tap on the header's user-name area as onItemClick2.
     */
    final void onQuickEntryClick(View v) {
        if (actionListener != null)
            actionListener.onItemClick2(v);
    }


    public int getCurrentSort() {
        return currentSort;
    }

    /**
     * Counts true flags by looking up keys 0..size-1, so the map must hold consecutive keys from 0
     * as the setup methods build them. Example: {0:false, 1:true, 2:true} gives 2.
     */
    public int countChecked(Map<Integer, Boolean> selected) {
        int count = 0;
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i)) {
                count++;
            }
        }
        return count;
    }

    private int handlerState = 0;


    private Handler pageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2 && handlerState != 1) {
                pageHandler.removeMessages(2);
            }
        }
    };

    /**
     * Maps view type 1 to the header, 2 to a product row and 3 to the footer. Any other type gets
     * null, so every ShopBean must carry a view type of 1, 2 or 3.
     */
    public BaseViewHolder createViewHolderForType(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            //顶部区域
            case 1:
                View headerView = LayoutInflater.from(activity).inflate(R.layout.item_top_shop, parent, false);
                HomeHeaderViewHolder holder = new HomeHeaderViewHolder(headerView);
                return holder;
            //Grid item
            case 2:
                View childView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_prod, parent, false);
                ProductItemViewHolder childHolder = new ProductItemViewHolder(childView);
                return childHolder;
            //底部区域
            case 3:
                View footerView = LayoutInflater.from(activity).inflate(R.layout.item_bottom, parent, false);
                BaseViewHolder footerViewHolder = new BaseViewHolder(footerView);
                return footerViewHolder;
            default:
                return null;
        }
    }

    /**
     * Stores the index and pushes it only to the most recently bound product row holder.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (productHolder != null) {
            productHolder.setSelectedIndex(selectedIndex);
        }
    }

    /**
     * Fills one banner-plus-grid section. When the data has a banner, the image is sized to screen
     * width minus 20 dp while keeping the banner's aspect ratio. Product taps open the detail
     * page, with actions (3 or 4 from the section callers) as the index parameter.
     */
    public void bindRecommend(int actions, RecommendData data, SimpleDraweeView bannerImage, GridView prodGridView, Integer m) {
        String link = actions == 3 ? "" : "";
        List<ProductBean> products = data.getRecommVoList();
        if (data.getBanner() != null) {
            BannerBean banner = data.getBanner();
            bannerImage.setVisibility(View.VISIBLE);
            //宽度为屏幕宽度-20dp
            int image_w = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(20.0F);

            LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
            p1.width = image_w;
            // Integer arithmetic, and the banner width must be non-zero. Example: on a 1080 px
            // screen with 20 dp = 60 px, the width is 1020; a 750x300 banner then gets height
            // 1020*300/750 = 408.
            p1.height = p1.width * banner.getHeight() / banner.getWidth();
            bannerImage.setLayoutParams(p1);
            bannerImage.setImageURI(Uri.parse(banner.getImages()));
            bannerImage.setOnClickListener(v -> openBannerUrlWithTitle(banner, link, v));
        }
        ProductAdapter adapter1 = new ProductAdapter(activity, products, R.layout.item_grid_adapter, m);
        prodGridView.setAdapter(adapter1);
        adapter1.setListener(new ProductAdapter.OnProductActionListener() {
            @Override
            public void onProductAction(ProductBean pr, boolean select) {
                // Records the section banner URL in the shared shareTitle before navigating, as
                // setupProductRow does.
                if (data.getBanner() != null) {
                    MyApplication.shareTitle = data.getBanner().getUrl();
                }
                NavigationHelper.openShopUrl(activity, UrlConfig.shopUrl + "#/productdetailsBargain?orderId=" + pr.getProductId() + "&getProductPath=personalized&index=" + actions);
            }
        });
    }

    /**
     * Needs both lists to be non-null, otherwise both sections are hidden. Each section is shown
     * only if its list is non-empty. Both are built folded, the drift loop starts after 500 ms,
     * and the four more/pack-up icons are wired with lambdas that capture this bannerData, so
     * later taps use the lists from the most recent call.
     */
    public void bindBannerData(BannerListData.BannerData bannerData) {
        if (bannerData.getCategoryLists() != null && bannerData.getMerchantList() != null) {
            if (bannerData.getCategoryLists().size() == 0) {
                headerHolder.horizontalLayout1.setVisibility(View.GONE);
            } else {
                headerHolder.horizontalLayout1.setVisibility(View.VISIBLE);

            }
            if (bannerData.getMerchantList().size() == 0) {
                headerHolder.horizontalLayout2.setVisibility(View.GONE);
            } else {
                headerHolder.horizontalLayout2.setVisibility(View.VISIBLE);

            }
            setupBannerList(headerHolder.horizontalRecycler1, true, bannerData.getCategoryLists());
            setupShopList(headerHolder.horizontalRecycler2, true, bannerData.getMerchantList());

            // A repeated post is harmless, because the handler removes pending ticks before
            // reposting.
            scrollHandler.sendEmptyMessageDelayed(1, 500);


            // "More" for categories swaps the icons and expands to the 4-column grid.
            // setupBannerList hides both icons again when there are fewer than 5 categories.
            headerHolder.moreClassIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerHolder.moreClassIcon.setVisibility(View.GONE);
                    headerHolder.packupClassIcon.setVisibility(View.VISIBLE);

                    setupBannerList(headerHolder.horizontalRecycler1, false, bannerData.getCategoryLists());

                }
            });
            headerHolder.packupClassIcon.setOnClickListener(v -> showCategoryList(bannerData, v));
            headerHolder.moreBrandIcon.setOnClickListener(v -> refreshMerchantList(bannerData, v));
            headerHolder.packupBrandIcon.setOnClickListener(v -> showMerchantList(bannerData, v));
        } else {
            headerHolder.horizontalLayout1.setVisibility(View.GONE);
            headerHolder.horizontalLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the header image and the six carousels. The image is sized like bindRecommend and
     * needs a non-null banner with non-zero width. Products are split by index into rows 0-5,
     * 6-11, 12-17, 18-23, 24-29 and 30-35, and anything past 36 is ignored. Example: 14 products
     * give rows of 6, 6 and 2; rows 1 and 2 page automatically, row 3 does not, and master 4 is
     * not posted.
     */
    public void bindHomeRecommend(RecommendData recommendData) {
        // New lists, so pending paging messages check this call's sizes. A chain whose row is no
        // longer full stops at its next tick.
        row1Products = new ArrayList<>();
        row2Products = new ArrayList<>();
        row3Products = new ArrayList<>();
        row4Products = new ArrayList<>();
        row5Products = new ArrayList<>();
        row6Products = new ArrayList<>();
        BannerBean bannerBean = recommendData.getBanner();
        headerHolder.headerImage.setVisibility(View.VISIBLE);
        //宽度为屏幕宽度-20dp
        int image_w = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(20.0F);

        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) headerHolder.headerImage.getLayoutParams();
        p1.width = image_w;
        p1.height = p1.width * bannerBean.getHeight() / bannerBean.getWidth();
        headerHolder.headerImage.setLayoutParams(p1);
        headerHolder.headerImage.setImageURI(Uri.parse(bannerBean.getImages()));
        headerHolder.headerImage.setOnClickListener(v -> openBannerUrl(bannerBean, v));
        List<ProductBean> products = recommendData.getPrefectureList();
        // An empty product list returns after the header image is set, so no carousel is rebuilt
        // and no master is posted.
        if (products.size() == 0) return;
        for (int i = 0;
             i < products.size() && i < 36;
             i++) {
            if (i < 6) {
                row1Products.add(products.get(i));
            } else if (i > 5 && i < 12) {
                row2Products.add(products.get(i));
            } else if (i > 11 && i < 18) {
                row3Products.add(products.get(i));
            } else if (i > 17 && i < 24) {
                row4Products.add(products.get(i));
            } else if (i > 23 && i < 30) {
                row5Products.add(products.get(i));
            } else {
                row6Products.add(products.get(i));
            }
        }
        setupProductRow(headerHolder.recyclerView1, row1Products, bannerBean);
        setupProductRow(headerHolder.recyclerView2, row2Products, bannerBean);
        setupProductRow(headerHolder.recyclerView3, row3Products, bannerBean);
        setupProductRow(headerHolder.recyclerView4, row4Products, bannerBean);
        setupProductRow(headerHolder.recyclerView5, row5Products, bannerBean);
        setupProductRow(headerHolder.recyclerView6, row6Products, bannerBean);

        // Only the two master messages are posted here, and they schedule rows 2, 3, 5 and 6. The
        // 5 s and 6.5 s first delays offset the two groups.
        if (row1Products.size() == 6) {
            autoSlideHandler.sendEmptyMessageDelayed(1, 5000);
        }
        if (row4Products.size() == 6) {
            autoSlideHandler.sendEmptyMessageDelayed(4, 6500);
        }
    }

    /**
     * Shows the stored nickname when there is no user or the user code matches the session member
     * code. Otherwise it shows the user's other-member remark.
     */
    public void bindUser(UserBean userBean) {
        String userName = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "nickname", "");
        headerHolder.userNameText.setText(userBean == null || UserSessionHelper.getMemberCode().equals(userBean.getUserCode()) ? userName : userBean.getOtherMemberRemarks());

    }

    /**
     * Dispatches on the bean's view type, the same value getItemViewType returned for this
     * position, so it matches the holder class created for it.
     */
    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ShopBean bean = shopList.get(position);
        switch (bean.getViewType()) {
            case 1:
                // One-time header setup. The decorations give strip 1 a 10 dp white gap and strip
                // 2 a 15 dp gap, added once so they do not stack on rebinds.
                if (!initialized) {
                    headerHolder = (HomeHeaderViewHolder) holder;
                    initialized = true;
                    headerHolder.horizontalRecycler1.addItemDecoration(new DividerItemDecoration(activity, RecyclerView.HORIZONTAL, ScreenUtils.dpToPx(10.0F), activity.getResources().getColor(R.color.white)));
                    headerHolder.horizontalRecycler2.addItemDecoration(new DividerItemDecoration(activity, RecyclerView.HORIZONTAL, ScreenUtils.dpToPx(15.0F), activity.getResources().getColor(R.color.white)));
                    String userName = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "nickname", "");
                    headerHolder.userNameText.setText(userName);
                    int w = ScreenUtils.getScreenWidth(activity);
                    ViewGroup.LayoutParams lp = headerHolder.userNameLayout.getLayoutParams();
                    lp.width = w;
                    // Keeps an 828:146 ratio. Example: a 1080 px screen gives a height of
                    // 1080*146/828 = 190 px.
                    lp.height = lp.width * 146 / 828;
                    headerHolder.userNameLayout.setLayoutParams(lp);

                }
                // Refreshed on every bind, like bindUser, but it reads the member code from
                // preferences.
                String userName = (String) PreferenceUtils.getPref(activity, "nickname", "");
                String userCode = (String) PreferenceUtils.getPref(activity, "memberCode", "");
                UserBean userBean = bean.getUserBean();
                headerHolder.userNameText.setText(userBean == null || userCode.equals(userBean.getUserCode()) ? userName : userBean.getOtherMemberRemarks());

                // These setters replace any earlier listener on each bind, so rebinding does not
                // stack click handlers.
                headerHolder.userNameLayout.setOnClickListener(v -> onQuickEntryClick(v));
                headerHolder.voicerIcon.setOnClickListener(v -> startVoiceSearch(v));
                headerHolder.scanIcon.setOnClickListener(v -> openScanner(v));

                headerHolder.searchEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                headerHolder.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Handles only the keyboard search action, returning true to consume it;
                        // other actions return false for default handling. The keyboard is hidden
                        // before validation. The emptiness check uses the untrimmed text, and the
                        // text reported is trimmed. After sending, the box is cleared and loses
                        // focus.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            InputMethodManager systemService = (InputMethodManager) MyApplication.getAppContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            systemService.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            if (headerHolder.searchEdit.getText().toString().isEmpty()) {
                                ToastUtils.showShortToast("搜索栏不能为空！");
                            } else {
                                String condition = headerHolder.searchEdit.getText().toString().trim();
                                if (actionListener != null)
                                    actionListener.onMessage(condition);
                                headerHolder.searchEdit.setText("");
                                clearSearchFocus();
                            }
                            return true;
                        }
                        return false;
                    }
                });
                // The three boxes map to modes 0, 1 and 2 in selectSortOption, which keeps them
                // exclusive.
                headerHolder.clothCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectSortOption(0, isChecked);
                    }
                });
                headerHolder.chestCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectSortOption(1, isChecked);
                    }
                });
                headerHolder.shoesCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectSortOption(2, isChecked);
                    }
                });

                // All six toolbar views share one listener that switches on view id.
                headerHolder.cutPriceIcon.setOnClickListener(toolbarClickListener);
                headerHolder.highQualityIcon.setOnClickListener(toolbarClickListener);
                headerHolder.allLayout.setOnClickListener(toolbarClickListener);
                headerHolder.newLayout.setOnClickListener(toolbarClickListener);
                headerHolder.priceLayout.setOnClickListener(toolbarClickListener);
                headerHolder.discountLayout.setOnClickListener(toolbarClickListener);
                break;
            case 2:
                // The row bound last becomes the target of setSelectedIndex. It receives the
                // listener that is current at bind time.
                productHolder = (ProductItemViewHolder) holder;
                productHolder.setListener(actionListener);
                ProductBean product1 = bean.getProductBean1();
                ProductBean product2 = bean.getProductBean2();
                // Each product row fills two cells: the left with product1 and a null second
                // product, and the right with product1 and product2 plus the views suffixed with
                // 2.
                productHolder.bind(position, product1, null,
                        productHolder.banner,
                        productHolder.prodNameText1,
                        productHolder.salePriceText1,
                        productHolder.originalPriceText,
                        productHolder.discountText,
                        productHolder.heatText,
                        productHolder.heatIcon,
                        productHolder.discountLayout,
                        productHolder.memberPriceTitle,
                        productHolder.memberPrice,
                        productHolder.itemLayout1);
                productHolder.bind(position, product1, product2,
                        productHolder.banner2,
                        productHolder.prodNameText2,
                        productHolder.salePriceText2,
                        productHolder.priceText2,
                        productHolder.discountText2,
                        productHolder.heatText2,
                        productHolder.heatIcon2,
                        productHolder.discountLayout2,
                        productHolder.memberPriceTitle2,
                        productHolder.memberPrice2,
                        productHolder.itemLayout2);
                break;
            case 3:
                // In edit mode, the footer shows its complete label.
                if (editMode) {//编辑模式
                    holder.getView(R.id.tv_complete).setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every outward call made directly by this adapter checks this for null first, so events
     * before it is set are dropped.
     */
    public void setActionListener(QualityListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * shopList is kept by reference and drives item count and view types. recyclerView is the
     * outer list whose scroll state gates the automatic animations.
     */
    public HomeAdapter2(Activity activity, List<ShopBean> shopBeans, RecyclerView recyclerView) {
        this.activity = activity;
        this.shopList = shopBeans;
        this.recyclerView = recyclerView;
    }

    /**
     * A null list hides the quality section. Otherwise a horizontal list is built with 8-unit
     * spacing, and taps report the tapped bean and its save flag.
     */
    public void setupQualityRecommend(ArrayList<QualityRecommBean> recommBeans) {
        if (recommBeans == null) {
            headerHolder.highQualityRecycler.setVisibility(View.GONE);
            return;
        }
        // Adds a blank bean to the end of the caller's list. Adapter indexes map straight into
        // this list, so tapping the last item reports the blank bean.
        recommBeans.add(new QualityRecommBean());
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        headerHolder.highQualityRecycler.setLayoutManager(manager);
        headerHolder.highQualityRecycler.addItemDecoration(SpaceItemDecoration.newInstance(activity, 8));
        QualityRecommendAdapter adapter = new QualityRecommendAdapter(activity, recommBeans, 5, 3, 45);
        headerHolder.highQualityRecycler.setAdapter(adapter);
        adapter.setListener(new QualityRecommendAdapter.OnQualityItemClickListener() {
            @Override
            public void onItemClick(int index, boolean save) {
                if (actionListener != null) {
                    actionListener.onRecommendLoaded(recommBeans.get(index), save);
                }
            }
        });
    }

    /**
     * Page index from the last onPageSelected. Both click handlers pick the banner by this index.
     */
    int bannerPosition = 0;

    /**
     * Needs a non-empty list, because the size comes from the first banner. The banner is sized to
     * screen width minus 20 dp with that banner's aspect ratio and autoplays every 5000 ms. On
     * each page change, the background takes that banner's backColor, which must be a string
     * Color.parseColor accepts, such as "#RRGGBB".
     */
    public void setBanners(List<BannerBean> bannerLis) {
        for (BannerBean bannerBean : bannerLis) {
            bannerImages.add(bannerBean.getImages());
        }
        ViewGroup.LayoutParams lp1 = headerHolder.banner.getLayoutParams();
        lp1.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(20.0F);
        lp1.height = lp1.width * bannerLis.get(0).getHeight() / bannerLis.get(0).getWidth();
        headerHolder.banner.setLayoutParams(lp1);

        headerHolder.banner.setImages(bannerImages)
                .setBannerStyle(0)
                .setDelayTime(5000)
                .setImageLoader(new GlideImageLoader3())
                .start();
        headerHolder.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                bannerPosition = position;
                headerHolder.backgroundView.setBackgroundColor(Color.parseColor(bannerLis.get(bannerPosition).getBackColor()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        headerHolder.banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                NavigationHelper.openShopWebPageTitled(activity, bannerLis.get(bannerPosition).getUrl(), "");
            }
        });
        headerHolder.banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openShopWebPageTitled(activity, bannerLis.get(bannerPosition).getUrl(), "");
            }
        });
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    public List<ShopBean> getShopList() {
        return shopList;
    }

    /**
     * Tapping an unselected tab selects it, shows its up arrow, sets the others to down (the "all"
     * tab has no arrow) and reports sortTypes[pos]. Tapping the selected tab again alternates: the
     * first repeat sends altSortTypes with a down arrow, and the next sends sortTypes with an up
     * arrow. Tapping the selected "all" tab does nothing. For the price tab, the taps send 3, 4,
     * 3.
     */
    public void toggleTab(int pos) {
        if (headerHolder.tabTexts.get(pos).isSelected()) {
            if (pos == TAB_ALL) return;
            if (toggleState) {
                if (actionListener != null)
                    actionListener.onSelected(altSortTypes[pos]);
                headerHolder.tabTexts.get(pos).setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        activity.getResources().getDrawable(R.mipmap.arrow_down),
                        null);
                toggleState = false;
                // Returns early so toggleState stays false and the next tap takes the other
                // branch.
                return;
            } else {
                if (actionListener != null)
                    actionListener.onSelected(sortTypes[pos]);
                headerHolder.tabTexts.get(pos).setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        activity.getResources().getDrawable(R.mipmap.arrow_up),
                        null);
            }
        } else {
            if (actionListener != null)
                actionListener.onSelected(sortTypes[pos]);
            // tabLines and tabTexts must be the same size and indexed by tab position.
            for (int i = 0; i < headerHolder.tabLines.size(); i++) {
                headerHolder.tabLines.get(i).setVisibility(i == pos ? View.VISIBLE : View.GONE);
                headerHolder.tabTexts.get(i).setSelected(i == pos);
                if (i != TAB_ALL) {
                    headerHolder.tabTexts.get(i).setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            i == pos ? activity.getResources().getDrawable(R.mipmap.arrow_up) :
                                    activity.getResources().getDrawable(R.mipmap.arrow_down),
                            null);
                }
            }
        }
        toggleState = true;
    }

    /**
     * Picks which of two grid sections to fill. The sex comes from the first ShopBean's user when
     * one is present, otherwise from the session. The value "2" fills and shows the first set and
     * hides the second. A null or empty product list leaves both sections untouched.
     */
    public void bindRecommendSection3(RecommendData data) {
        if (data.getRecommVoList() != null && data.getRecommVoList().size() > 0) {
            boolean isMale = shopList != null && shopList.size() > 0 && shopList.get(0).getUserBean() != null ? "2".equals(shopList.get(0).getUserBean().getSex()) : "2".equals(UserSessionHelper.getSex());
            if (isMale) {
                bindRecommend(3, data,
                        headerHolder.bannerImage1,
                        headerHolder.prodGridView1,
                        0);
                headerHolder.gridLayout1.setVisibility(View.VISIBLE);
                headerHolder.gridLayout2.setVisibility(View.GONE);
            } else {
                bindRecommend(3, data,
                        headerHolder.bannerImage2,
                        headerHolder.prodGridView2,
                        0);
                headerHolder.gridLayout1.setVisibility(View.GONE);
                headerHolder.gridLayout2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does not refresh anything. It takes effect at the next footer bind and the next end-of-list
     * check.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }


    /**
     * Same visual update as toggleTab's new-selection branch, but it reports nothing, so the tabs
     * can match a sort chosen elsewhere.
     */
    public void selectTab(int pos) {
        for (int i = 0; i < headerHolder.tabLines.size(); i++) {
            headerHolder.tabLines.get(i).setVisibility(i == pos ? View.VISIBLE : View.GONE);
            headerHolder.tabTexts.get(i).setSelected(i == pos);
            if (i != TAB_ALL) {
                headerHolder.tabTexts.get(i).setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        i == pos ? activity.getResources().getDrawable(R.mipmap.arrow_up) :
                                activity.getResources().getDrawable(R.mipmap.arrow_down),
                        null);
            }
        }
        toggleState = true;
    }

    /**
     * Same choice as bindRecommendSection3, applied to the underwear sections with actions 4 and
     * grid mode 1.
     */
    public void bindRecommendSection4(RecommendData data) {
        if (data.getRecommVoList() != null && data.getRecommVoList().size() > 0) {
            boolean isMale = shopList != null && shopList.size() > 0 && shopList.get(0).getUserBean() != null ? "2".equals(shopList.get(0).getUserBean().getSex()) : "2".equals(UserSessionHelper.getSex());
            if (isMale) {
                bindRecommend(4, data,
                        headerHolder.underWearBanner,
                        headerHolder.underWearGridView,
                        1);
                headerHolder.underWearLayout.setVisibility(View.VISIBLE);
                headerHolder.underWearLayout2.setVisibility(View.GONE);
            } else {
                bindRecommend(4, data,
                        headerHolder.underWearBanner2,
                        headerHolder.underWearGridView2,
                        1);
                headerHolder.underWearLayout.setVisibility(View.GONE);
                headerHolder.underWearLayout2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears every pending message. The drift loop reposts itself without end, so it stops only
     * here; bindBannerData or bindHomeRecommend restart the loops.
     */
    public void releaseHandlers() {
        scrollHandler.removeCallbacksAndMessages(null);
        pageHandler.removeCallbacksAndMessages(null);
        autoSlideHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Requests the next page only when a listener is set and edit mode is off.
     */
    public void onListEndReached() {
        if (actionListener != null && !editMode)
            actionListener.onLoadMore();
    }

    /**
     * Unchecking the boxes fires their listeners with false, which selectSortOption ignores.
     * Setting currentSort to -1 makes any next check count as a change, including mode 0. Both
     * horizontal sections are also hidden.
     */
    public void resetFilters() {
        headerHolder.clothCheck.setChecked(false);
        headerHolder.shoesCheck.setChecked(false);
        headerHolder.chestCheck.setChecked(false);
        headerHolder.horizontalLayout1.setVisibility(View.GONE);
        headerHolder.horizontalLayout2.setVisibility(View.GONE);
        currentSort = -1;
    }

    public void clearSearchFocus() {
        headerHolder.searchEdit.clearFocus();
    }

    @Override
    public int getItemCount() {
        return shopList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value feeds createViewHolderForType and bindViewHolder, so both switch on the same
        // number.
        return shopList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolderForType only returns BaseViewHolder instances.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolderForType(parent, viewType);
    }
}
