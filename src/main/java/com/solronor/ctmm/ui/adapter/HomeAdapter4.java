/*
 * Drives a home-feed RecyclerView whose rows come from a list of ShopBean items. Each item's view
 * type picks the row: 1 is a single header, 2 is a pair of products, and 3 is a footer. The header
 * holds several parts: search with voice input, three checkboxes that act as exclusive tabs (0, 1,
 * 2), category and merchant rows that scroll by themselves, image banners with progress bars, and
 * a style/colour panel. Each tab keeps its own state: index-keyed "selected" maps decide what the
 * panel and popups show, and code-keyed "checked" maps hold the panel toggles, saved as JSON
 * through PreferenceUtils. The header must be bound first, because that bind sets topHolder, which
 * bindBannerData, bindBanners and clearSearchFocus use; release() stops both handler loops, and
 * user actions leave through ActionListener.
 */
package com.solronor.ctmm.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.solronor.ctmm.entity.model.ShopBean;
import com.solronor.ctmm.entity.model.StyleColorListData;
import com.solronor.ctmm.entity.model.SytleColorBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.activity.ShareActivity;
import com.solronor.ctmm.ui.activity.shop.BrandSaleActivity;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.speech.SpeechManager;
import com.solronor.ctmm.widget.DividerItemDecoration;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.RoundedProgressBar;
import com.solronor.ctmm.widget.banner.BannerAdapter;
import com.solronor.ctmm.widget.banner.BannerRecyclerView;
import com.solronor.ctmm.widget.banner.BannerScaleHelper;
import com.solronor.ctmm.widget.imageloder.GlideImageLoader;
import com.solronor.ctmm.widget.imageloder.GlideImageLoader2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<ShopBean> shopList;
    private HomeAdapter4.ActionListener listener;
    /**
     * Product rows autoplay their banner only when their adapter position equals this value. The
     * initial -2 matches no position, so no product banner autoplays until setCurrentBannerIndex
     * is called and the rows are bound again.
     */
    private int currentBannerIndex = -2;
    /**
     * When true, the footer row shows its completion text and notifyLoadMore stops asking the
     * listener for more data.
     */
    private boolean bottomVisible = false;

    /* 顶部轮播图与下方 */
    private List<String> topBannerImages = new ArrayList<>();
    /**
     * bindBanners appends to these three lists by banner type ("1" top images, "2" carousel items,
     * "3" lower images) and never clears them first.
     */
    private List<String> bottomBannerImages = new ArrayList<>();
    /**
     * Carousel items for the snapping RecyclerView banner. initTopBanner also uses their count as
     * the modulus for the progress bar.
     */
    private List<BannerBean> bannerItems = new ArrayList<>();
    /**
     * Selected tab: 0 is cloth, 1 is chest, and any other value takes the shoes branch everywhere
     * below. It is set only by the three tab checkbox listeners, and every per-tab map lookup
     * depends on it.
     */
    private int currentTab = 0;
    /**
     * Keys are positions 0..n-1 in the category list. The same map object is passed to each
     * BrandAdapter built for the category row, so selections survive switching between the
     * collapsed row and the expanded grid.
     */
    private Map<Integer, Boolean> categorySelected = new HashMap<>();
    /**
     * Count of merchants shown in the expanded grid. The collapsed path resets it to 0, and each
     * expand adds 9, clamped to the list size when the sublist is taken.
     */
    private int merchantPage = 0;


    /**
     * Merchant counterpart of categorySelected, shared the same way with every merchant
     * BrandAdapter.
     */
    private Map<Integer, Boolean> merchantSelected = new HashMap<>();
    /**
     * The feed RecyclerView passed in by the host. The merchant collapse handler scrolls this
     * outer list, not the merchant row.
     */
    private RecyclerView recyclerView;
    /**
     * Last scroll states reported by the scroll listeners that bindBannerData adds. They start at
     * -1, which is no RecyclerView state. The auto-scroll tick skips a row only while its state is
     * SCROLL_STATE_DRAGGING.
     */
    private int categoryScrollState = -1;
    private int merchantScrollState = -1;
    /**
     * Guards the one-time header setup, so item decorations and the search TextWatcher are added
     * once. Adding them again on every header bind would stack spacing and fire duplicate search
     * callbacks.
     */
    private boolean topBound = false;

    /**
     * The header holder captured at the first header bind. Later header binds reuse this
     * reference, and every method that touches header widgets dereferences it.
     */
    private TopViewHolder topHolder;
    /**
     * Auto-scroll switches, cleared by the selection callbacks once any entry in the matching
     * selected map is true, and set again when none are.
     */
    private boolean categoryAutoScroll = true;
    private boolean merchantAutoScroll = true;
    /**
     * Message 1 runs a self-rescheduling loop. Each tick moves the category row 2 px one way and
     * the merchant row 2 px the other, then queues the next tick 50 ms later (about 40 px per
     * second). bindBannerData starts it and release() stops it. The no-argument Handler binds to
     * the looper of the thread that builds the adapter.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (categoryScrollState != RecyclerView.SCROLL_STATE_DRAGGING && categoryAutoScroll) {
                    topHolder.categoryList.scrollBy(2, 0);
                }

                if (merchantScrollState != RecyclerView.SCROLL_STATE_DRAGGING && merchantAutoScroll) {
                    topHolder.merchantList.scrollBy(-2, 0);
                }

                // Removing pending 1-messages before queueing keeps a single tick in flight.
                // Without it, every extra bindBannerData call would add another chain and multiply
                // the scroll speed.
                autoScrollHandler.removeMessages(1);
                autoScrollHandler.sendEmptyMessageDelayed(1, 50);
            }
        }
    };

    /**
     * Snap helper for the carousel, built in initTopBanner. The message-2 handler reads its
     * snapped position, so that handler must not run before initTopBanner.
     */
    private BannerScaleHelper bannerLooper;
    private BannerAdapter bannerAdapter;
    /**
     * Page index the next auto-advance scrolls to. It is recomputed from the snapped position on
     * every message rather than counted up.
     */
    private int bannerTargetPage = 1;
    private int bannerScrollState = 0;
    /**
     * Message 2 advances the carousel by one page, starting from wherever it snapped. This handler
     * does not reschedule itself. The next message comes from the carousel scroll listener, which
     * queues one 5000 ms after each return to idle, including the idle that ends this smooth
     * scroll.
     */
    private Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (bannerScrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    bannerHandler.removeMessages(2);
                    // Example: snapped at 1000 gives a target of 1001. Basing the target on the
                    // snap instead of a stored counter keeps auto-advance in step after the user
                    // swipes by hand.
                    bannerTargetPage = bannerLooper.findSnappedPosition() + 1;
                    bannerLooper.setCurrentItem(bannerTargetPage, true);
                }
            }
        }
    };

    /* ─── 各品类独立数据和选中状态 ─── */

    // 衣服（index=0）
    private Map<Integer, Boolean> clothStyleSelected = new HashMap<>();
    /**
     * Cloth tab state. The Selected maps are keyed by index into clothStyles/clothColours and mark
     * the items chosen for the panel. The Checked maps are keyed by style or colour code and hold
     * the panel toggles, saved as JSON under the two JsonKey names. clothFirstLoad asks
     * bindStyleColorPanel to rebuild all four maps.
     */
    private Map<Integer, Boolean> clothColourSelected = new HashMap<>();
    private Map<String, Boolean> clothStyleChecked = new HashMap<>();
    private Map<String, Boolean> clothColourChecked = new HashMap<>();
    private List<SytleColorBean> clothStyles = null;
    private List<SytleColorBean> clothColours = null;
    private String clothStyleJsonKey = "styleJson_clothes";
    private String clothColourJsonKey = "colorJson_clothes";
    private boolean clothFirstLoad = true;
    // chest（index=1）
    private Map<Integer, Boolean> chestStyleSelected = new HashMap<>();
    /**
     * Chest tab state, with the same four-map layout and first-load rule as the cloth block, kept
     * under its own preference keys.
     */
    private Map<Integer, Boolean> chestColourSelected = new HashMap<>();
    private Map<String, Boolean> chestStyleChecked = new HashMap<>();
    private Map<String, Boolean> chestColourChecked = new HashMap<>();
    private List<SytleColorBean> chestStyles = null;
    private List<SytleColorBean> chestColours = null;
    private String chestStyleJsonKey = "styleJson_chest";
    private String chestColourJsonKey = "colorJson_chest";
    private boolean chestFirstLoad = true;
    // 鞋（index=2）
    private Map<Integer, Boolean> shoesStyleSelected = new HashMap<>();
    /**
     * Shoes tab state, with the same layout as the cloth block. It is used whenever currentTab is
     * neither 0 nor 1.
     */
    private Map<Integer, Boolean> shoesColourSelected = new HashMap<>();
    private Map<String, Boolean> shoesStyleChecked = new HashMap<>();
    private Map<String, Boolean> shoesColourChecked = new HashMap<>();
    private List<SytleColorBean> shoesStyles = null;
    private List<SytleColorBean> shoesColours = null;
    private String shoesStyleJsonKey = "styleJson_shoes";
    private String shoesColourJsonKey = "colorJson_shoes";
    private boolean shoesFirstLoad = true;

    /**
     * Serialises the Checked maps for storage and reads them back with a HashMap<String, Boolean>
     * TypeToken.
     */
    private Gson gson;
    /**
     * Replaced by a new popup on every voice tap, so it always refers to the most recent voice
     * popup.
     */
    private PopupHelper voicePopup;

    /**
     * The shop list is kept by reference. getItemCount and binding read it directly, so the host
     * changes this list and then sends notify calls.
     */
    public HomeAdapter4(Activity activity, List<ShopBean> shopList, RecyclerView recyclerView) {
        this.activity = activity;
        this.shopList = shopList;
        this.recyclerView = recyclerView;
        this.gson = new Gson();
    }

    @Override
    public int getItemCount() {
        // One row per ShopBean, whatever its view type.
        return shopList.size();
    }

    public List<ShopBean> getShopList() {
        return shopList;
    }

    /**
     * Read only while product rows bind, so a new index shows once those rows are bound again.
     */
    public void setCurrentBannerIndex(int index) {
        currentBannerIndex = index;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化分类 RecyclerView
     */
    private void setupCategoryList(RecyclerView recyclerView, boolean showLimit, List<BannerBean> categoryLists) {
        // The selection map is rebuilt, all false, only when its size differs from the list.
        // Re-running setup for the same list (the more/pack toggles) keeps the user's choices.
        // Example: a map of 8 entries and a new list of 6 resets to 6 false entries.
        if (categorySelected.size() == 0 || categorySelected.size() != categoryLists.size()) {
            categorySelected.clear();
            for (int i = 0; i < categoryLists.size(); i++) {
                categorySelected.put(i, false);
            }
        }

        // Fewer than 5 categories: both toggle icons are hidden and the grid form is forced,
        // whatever the caller asked for.
        if (categoryLists.size() < 5) {
            topHolder.categoryMoreIcon.setVisibility(View.GONE);
            topHolder.categoryPackIcon.setVisibility(View.GONE);
            showLimit = false;
        }

        BrandAdapter categoryAdapter;

        // The collapsed form is a single horizontal row, which the auto-scroll tick moves. The
        // expanded form is a 4-column grid showing every category.
        if (showLimit) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            categoryAdapter = new BrandAdapter(activity, categoryLists, 5, 4, 40, true, categorySelected);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            categoryAdapter = new BrandAdapter(activity, categoryLists, 5, 4, 40, false, categorySelected);

        }

        recyclerView.setAdapter(categoryAdapter);

        categoryAdapter.setSelectionListener(new BrandAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int position, String name) {
                // The callback is forwarded only when its position argument is 0. Auto-scroll of
                // the category row then stays on only while countChecked finds no true entry.
                if (listener != null && position == 0) {
                    listener.onBannerClick(position, name);
                    categoryAutoScroll = countChecked(categorySelected) > 0 ? false : true;
                }
            }
        });
    }

    /**
     * 初始化品牌 RecyclerView
     */
    private void setupMerchantList(RecyclerView recyclerView, boolean showLimit, List<BannerBean> merchantList) {
        if (merchantSelected.size() == 0 || merchantSelected.size() != merchantList.size()) {
            merchantSelected.clear();
            for (int i = 0; i < merchantList.size(); i++) {
                merchantSelected.put(i, false);
            }
        }
        // With fewer than 4 merchants the grid path is forced. The grid then shows
        // min(merchantPage, size) items after merchantPage grows by 9.
        if (merchantList.size() < 4) {
            showLimit = false;
        }

        BrandAdapter merchantAdapter;

        // Collapsed path: the page counter goes back to 0 so the next expand starts at 9 again.
        // The row is horizontal, and the 10, 3 and 60 arguments go to BrandAdapter unchanged.
        if (showLimit) {
            merchantPage = 0;
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            merchantAdapter = new BrandAdapter(activity, merchantList, 10, 3, 60, true, merchantSelected);
            recyclerView.setAdapter(merchantAdapter);
            // The start index is 1 * 10 * 10 = 100 times the merchant count, minus one. For 20
            // merchants the row is asked to scroll to position 1999.
            int mod = 1;
            int page = mod * 10 * 10;
            recyclerView.scrollToPosition((page * merchantList.size()) - 1);

            topHolder.merchantMoreIcon.setVisibility(merchantList.size() < 4 ? View.GONE : View.VISIBLE);
            topHolder.merchantPackIcon.setVisibility(View.GONE);


        } else {
            // Each expand shows 9 more merchants. With 20 merchants, repeated expands show 9, then
            // 18, then 20 (27 clamped by the sublist bound).
            merchantPage += 9;
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            // subList returns a view of the caller's list, so the grid shows current items without
            // copying. The upper bound is clamped so it never goes past size.
            merchantAdapter = new BrandAdapter(activity, merchantList.subList(0, merchantPage > merchantList.size() ? merchantList.size() : merchantPage), 10, 3, 60, false, merchantSelected);
            recyclerView.setAdapter(merchantAdapter);

            // In the expanded path both icons are visible when there are at least 4 merchants. The
            // more-icon handler hides "more" afterwards once every merchant is shown.
            topHolder.merchantMoreIcon.setVisibility(merchantList.size() < 4 ? View.GONE : View.VISIBLE);
            topHolder.merchantPackIcon.setVisibility(merchantList.size() < 4 ? View.GONE : View.VISIBLE);
        }

        merchantAdapter.setSelectionListener(new BrandAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int position, String name) {
                if (listener == null) {
                    return;
                }
                // Merchant selections reach the listener only when the position argument is 1. The
                // merchant auto-scroll flag then follows the same rule as the category one.
                if (position == 1) {
                    listener.onBannerClick(position, name);
                    merchantAutoScroll = countChecked(merchantSelected) > 0 ? false : true;
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types 1, 2 and 3 map to the header, product and footer layouts. Any other type
        // falls through to return null, so getViewType on every ShopBean must be one of these
        // three.
        switch (viewType) {
            case 1: {
                View topView = LayoutInflater.from(activity).inflate(R.layout.item_top,
                        parent, false);
                return new TopViewHolder(topView);
            }
            case 2: {
                // Product rows inflate with the application context, while the header and footer
                // use the activity.
                View prodView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_prod, parent, false);
                return new ProductViewHolder(prodView);
            }
            case 3: {
                View bottomView = LayoutInflater.from(activity).inflate(R.layout.item_bottom, parent, false);
                return new BottomViewHolder(bottomView);
            }
        }
        // Reached only for an unknown view type.
        return null;
    }

    /**
     * Counts true values for keys 0..size-1. The map must hold contiguous integer keys from 0 with
     * non-null values, because each value is unboxed. Example: {0:false, 1:true, 2:true} gives 2.
     */
    public int countChecked(Map<Integer, Boolean> listData) {
        int num = 0;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i)) {
                num++;
            }
        }

        return num;
    }

    /**
     * A product with no photo list returns at once, leaving the recycled banner as the last bind
     * set it up. Otherwise the banner restarts with the photos, a Glide loader and a 1500 ms first
     * interval, and a click handler that does nothing.
     */
    public void setupProductBanner(Banner banner, int position, ProductBean productBean) {
        if (productBean.getPhotoList() == null) {
            return;
        }
        banner.setImages(productBean.getPhotoList())
                .setBannerStyle(0)
                .setDelayTime(1500)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                    @Override
                    public void OnBannerClick(int i) {
                    }
                })
                .start();

        // A new listener and flag come with every bind. The first arrival at page index 1 switches
        // the interval to 3000 ms, so each rebind restarts with the shorter first interval.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean isFirstPage = true;

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // 翻到第二页后把轮播间隔改为 3000ms
                if (position == 1 && isFirstPage) {
                    isFirstPage = false;
                    banner.setDelayTime(3000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Only the row at currentBannerIndex keeps its banners cycling. Every other row is
        // stopped, so off-target recycled banners do not keep animating.
        if (position == currentBannerIndex) {
            banner.isAutoPlay(true);
            banner.startAutoPlay();
        } else {
            banner.isAutoPlay(false);
            banner.stopAutoPlay();
        }

    }

    /**
     * ViewHolder 绑定
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row type comes from the data item, so it matches the holder onCreateViewHolder built
        // for getItemViewType at this position.
        ShopBean shopBean = shopList.get(position);

        int viewType = shopBean.getViewType();

        switch (viewType) {
            case 1:
                // One-time header setup. A later header bind skips this block and keeps using the
                // holder captured here.
                if (!topBound) {
                    topHolder = (TopViewHolder) holder;
                    topBound = true;
                    // Spacing decorations of 10 dp (categories) and 15 dp (merchants) in white.
                    // They are added only here because each addItemDecoration call adds spacing
                    // again.
                    topHolder.categoryList.addItemDecoration(new DividerItemDecoration(activity, 0, ScreenUtils.dpToPx(10.0F), activity.getResources().getColor(R.color.white)));
                    topHolder.merchantList.addItemDecoration(new DividerItemDecoration(activity, 0, ScreenUtils.dpToPx(15.0F), activity.getResources().getColor(R.color.white)));
                    // After every edit the trimmed text goes to onSearchChanged. This includes
                    // text set by the voice result, so a voice search reaches the host through
                    // this watcher.
                    topHolder.searchEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Trimming means spaces-only input is reported as an empty key.
                            String key = topHolder.searchEdit.getText().toString().trim();
                            if (listener != null)
                                listener.onSearchChanged(key);
                        }
                    });
                }
                // The listeners below are set again on every header bind, replacing earlier ones,
                // so they capture this bind's shopBean, userBean and nickname.
                topHolder.voiceIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On API 23 and above without RECORD_AUDIO, this tap only requests the
                        // permission with request code 1091 and returns. Listening starts on a
                        // later tap once the permission is granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1091);
                            return;
                        }
                        // 创建并显示语音输入弹窗
                        showVoicePopup(v);
                        SpeechManager.getInstance().startListening();
                    }
                });

                /* 风格色调开关未勾选时，清空对应分类的选中状态 */
                if (!shopBean.isShowStyleColor()) {
                    // Setting the first-load flag makes the next bindStyleColorPanel call rebuild
                    // this tab's maps from saved JSON and the shopBean lists. Only the tab that is
                    // current is reset here.
                    if (currentTab == 0) {
                        clothFirstLoad = true;
                        clothStyleSelected.clear();
                        clothColourSelected.clear();
                        clothStyleChecked.clear();
                        clothColourChecked.clear();
                    } else if (currentTab == 1) {
                        chestFirstLoad = true;
                        chestStyleSelected.clear();
                        chestColourSelected.clear();
                        chestStyleChecked.clear();
                        chestColourChecked.clear();
                    } else {
                        shoesFirstLoad = true;
                        shoesStyleSelected.clear();
                        shoesColourSelected.clear();
                        shoesStyleChecked.clear();
                        shoesColourChecked.clear();
                    }
                }
                // This runs before the style/colour listener is replaced below. On a rebind, a
                // change in checked state reaches the listener from the previous bind; on the
                // first bind there is none yet.
                topHolder.styleColorCheck.setChecked(shopBean.isShowStyleColor());
                // The label is blank only when both lists are present and empty. A null list on
                // either side keeps the label text.
                topHolder.otherRecommText.setText((shopBean.getStyleList() != null && shopBean.getStyleList().size() == 0 && shopBean.getColourList() != null && shopBean.getColourList().size() == 0) ? "" : "其他需求推荐");
                String nickname = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "nickname", "");
                String loginUserCode = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "memberCode", "");
                UserBean userBean = shopBean.getUserBean();
                // When the row's user exists and is not the logged-in member (memberCode
                // preference), the remark stored for that user is shown. Otherwise the stored
                // nickname is shown. The string resource text is appended in both cases.
                topHolder.nickNameText.setText((userBean!=null && !loginUserCode.equals(userBean.getUserCode()) ? userBean.getOtherMemberRemarks() : nickname) + ResourceUtils.getString2(R.string.ofdata));

                topHolder.shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigationHelper.openPayPage(activity, UrlConfig.shopBaseUrl, "#/home/index?");
                    }
                });
                topHolder.purchaseIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.startActivity(new Intent(activity, ShareActivity.class));
                    }
                });
                // Only a change to checked is forwarded, with the checkbox as anchor. Unchecking
                // it sends nothing.
                topHolder.userListCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        if (listener == null || !checked) {
                            return;
                        }
                        listener.onStyleColorToggled(compoundButton);
                    }
                });
                // Checking opens the panel and builds it with save=true for the current tab.
                // Unchecking only hides it.
                topHolder.styleColorCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        if (checked) {
                            topHolder.styleColorLayout.setVisibility(View.VISIBLE);
                            bindStyleColorPanel(compoundButton, true, topHolder.styleText, topHolder.colourText, topHolder.otherRecommText, topHolder.styleGrid, topHolder.colourGrid, shopBean, shopBean.getUserBean(), shopBean.getStyleColorListData());
                        } else {
                            topHolder.styleColorLayout.setVisibility(View.GONE);
                        }
                        // The state is stored on the bean, so a later header bind restores the
                        // checkbox and, if false, resets the tab's style/colour state.
                        shopBean.setShowStyleColor(checked);
                    }
                });
                topHolder.zoneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, BrandSaleActivity.class);
                        // Uses the same user-or-own-name rule as the header label, with values
                        // captured when this bind ran.
                        intent.putExtra("nickName", userBean!=null && !loginUserCode.equals(userBean.getUserCode()) ? userBean.getOtherMemberRemarks() : nickname);
                        activity.startActivity(intent);
                    }
                });
                // The three tab checkboxes act like radio buttons. The checked one is disabled so
                // it cannot be tapped off, and the other two are unchecked and re-enabled. Their
                // listeners see checked=false and return at once, so only this handler does work.
                topHolder.clothCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        if (!checked || listener == null) {
                            return;
                        }
                        // Without a listener the early return leaves the box checked but enabled,
                        // with the other tabs and currentTab unchanged.
                        topHolder.clothCheck.setEnabled(false);
                        topHolder.clothCheck.setClickable(false);

                        // With checked true, !checked is false, so this always unchecks the other
                        // tab.
                        topHolder.shoesCheck.setChecked(!checked);
                        topHolder.shoesCheck.setEnabled(true);
                        topHolder.shoesCheck.setClickable(true);

                        topHolder.chestCheck.setChecked(!checked);
                        topHolder.chestCheck.setEnabled(true);
                        topHolder.chestCheck.setClickable(true);

                        // The style/colour panel closes before currentTab changes. Its unchecked
                        // branch only hides the layout, so the order does not touch another tab's
                        // maps.
                        topHolder.styleColorCheck.setChecked(false);
                        currentTab = 0;
                        listener.onTabChanged(currentTab);
                    }
                });
                // Same radio pattern as the cloth tab, selecting tab 1 (chest).
                topHolder.chestCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        if (!checked || listener == null) {
                            return;
                        }

                        topHolder.chestCheck.setEnabled(false);
                        topHolder.chestCheck.setClickable(false);

                        topHolder.shoesCheck.setChecked(!checked);
                        topHolder.shoesCheck.setEnabled(true);
                        topHolder.shoesCheck.setClickable(true);

                        topHolder.clothCheck.setChecked(!checked);
                        topHolder.clothCheck.setEnabled(true);
                        topHolder.clothCheck.setClickable(true);

                        topHolder.styleColorCheck.setChecked(false);
                        currentTab = 1;
                        listener.onTabChanged(currentTab);
                    }
                });
                // Same radio pattern, selecting tab 2 (shoes).
                topHolder.shoesCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        if (!checked || listener == null) {
                            return;
                        }

                        topHolder.shoesCheck.setEnabled(false);
                        topHolder.shoesCheck.setClickable(false);

                        topHolder.chestCheck.setChecked(!checked);
                        topHolder.chestCheck.setEnabled(true);
                        topHolder.chestCheck.setClickable(true);

                        topHolder.clothCheck.setChecked(!checked);
                        topHolder.clothCheck.setEnabled(true);
                        topHolder.clothCheck.setClickable(true);

                        topHolder.styleColorCheck.setChecked(false);
                        currentTab = 2;
                        listener.onTabChanged(currentTab);
                    }
                });
                break;

            case 2:
                // A product row shows two ProductBeans side by side, and both must be non-null
                // because the second one's code is read even when it is hidden.
                ProductViewHolder prodViewHolder = (ProductViewHolder) holder;
                int curIndex = currentTab;
                // The match texts are cleared on every bind so a recycled row does not keep text
                // from an earlier product.
                prodViewHolder.match1.setText("");
                prodViewHolder.match2.setText("");
                ProductBean productBean1 = shopBean.getProductBean1();
                ProductBean productBean2 = shopBean.getProductBean2();
                setupProductBanner(prodViewHolder.banner1, position, productBean1);
                setProductTitle(prodViewHolder.prodName1, productBean1);
                prodViewHolder.salePrice1.setText("" + productBean1.getSalesPrice());
                prodViewHolder.originalPrice.setText("" + productBean1.getPrice());
                prodViewHolder.discount1.setText("" + productBean1.getDiscount());
                ImageLoader2.loadImage(prodViewHolder.heatIcon1, productBean1.getHeatImgUrl());
                prodViewHolder.heatText1.setText("" + productBean1.getHeat());
                // Icon and heat text are both hidden when the heat image URL is null or empty,
                // even if the heat value itself exists.
                prodViewHolder.heatIcon1.setVisibility(ClipboardUtils.isNullOrEmpty(productBean1.getHeatImgUrl()) ? View.GONE : View.VISIBLE);
                prodViewHolder.heatText1.setVisibility(ClipboardUtils.isNullOrEmpty(productBean1.getHeatImgUrl()) ? View.GONE : View.VISIBLE);

                // 两个商品相同时隐藏右侧商品
                if (productBean1.getProductCode().equals(productBean2.getProductCode())) {
                    // INVISIBLE keeps the slot's space, so the first product keeps its width when
                    // a row holds the same product twice.
                    prodViewHolder.item2Layout.setVisibility(View.INVISIBLE);
                    prodViewHolder.item2Layout.setClickable(false);
                } else {
                    prodViewHolder.item2Layout.setVisibility(View.VISIBLE);
                    prodViewHolder.item2Layout.setClickable(true);
                    setupProductBanner(prodViewHolder.banner2, position, productBean2);
                    setProductTitle(prodViewHolder.prodName2, productBean2);
                    prodViewHolder.salePrice2.setText(productBean2.getSalesPrice() + "");
                    prodViewHolder.price2.setText("" + productBean2.getPrice());
                    prodViewHolder.discount2.setText("" + productBean2.getDiscount());
                    ImageLoader2.loadImage(prodViewHolder.heatIcon2, productBean2.getHeatImgUrl());
                    prodViewHolder.heatText2.setText("" + productBean2.getHeat());
                    prodViewHolder.heatIcon2.setVisibility(ClipboardUtils.isNullOrEmpty(productBean2.getHeatImgUrl()) ? View.GONE : View.VISIBLE);
                    prodViewHolder.heatText2.setVisibility(ClipboardUtils.isNullOrEmpty(productBean2.getHeatImgUrl()) ? View.GONE : View.VISIBLE);
                }
                // Each bind replaces the click listeners with ones that capture this row's beans,
                // so recycled rows report the product now shown.
                prodViewHolder.item1Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onProductClick(productBean1);
                        }
                    }
                });
                prodViewHolder.item2Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onProductClick(productBean2);
                        }
                    }
                });
                break;

            case 3:
                BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
                // The completion text appears only when the host has set bottomVisible before this
                // footer binds.
                if (bottomVisible) {
                    bottomViewHolder.completeText.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void setProductTitle(TextView prodName1, ProductBean productBean1) {
        // Products with platform type "2" get an inline image before the name, built through
        // Html.fromHtml with an ImageGetter.
        if ("2".equals(productBean1.getPlatformType())) {
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // The img src is parsed as a drawable resource id. Bounds are set to the
                    // intrinsic size because a drawable with empty bounds draws nothing inside the
                    // text.
                    int drawableId = Integer.parseInt(source);
                    Drawable drawable = ResourceUtils.getDrawable(drawableId);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            };
            Spanned spanned = Html.fromHtml("<img src='2131559196'> " + productBean1.getName(), imageGetter, null);
            prodName1.setText(spanned);
        } else {
            prodName1.setText(productBean1.getName());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same per-item type onBindViewHolder switches on, so holder class and data
        // always agree.
        return shopList.get(position).getViewType();
    }

    /**
     * 绑定 Banner 数据
     */
    public void bindBannerData(BannerListData.BannerData bannerData) {
        // If either list is null, both sections are hidden and nothing else is set up, including
        // the auto-scroll loop and the toggle handlers.
        if (bannerData.getCategoryLists() == null || bannerData.getMerchantList() == null) {

            topHolder.categoryLayout.setVisibility(View.GONE);
            topHolder.merchantLayout.setVisibility(View.GONE);
            return;
        }

        if (bannerData.getCategoryLists().size() == 0) {
            topHolder.categoryLayout.setVisibility(View.GONE);
        } else {
            topHolder.categoryLayout.setVisibility(View.VISIBLE);
        }

        if (bannerData.getMerchantList().size() == 0) {
            topHolder.merchantLayout.setVisibility(View.GONE);
        } else {
            topHolder.merchantLayout.setVisibility(View.VISIBLE);
        }

        // Both rows start collapsed (showLimit true), which resets merchantPage to 0 before any
        // expand.
        setupCategoryList(topHolder.categoryList, true, bannerData.getCategoryLists());
        setupMerchantList(topHolder.merchantList, true, bannerData.getMerchantList());
        // The first auto-scroll tick comes 500 ms after binding, and later ticks chain every 50 ms
        // from the handler itself.
        autoScrollHandler.sendEmptyMessageDelayed(1, 500);

        // These listeners record drag state for the auto-scroll tick. Each bindBannerData call
        // adds another pair, while the click handlers below are replaced.
        topHolder.categoryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                categoryScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        topHolder.merchantList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                merchantScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Expand categories: swap the icons and rebuild as a 4-column grid. The selection map is
        // kept because the list size is unchanged.
        topHolder.categoryMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topHolder.categoryMoreIcon.setVisibility(View.GONE);
                topHolder.categoryPackIcon.setVisibility(View.VISIBLE);
                setupCategoryList(topHolder.categoryList, false, bannerData.getCategoryLists());
            }
        });

        // Collapse categories back to the single row, again keeping selections.
        topHolder.categoryPackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topHolder.categoryMoreIcon.setVisibility(View.VISIBLE);
                topHolder.categoryPackIcon.setVisibility(View.GONE);
                setupCategoryList(topHolder.categoryList, true, bannerData.getCategoryLists());
            }
        });

        // Expand merchants by 9 more. The icon calls here run first, then setupMerchantList makes
        // both icons visible, and the check after it hides "more" once every merchant is shown.
        topHolder.merchantMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topHolder.merchantMoreIcon.setVisibility(View.VISIBLE);
                topHolder.merchantPackIcon.setVisibility(View.GONE);
                setupMerchantList(topHolder.merchantList, false, bannerData.getMerchantList());
                // Example with 20 merchants: merchantPage reaches 9, then 18, then 27, and at 27
                // (which is at least 20) only the pack icon stays.
                if (merchantPage >= bannerData.getMerchantList().size()) {
                    topHolder.merchantMoreIcon.setVisibility(View.GONE);
                    topHolder.merchantPackIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        // Collapse merchants. The count is copied before setupMerchantList resets merchantPage to
        // 0, because the scroll rule needs the count from before the reset.
        topHolder.merchantPackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tempPage = merchantPage;
                int limit = 1;
                topHolder.merchantMoreIcon.setVisibility(View.VISIBLE);
                topHolder.merchantPackIcon.setVisibility(View.GONE);
                setupMerchantList(topHolder.merchantList, true, bannerData.getMerchantList());
                // If at least 3 * 1 * 4 = 12 merchants were shown (for example after two expands,
                // 18), the outer feed list scrolls to position 1.
                if (tempPage >= 3 * limit * 4) {
                    recyclerView.scrollToPosition(limit);
                }
            }
        });
    }

    private void showVoicePopup(View anchorView) {
        // Each tap builds and shows a new centred popup.
        voicePopup = new PopupHelper(activity, R.layout.popup_voicer);
        voicePopup.setAnimStyle(android.R.style.Animation_InputMethod);
        voicePopup.showAtLocation(anchorView, Gravity.CENTER);

        TextView voiceEdit = (TextView) voicePopup.findView(R.id.etListenInput);

        // The SpeechManager instance is shared, so this replaces its listener on every tap and
        // results always go to the newest popup.
        SpeechManager.getInstance().setListener(new SpeechManager.SpeechListener() {
            @Override
            public void onEnd() {

            }

            @Override
            public void onPartialResult(String status) {
                // Partial recognition text is shown live in the popup.
                voiceEdit.setText(status);
            }

            @Override
            public void onResult(final String result) {
                voicePopup.dismiss();
                // Setting the search text fires the TextWatcher added at the first header bind,
                // which sends the recognised text to onSearchChanged.
                topHolder.searchEdit.setText(result);
            }
        });
    }


    /**
     * 风格选择弹窗
     */
    private void showStyleColorPopup(View anchorView, StyleColorListData styleColorListData, UserBean userBean) {
        // 用于取消时恢复选中状态
        final Map<Integer, Boolean> backupList = new HashMap<>();
        // The backup copies the current tab's style selections by index, so Cancel can undo every
        // toggle made in this popup.
        int curIndex = currentTab == 0 ? clothStyleSelected.size() : currentTab == 1 ? chestStyleSelected.size() : shoesStyleSelected.size();
        for (int i = 0; i < curIndex; i++) {
            backupList.put(i, currentTab == 0 ? clothStyleSelected.get(i) : currentTab == 1 ? chestStyleSelected.get(i) : shoesStyleSelected.get(i));
        }

        // The popup shows a copy of the style list with its last element dropped. Grid position i
        // toggles key i of the tab's selected map, so the copy and the map must be aligned from
        // index 0.
        final List<SytleColorBean> styleList = new ArrayList<>();
        for (SytleColorBean style : styleColorListData.getData().getStyle()) {
            styleList.add(style);
        }
        if (styleList.size() > 0) {
            styleList.remove(styleList.size() - 1);
        }

        // The popup is centred on the anchor, and the title is set empty.
        final PopupHelper popup = new PopupHelper(activity, R.layout.popup_select_style, true);
        popup.setAnimStyle(android.R.style.Animation_Dialog);
        int gravity = Gravity.CENTER;
        popup.showAtLocation(anchorView, gravity);
        TextView title = (TextView) popup.findView(R.id.tv_title);
        title.setText("");

        GridView gvStyle = (GridView) popup.findView(R.id.styleGridView);
        final StyleAdapter styleAdapter = new StyleAdapter(activity, styleList, R.layout.item_list_style);
        gvStyle.setAdapter(styleAdapter);
        // A tap flips the current tab's selection at that index and redraws, and StyleAdapter
        // reads the flag back by position. The key must already exist, because it comes from
        // bindStyleColorPanel's first-load pass and is unboxed here.
        gvStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (currentTab == 0) {
                    clothStyleSelected.put(i, !clothStyleSelected.get(i));
                } else if (currentTab == 1) {
                    chestStyleSelected.put(i, !chestStyleSelected.get(i));
                } else {
                    shoesStyleSelected.put(i, !shoesStyleSelected.get(i));
                }

                styleAdapter.notifyDataSetChanged();
            }
        });

        // Cancel closes the popup, then writes every backed-up value back, undoing toggles made
        // while it was open.
        popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                for (int i = 0; i < backupList.size(); i++) {
                    if (currentTab == 0) {
                        clothStyleSelected.put(i, backupList.get(i));
                    } else if (currentTab == 1) {
                        chestStyleSelected.put(i, backupList.get(i));
                    } else {
                        shoesStyleSelected.put(i, backupList.get(i));
                    }
                }
            }
        });

        // Confirm joins the codes of every selected style and colour of the current tab with
        // commas. Example: selected {0:true, 1:false, 2:true} over codes A, B, C gives "A,C".
        popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* 确认 - 收集选中的风格和色调信息 */
                String styleName = "";
                String colourName = "";
                // The loop runs over the selected map size and indexes the tab's style list, which
                // has as many items because bindStyleColorPanel filled the map from that list.
                int curIndex = currentTab == 0 ? clothStyleSelected.size() : currentTab == 1 ? chestStyleSelected.size() : shoesStyleSelected.size();
                for (int i = 0; i < curIndex; i++) {
                    if (currentTab == 0) {
                        if (!clothStyleSelected.get(i)) {
                            continue;
                        }
                        styleName = "".equals(styleName) ? clothStyles.get(i).getStyleCode() : (styleName + "," + clothStyles.get(i).getStyleCode());
                    } else if (currentTab == 1) {
                        if (!chestStyleSelected.get(i)) {
                            continue;
                        }
                        styleName = "".equals(styleName) ? chestStyles.get(i).getStyleCode() : (styleName + "," + chestStyles.get(i).getStyleCode());
                    } else {
                        if (!shoesStyleSelected.get(i)) {
                            continue;
                        }
                        styleName = "".equals(styleName) ? shoesStyles.get(i).getStyleCode() : (styleName + "," + shoesStyles.get(i).getStyleCode());
                    }
                }
                curIndex = currentTab == 0 ? clothColourSelected.size() : currentTab == 1 ? chestColourSelected.size() : shoesColourSelected.size();
                for (int i = 0; i < curIndex; i++) {
                    if (currentTab == 0) {
                        if (!clothColourSelected.get(i)) {
                            continue;
                        }
                        colourName = "".equals(colourName) ? clothColours.get(i).getColourCode() : (colourName + "," + clothColours.get(i).getColourCode());
                    } else if (currentTab == 1) {
                        if (!chestColourSelected.get(i)) {
                            continue;
                        }
                        colourName = "".equals(colourName) ? chestColours.get(i).getColourCode() : (colourName + "," + chestColours.get(i).getColourCode());
                    } else {
                        if (!shoesColourSelected.get(i)) {
                            continue;
                        }
                        colourName = "".equals(colourName) ? shoesColours.get(i).getColourCode() : (colourName + "," + shoesColours.get(i).getColourCode());
                    }
                }
                // After closing, the anchor (the style/colour checkbox passed in from the panel)
                // is unchecked and then checked again. The checked listener then rebuilds the
                // panel, which shows the new selection.
                popup.dismiss();
                ((CheckBox) anchorView).setChecked(false);
                ((CheckBox) anchorView).setChecked(true);
                // The selection goes to the listener only when there is no user, or when the user
                // is the logged-in member and their member type is not "1". Other viewers can
                // change the panel but not save it.
                String memberCode = (String) PreferenceUtils.getPref(activity, "memberCode", "");
                if (listener != null) {
                    if (userBean == null) {
                        // This null-user branch is not reached from the panel, because
                        // bindStyleColorPanel returns early when the user is null.
                        listener.onStyleColorConfirm(new SytleColorBean(memberCode, styleName, colourName));
                    } else if (userBean.getUserCode().equals(memberCode) && !"1".equals(userBean.getMemberType())) {
                        listener.onStyleColorConfirm(new SytleColorBean(memberCode, styleName, colourName));
                    }
                }
            }
        });
    }

    /**
     * Colour counterpart of showStyleColorPopup. The state is backed up, toggled and restored in
     * the current tab's colour map, and Confirm sends both the style and the colour codes.
     */
    private void showColourPopup(View anchorView, StyleColorListData styleColorListData, UserBean userBean) {
        final Map<Integer, Boolean> backupList = new HashMap<>();
        if (currentTab == 0) {
            for (int i = 0; i < clothColourSelected.size(); i++) {
                backupList.put(i, clothColourSelected.get(i));
            }
        } else if (currentTab == 1) {
            for (int i = 0; i < chestColourSelected.size(); i++) {
                backupList.put(i, chestColourSelected.get(i));
            }
        } else {
            for (int i = 0; i < shoesColourSelected.size(); i++) {
                backupList.put(i, shoesColourSelected.get(i));
            }
        }

        // Like the style popup, this shows a copy without the last element, and grid index i
        // toggles key i of the tab's colour map.
        final List<SytleColorBean> colourList = new ArrayList<>();
        for (SytleColorBean colour : styleColorListData.getData().getColour()) {
            colourList.add(colour);
        }
        // An empty list is shown as is; the last element is dropped only when there is one.
        if (colourList.size() > 0) {
            colourList.remove(colourList.size() - 1);
        }

        final PopupHelper popup = new PopupHelper(activity, R.layout.popup_select_style, true);
        popup.setAnimStyle(android.R.style.Animation_Dialog);
        popup.showAtLocation(anchorView, Gravity.CENTER);

        GridView gvColour = (GridView) popup.findView(R.id.styleGridView);
        final ColourAdapter colourAdapter = new ColourAdapter(activity, colourList, R.layout.item_list_style);
        gvColour.setAdapter(colourAdapter);
        // The colour key at the tapped index must exist because it is unboxed, the same
        // precondition as in the style popup.
        gvColour.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (currentTab == 0) {
                    clothColourSelected.put(i, !clothColourSelected.get(i));
                } else if (currentTab == 1) {
                    chestColourSelected.put(i, !chestColourSelected.get(i));
                } else {
                    shoesColourSelected.put(i, !shoesColourSelected.get(i));
                }
                colourAdapter.notifyDataSetChanged();
            }
        });

        // Cancel restores every colour selection saved when the popup opened.
        popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                for (int i = 0; i < backupList.size(); i++) {
                    if (currentTab == 0) {
                        clothColourSelected.put(i, backupList.get(i));
                    } else if (currentTab == 1) {
                        chestColourSelected.put(i, backupList.get(i));
                    } else {
                        shoesColourSelected.put(i, backupList.get(i));
                    }
                }
            }
        });

        // The tab branch is chosen once, and both loops walk that tab's maps in index order, so
        // codes come out in list order.
        popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String colorName = "";
                String styleName = "";

                if (currentTab == 0) {
                    for (int i = 0; i < clothStyleSelected.size(); i++) {
                        if (!clothStyleSelected.get(i)) {
                            continue;
                        }
                        styleName = "".equals(styleName) ? clothStyles.get(i).getStyleCode() : (styleName + "," + clothStyles.get(i).getStyleCode());
                    }
                    for (int i = 0; i < clothColourSelected.size(); i++) {
                        if (!clothColourSelected.get(i)) {
                            continue;
                        }
                        colorName = "".equals(colorName) ? clothColours.get(i).getColourCode() : (colorName + "," + clothColours.get(i).getColourCode());
                    }
                } else if (currentTab == 1) {
                    for (int i = 0; i < chestStyleSelected.size(); i++) {
                        if (!chestStyleSelected.get(i)) {
                            continue;
                        }
                        styleName = "".equals(styleName) ? chestStyles.get(i).getStyleCode() : (styleName + "," + chestStyles.get(i).getStyleCode());
                    }
                    for (int i = 0; i < chestColourSelected.size(); i++) {
                        if (!chestColourSelected.get(i)) {
                            continue;
                        }
                        colorName = "".equals(colorName) ? chestColours.get(i).getColourCode() : (colorName + "," + chestColours.get(i).getColourCode());
                    }
                } else {
                    for (int i = 0; i < shoesStyleSelected.size(); i++) {
                        if (!shoesStyleSelected.get(i)) {
                            continue;
                        }
                        styleName = "".equals(styleName) ? shoesStyles.get(i).getStyleCode() : (styleName + "," + shoesStyles.get(i).getStyleCode());
                    }
                    for (int i = 0; i < shoesColourSelected.size(); i++) {
                        if (!shoesColourSelected.get(i)) {
                            continue;
                        }
                        colorName = "".equals(colorName) ? shoesColours.get(i).getColourCode() : (colorName + "," + shoesColours.get(i).getColourCode());
                    }
                }

                // Same anchor off-then-on as the style popup, so the panel rebuilds with the
                // confirmed colours.
                popup.dismiss();
                ((CheckBox) anchorView).setChecked(false);
                ((CheckBox) anchorView).setChecked(true);
                String memberCode = (String) PreferenceUtils.getPref(activity, "memberCode", "");

                if (listener != null) {
                    if (userBean == null) {
                        listener.onStyleColorConfirm(new SytleColorBean(memberCode, styleName, colorName));
                    } else if (userBean.getUserCode().equals(memberCode) && !"1".equals(userBean.getMemberType())) {
                        // In this branch the user's code equals memberCode, so the bean carries
                        // the same member code as the style popup sends.
                        listener.onStyleColorConfirm(new SytleColorBean(userBean.getUserCode(), styleName, colorName));
                    }
                }
            }
        });
    }

    /**
     * Builds the inline style/colour grids for the current tab. On the tab's first load it appends
     * the add placeholder, restores saved toggles, and marks as selected the items found in the
     * shopBean lists. After that it shows only selected items plus the placeholder. Tapping the
     * placeholder opens a popup, and tapping any other cell flips its saved toggle.
     */
    private void bindStyleColorPanel(CompoundButton compoundButton, boolean save, TextView styleText, TextView colourText, TextView otherText,
                                     GridView styleGrid, GridView colourGrid, ShopBean shopBean, UserBean userBean,
                                     StyleColorListData styleColorListData) {
        // Without data or a user nothing is built. The popups rely on this, because they always
        // receive a non-null user from here.
        if (styleColorListData == null || userBean == null) {
            return;
        }

        // Tab 0 (cloth). The chest and shoes branches repeat these steps with their own fields and
        // preference keys.
        if (currentTab == 0) {
            clothStyles = styleColorListData.getData().getStyle();
            clothColours = styleColorListData.getData().getColour();
            List<SytleColorBean> styleList = shopBean.getStyleList();
            List<SytleColorBean> colourList = shopBean.getColourList();

            if (clothFirstLoad) {
                clothFirstLoad = false;

                // 末尾的 null 作为“添加”按钮的占位
                if (clothStyles.size() == 0 || clothStyles.get(clothStyles.size() - 1) != null) {
                    // The null is appended only if the list does not already end in null, so
                    // repeated first loads do not stack placeholders.
                    clothStyles.add(null);
                }
                if (clothColours.size() == 0 || clothColours.get(clothColours.size() - 1) != null) {
                    clothColours.add(null);
                }

                // If nothing is saved, the JSON of an empty map is used as the default, so parsing
                // gives an empty map instead of failing.
                String styleJsonStr = (String) PreferenceUtils.getPref(activity, clothStyleJsonKey, gson.toJson(new HashMap<String, Boolean>()));
                String colourJsonStr = (String) PreferenceUtils.getPref(activity, clothColourJsonKey, gson.toJson(new HashMap<String, Boolean>()));
                Type type = new TypeToken<HashMap<String, Boolean>>() {
                }.getType();
                Map<String, Boolean> styleSaveMap = new HashMap<>();
                Map<String, Boolean> colourSaveMap = new HashMap<>();
                // Saved toggles are read only when save is true and the user has no first store
                // code. Otherwise all toggles start false.
                if (save && ClipboardUtils.isNullOrEmpty(userBean.getFirstStoreCode())) {
                    styleSaveMap = gson.fromJson(styleJsonStr, type);
                    colourSaveMap = gson.fromJson(colourJsonStr, type);
                }
                // Every index, the placeholder included, gets an explicit false so later unboxing
                // never meets a missing key. Toggle entries are made only for real items, keyed by
                // code.
                for (int i = 0; i < clothStyles.size(); i++) {
                    clothStyleSelected.put(i, false);
                    if (clothStyles.get(i) != null) {
                        String code = clothStyles.get(i).getStyleCode();
                        // A code missing from the saved JSON defaults to false.
                        clothStyleChecked.put(code, styleSaveMap.get(code) == null ? false : styleSaveMap.get(code));
                    }
                }
                for (int i = 0; i < clothColours.size(); i++) {
                    clothColourSelected.put(i, false);
                    if (clothColours.get(i) != null) {
                        String code = clothColours.get(i).getColourCode();
                        clothColourChecked.put(code, colourSaveMap.get(code) == null ? false : colourSaveMap.get(code));
                    }
                }
                // If either shopBean list is null, both are treated as empty, so no item starts
                // selected.
                if (styleList == null || colourList == null) {
                    styleList = colourList = new ArrayList<>();
                }
                for (int i = 0; i < styleList.size(); i++) {
                    // The inner loop stops before the last index, which is the null placeholder,
                    // so getStyleCode is never called on null.
                    for (int j = 0; j < clothStyles.size() - 1; j++) {
                        if (clothStyles.get(j).getStyleCode().equals(styleList.get(i).getStyleCode())) {
                            clothStyleSelected.put(j, true);
                        }
                    }
                }
                for (int i = 0; i < colourList.size(); i++) {
                    for (int j = 0; j < clothColours.size() - 1; j++) {
                        if (clothColours.get(j).getColourCode().equals(colourList.get(i).getColourCode())) {
                            clothColourSelected.put(j, true);
                        }
                    }
                }
            }

            // The panel lists keep only selected items plus the placeholder. Because the null is
            // last in the source, it is always last here too. Example: styles A, B, C and the
            // placeholder with only C selected give [C, null].
            List<SytleColorBean> styleTempList = new ArrayList<>();
            for (int i = 0; i < clothStyles.size(); i++) {
                // Short-circuit order matters: the selected value is read for every index, the
                // placeholder's included, so each index needs an entry from the first-load pass.
                if (clothStyleSelected.get(i) || clothStyles.get(i) == null) {
                    styleTempList.add(clothStyles.get(i));
                }
            }
            List<SytleColorBean> colourTempList = new ArrayList<>();
            for (int i = 0; i < clothColours.size(); i++) {
                if (clothColourSelected.get(i) || clothColours.get(i) == null) {
                    colourTempList.add(clothColours.get(i));
                }
            }

            // StyleColorAdapter draws checked state from the Checked maps by code, not from the
            // Selected maps, so a cell's tick reflects the panel toggle.
            final StyleColorAdapter styleAdapter = new StyleColorAdapter(activity, styleTempList, R.layout.item_list_style);
            final StyleColorAdapter colourAdapter = new StyleColorAdapter(activity, colourTempList, R.layout.item_list_style);
            styleGrid.setAdapter(styleAdapter);
            colourGrid.setAdapter(colourAdapter);
            // The last cell is the placeholder, so tapping it opens the full style popup with the
            // checkbox as anchor. Any other cell flips its code's toggle and notifies
            // onSelectionChanged.
            styleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == styleTempList.size() - 1) {
                        showStyleColorPopup(compoundButton, styleColorListData, userBean);
                    } else {
                        // The toggle for this code was created on first load, and it must exist
                        // because it is unboxed.
                        boolean temp = clothStyleChecked.get(styleTempList.get(position).getStyleCode());
                        clothStyleChecked.put(styleTempList.get(position).getStyleCode(), !temp);
                        styleAdapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onSelectionChanged();
                        }
                    }
                    // The whole toggle map is saved after every tap, even a placeholder tap, under
                    // the same condition that allowed reading it.
                    if (save && ClipboardUtils.isNullOrEmpty(userBean.getFirstStoreCode())) {
                        PreferenceUtils.putPref(activity, clothStyleJsonKey, gson.toJson(clothStyleChecked));
                    }
                }
            });
            colourGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == colourTempList.size() - 1) {
                        showColourPopup(compoundButton, styleColorListData, userBean);
                    } else {
                        boolean temp = clothColourChecked.get(colourTempList.get(position).getColourCode());
                        clothColourChecked.put(colourTempList.get(position).getColourCode(), !temp);
                        colourAdapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onSelectionChanged();
                        }
                    }
                    if (save && ClipboardUtils.isNullOrEmpty(userBean.getFirstStoreCode())) {
                        PreferenceUtils.putPref(activity, clothColourJsonKey, gson.toJson(clothColourChecked));
                    }
                }
            });

            // A list of size 1 holds only the placeholder, so the label stays blank until at least
            // one style is selected.
            styleText.setText(styleTempList.size() == 1 ? "" : "风格【已设置】");
            colourText.setText(colourTempList.size() == 1 ? "" : "色调【已设置】");
            // The recommendation label clears only when neither grid has a selected item.
            otherText.setText(styleTempList.size() == 1 && colourTempList.size() == 1 ? "" : "其他需求推荐");
        } else if (currentTab == 1) {
            // Tab 1 (chest): the same steps as tab 0, using the chest maps and the chest
            // preference keys.
            chestStyles = styleColorListData.getData().getStyle();
            chestColours = styleColorListData.getData().getColour();
            List<SytleColorBean> styleList = shopBean.getStyleList();
            List<SytleColorBean> colourList = shopBean.getColourList();
            // First-load pass for chest. It runs again after the header binds with the
            // style/colour switch off while this tab is current.
            if (chestFirstLoad) {
                chestFirstLoad = false;

                // Adds the trailing null placeholder only if it is not already there.
                if (chestStyles.size() == 0 || chestStyles.get(chestStyles.size() - 1) != null) {
                    chestStyles.add(null);
                }
                if (chestColours.size() == 0 || chestColours.get(chestColours.size() - 1) != null) {
                    chestColours.add(null);
                }

                String styleJsonStr = (String) PreferenceUtils.getPref(activity, chestStyleJsonKey, gson.toJson(new HashMap<String, Boolean>()));
                String colourJsonStr = (String) PreferenceUtils.getPref(activity, chestColourJsonKey, gson.toJson(new HashMap<String, Boolean>()));
                Type type = new TypeToken<HashMap<String, Boolean>>() {
                }.getType();
                Map<String, Boolean> styleSaveMap = new HashMap<>();
                Map<String, Boolean> colourSaveMap = new HashMap<>();
                // Saved chest toggles are restored under the same save and first-store-code
                // condition as cloth.
                if (save && ClipboardUtils.isNullOrEmpty(userBean.getFirstStoreCode())) {
                    styleSaveMap = gson.fromJson(styleJsonStr, type);
                    colourSaveMap = gson.fromJson(colourJsonStr, type);
                }
                for (int i = 0; i < chestStyles.size(); i++) {
                    chestStyleSelected.put(i, false);
                    if (chestStyles.get(i) != null) {
                        String code = chestStyles.get(i).getStyleCode();
                        chestStyleChecked.put(code, styleSaveMap.get(code) == null ? false : styleSaveMap.get(code));
                    }
                }
                for (int i = 0; i < chestColours.size(); i++) {
                    chestColourSelected.put(i, false);
                    if (chestColours.get(i) != null) {
                        String code = chestColours.get(i).getColourCode();
                        chestColourChecked.put(code, colourSaveMap.get(code) == null ? false : colourSaveMap.get(code));
                    }
                }

                // A null chest list on either side makes both count as empty.
                if (styleList == null || colourList == null) {
                    styleList = colourList = new ArrayList<>();
                }
                for (int i = 0; i < styleList.size(); i++) {
                    for (int j = 0; j < chestStyles.size() - 1; j++) {
                        if (chestStyles.get(j).getStyleCode().equals(styleList.get(i).getStyleCode())) {
                            chestStyleSelected.put(j, true);
                        }
                    }
                }
                for (int i = 0; i < colourList.size(); i++) {
                    for (int j = 0; j < chestColours.size() - 1; j++) {
                        if (chestColours.get(j).getColourCode().equals(colourList.get(i).getColourCode())) {
                            chestColourSelected.put(j, true);
                        }
                    }
                }
            }

            // The chest panel lists hold the selected items plus the trailing placeholder.
            List<SytleColorBean> styleTempList = new ArrayList<>();
            for (int i = 0; i < chestStyles.size(); i++) {
                if (chestStyleSelected.get(i) || chestStyles.get(i) == null) {
                    styleTempList.add(chestStyles.get(i));
                }
            }
            List<SytleColorBean> colourTempList = new ArrayList<>();
            for (int i = 0; i < chestColours.size(); i++) {
                if (chestColourSelected.get(i) || chestColours.get(i) == null) {
                    colourTempList.add(chestColours.get(i));
                }
            }

            final StyleColorAdapter styleAdapter = new StyleColorAdapter(activity, styleTempList, R.layout.item_list_style);
            final StyleColorAdapter colourAdapter = new StyleColorAdapter(activity, colourTempList, R.layout.item_list_style);
            styleGrid.setAdapter(styleAdapter);
            colourGrid.setAdapter(colourAdapter);
            // The chest grid taps follow the cloth rules: the last cell opens a popup, and any
            // other cell flips and saves its code's toggle.
            styleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == styleTempList.size() - 1) {
                        showStyleColorPopup(compoundButton, styleColorListData, userBean);
                    } else {
                        boolean temp = chestStyleChecked.get(styleTempList.get(position).getStyleCode());
                        chestStyleChecked.put(styleTempList.get(position).getStyleCode(), !temp);
                        styleAdapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onSelectionChanged();
                        }
                    }
                    if (save && ClipboardUtils.isNullOrEmpty(userBean.getFirstStoreCode())) {
                        PreferenceUtils.putPref(activity, chestStyleJsonKey, gson.toJson(chestStyleChecked));
                    }
                }
            });
            colourGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == colourTempList.size() - 1) {
                        showColourPopup(compoundButton, styleColorListData, userBean);
                    } else {
                        boolean temp = chestColourChecked.get(colourTempList.get(position).getColourCode());
                        chestColourChecked.put(colourTempList.get(position).getColourCode(), !temp);
                        colourAdapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onSelectionChanged();
                        }
                    }
                    if (save && ClipboardUtils.isNullOrEmpty(userBean.getFirstStoreCode())) {
                        PreferenceUtils.putPref(activity, chestColourJsonKey, gson.toJson(chestColourChecked));
                    }
                }
            });

            // The chest labels use the same size-1 rule, where only the placeholder means nothing
            // is set.
            styleText.setText(styleTempList.size() == 1 ? "" : "风格【已设置】");
            colourText.setText(colourTempList.size() == 1 ? "" : "色调【已设置】");
            otherText.setText(styleTempList.size() == 1 && colourTempList.size() == 1 ? "" : "其他需求推荐");

        } else {
            // Every other tab value (shoes): the same steps as tab 0, with the shoes fields and
            // keys.
            shoesStyles = styleColorListData.getData().getStyle();
            shoesColours = styleColorListData.getData().getColour();

            List<SytleColorBean> styleList = shopBean.getStyleList();
            List<SytleColorBean> colourList = shopBean.getColourList();

            // First-load pass for shoes, with the same placeholder, restore and marking steps.
            if (shoesFirstLoad) {
                shoesFirstLoad = false;

                if (shoesStyles.size() == 0 || shoesStyles.get(shoesStyles.size() - 1) != null) {
                    shoesStyles.add(null);
                }
                if (shoesColours.size() == 0 || shoesColours.get(shoesColours.size() - 1) != null) {
                    shoesColours.add(null);
                }

                String styleJsonStr = (String) PreferenceUtils.getPref(activity, shoesStyleJsonKey, gson.toJson(new HashMap<String, Boolean>()));
                String colourJsonStr = (String) PreferenceUtils.getPref(activity, shoesColourJsonKey, gson.toJson(new HashMap<String, Boolean>()));
                Type type = new TypeToken<HashMap<String, Boolean>>() {
                }.getType();
                Map<String, Boolean> styleSaveMap = new HashMap<>();
                Map<String, Boolean> colourSaveMap = new HashMap<>();
                // Saved shoes toggles are restored only when save is true and the user has no
                // first store code.
                if (save && ClipboardUtils.isNullOrEmpty(userBean.getFirstStoreCode())) {
                    styleSaveMap = gson.fromJson(styleJsonStr, type);
                    colourSaveMap = gson.fromJson(colourJsonStr, type);
                }
                for (int i = 0; i < shoesStyles.size(); i++) {
                    shoesStyleSelected.put(i, false);
                    if (shoesStyles.get(i) != null) {
                        String code = shoesStyles.get(i).getStyleCode();
                        shoesStyleChecked.put(code, styleSaveMap.get(code) == null ? false : styleSaveMap.get(code));
                    }
                }
                for (int i = 0; i < shoesColours.size(); i++) {
                    shoesColourSelected.put(i, false);
                    if (shoesColours.get(i) != null) {
                        String code = shoesColours.get(i).getColourCode();
                        shoesColourChecked.put(code, colourSaveMap.get(code) == null ? false : colourSaveMap.get(code));
                    }
                }

                if (styleList == null || colourList == null) {
                    styleList = colourList = new ArrayList<>();
                }
                for (int i = 0; i < styleList.size(); i++) {
                    for (int j = 0; j < shoesStyles.size() - 1; j++) {
                        if (shoesStyles.get(j).getStyleCode().equals(styleList.get(i).getStyleCode())) {
                            shoesStyleSelected.put(j, true);
                        }
                    }
                }
                for (int i = 0; i < colourList.size(); i++) {
                    for (int j = 0; j < shoesColours.size() - 1; j++) {
                        if (shoesColours.get(j).getColourCode().equals(colourList.get(i).getColourCode())) {
                            shoesColourSelected.put(j, true);
                        }
                    }
                }
            }

            // The shoes panel lists hold the selected items and end with the placeholder.
            List<SytleColorBean> styleTempList = new ArrayList<>();
            for (int i = 0; i < shoesStyles.size(); i++) {
                if (shoesStyleSelected.get(i) || shoesStyles.get(i) == null) {
                    styleTempList.add(shoesStyles.get(i));
                }
            }
            List<SytleColorBean> colourTempList = new ArrayList<>();
            for (int i = 0; i < shoesColours.size(); i++) {
                if (shoesColourSelected.get(i) || shoesColours.get(i) == null) {
                    colourTempList.add(shoesColours.get(i));
                }
            }

            final StyleColorAdapter styleAdapter = new StyleColorAdapter(activity, styleTempList, R.layout.item_list_style);
            final StyleColorAdapter colourAdapter = new StyleColorAdapter(activity, colourTempList, R.layout.item_list_style);
            styleGrid.setAdapter(styleAdapter);
            colourGrid.setAdapter(colourAdapter);
            // The shoes grid taps follow the same placeholder and toggle rules as the cloth grids.
            styleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == styleTempList.size() - 1) {
                        showStyleColorPopup(compoundButton, styleColorListData, userBean);
                    } else {
                        boolean temp = shoesStyleChecked.get(styleTempList.get(position).getStyleCode());
                        shoesStyleChecked.put(styleTempList.get(position).getStyleCode(), !temp);
                        styleAdapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onSelectionChanged();
                        }
                    }
                    if (save && ClipboardUtils.isNullOrEmpty(userBean.getFirstStoreCode())) {
                        PreferenceUtils.putPref(activity, shoesStyleJsonKey, gson.toJson(shoesStyleChecked));
                    }
                }
            });
            colourGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == colourTempList.size() - 1) {
                        showColourPopup(compoundButton, styleColorListData, userBean);
                    } else {
                        boolean temp = shoesColourChecked.get(colourTempList.get(position).getColourCode());
                        shoesColourChecked.put(colourTempList.get(position).getColourCode(), !temp);
                        colourAdapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onSelectionChanged();
                        }
                    }
                    if (save && ClipboardUtils.isNullOrEmpty(userBean.getFirstStoreCode())) {
                        PreferenceUtils.putPref(activity, shoesColourJsonKey, gson.toJson(shoesColourChecked));
                    }
                }
            });

            // The shoes labels are blank when only the placeholder is shown.
            styleText.setText(styleTempList.size() == 1 ? "" : "风格【已设置】");
            colourText.setText(colourTempList.size() == 1 ? "" : "色调【已设置】");
            otherText.setText(styleTempList.size() == 1 && colourTempList.size() == 1 ? "" : "其他需求推荐");
        }
    }

    // ─── 轮播图接口数据 ───

    /**
     * 绑定轮播数据列表
     */
    public void bindBanners(List<BannerBean> bannerBeans) {
        // Banners are split by type string. Types other than "1", "2" and "3" are ignored.
        for (BannerBean item : bannerBeans) {
            if ("1".equals(item.getBannerType())) {
                topBannerImages.add(item.getImages());
            } else if ("2".equals(item.getBannerType())) {
                bannerItems.add(item);
            } else if ("3".equals(item.getBannerType())) {
                bottomBannerImages.add(item.getImages());
            }
        }

        // The first progress value is one page out of n. Example: 4 images give 25, and page
        // selections 0 to 3 then give 25, 50, 75, 100. With no images, 1.0f / 0 is infinity, and
        // the int cast turns it into Integer.MAX_VALUE.
        float progress1 = 1.0f / topBannerImages.size() * 100;
        float progress3 = 1.0f / bottomBannerImages.size() * 100;
        topHolder.progress1.setProgress((int) progress1);
        topHolder.progress3.setProgress((int) progress3);

        // Both image banners start at once with a 3500 ms interval, each with its own loader
        // argument.
        topHolder.topBanner1.setImages(topBannerImages).setBannerStyle(0)
                .setDelayTime(3500).setImageLoader(new GlideImageLoader2(600)).start();
        topHolder.topBanner2.setImages(bottomBannerImages).setBannerStyle(0)
                .setDelayTime(3500).setImageLoader(new GlideImageLoader2(400)).start();

        // Progress follows the selected page as (i + 1) / n of 100, using the list sizes at the
        // time of the callback.
        topHolder.topBanner1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Float division keeps the fraction. Integer division would give 0 for every page
                // but the last.
                float progress = ((float) (i + 1) / topBannerImages.size()) * 100;
                topHolder.progress1.setProgress((int) progress);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        topHolder.topBanner1.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
            }
        });

        topHolder.topBanner2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                float progress = ((float) (i + 1) / bottomBannerImages.size()) * 100;
                topHolder.progress3.setProgress((int) progress);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        topHolder.topBanner2.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                ToastUtils.showShortToast("");
            }
        });

        // The carousel is set up only when there are type-"2" items; otherwise its layout keeps
        // its default visibility.
        if (bannerItems.size() > 0) {
            initTopBanner();
        }

        // The pre-sale section is turned on here when there are lower images and is never hidden
        // by this method.
        if (bottomBannerImages.size() > 0) {
            topHolder.preSaleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化顶部轮播
     */
    private void initTopBanner() {
        // Shows the carousel section and wires adapter, snap helper, progress and auto-advance.
        // Each call builds a new adapter and helper and adds more listeners to the same
        // RecyclerView.
        topHolder.internationalLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        topHolder.topBannerRecycler.setLayoutManager(layoutManager);
        // bannerAdapter is kept so release() can cancel its countdowns.
        bannerAdapter = new BannerAdapter(bannerItems);
        topHolder.topBannerRecycler.setAdapter(bannerAdapter);
        bannerLooper = new BannerScaleHelper();
        // The helper gets a pending position of 1000 before it is attached, and the first snapped
        // position comes from it.
        bannerLooper.setPendingPosition(1000);
        bannerLooper.attachToRecyclerView(topHolder.topBannerRecycler);
        // The first auto-advance comes after 3500 ms. Later ones come 5000 ms after each return to
        // idle, from the scroll listener below.
        bannerHandler.sendEmptyMessageDelayed(2, 3500);
        topHolder.topBannerRecycler.addOnPageChangeListener(new BannerRecyclerView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is reduced modulo the item count before computing progress.
                // Example: 3 items and position 1000 give 1000 % 3 = 1, so (1 + 1) / 3 * 100 = 66
                // after the int cast.
                float progress = ((float) (position % bannerItems.size() + 1) / bannerItems.size()) * 100;
                topHolder.progress2.setProgress((int) progress);
            }
        });
        topHolder.topBannerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                bannerScrollState = newState;
                // Every stop, by finger or by auto-scroll, replaces any pending advance with one
                // 5000 ms later. This keeps the carousel advancing, and a manual swipe delays the
                // next step.
                if (bannerScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    bannerHandler.removeMessages(2);
                    bannerHandler.sendEmptyMessageDelayed(2, 5000);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Only stored here. The footer picks it up when it next binds, and notifyLoadMore checks it at
     * once.
     */
    public void setBottomVisible(boolean visible) {
        this.bottomVisible = visible;
    }

    public int getCurrentBannerIndex() {
        return currentBannerIndex;
    }

    /**
     * Removes every pending message from both handlers, which ends the self-rescheduling scroll
     * loop and the carousel chain, and stops the carousel adapter's countdowns. The handlers are
     * inner classes of this adapter, so queued messages keep it and its activity reachable until
     * this runs.
     */
    public void release() {
        autoScrollHandler.removeCallbacksAndMessages(null);
        bannerHandler.removeCallbacksAndMessages(null);
        // The carousel adapter exists only after initTopBanner, so the null check covers feeds
        // without type-"2" banners.
        if (bannerAdapter != null) {
            bannerAdapter.cancelAllCountdowns();
        }
    }

    /**
     * Load-more requests stop once the footer is marked complete, and are also skipped when no
     * listener is set.
     */
    public void notifyLoadMore() {
        if (listener != null && !bottomVisible) {
            listener.onLoadMore();
        }
    }

    /**
     * Callbacks the adapter sends to its host.
     */
    public interface ActionListener {
        /**
         * Sent after a panel cell toggles, so the host can call getSelectedCodes for the new
         * filter.
         */
        void onSelectionChanged();

        /**
         * Sent with 0, 1 or 2 after a tab checkbox takes over.
         */
        void onTabChanged(int tab);

        /**
         * Forwarded from the category and merchant selection callbacks with their position and
         * name.
         */
        void onBannerClick(int index, String item);

        /**
         * Receives the user-list checkbox when it becomes checked.
         */
        void onStyleColorToggled(View anchor);

        /**
         * Receives the ProductBean of the tapped half of a product row.
         */
        void onProductClick(ProductBean product);

        /**
         * Receives member code, style codes and colour codes joined with commas from a popup
         * Confirm.
         */
        void onStyleColorConfirm(SytleColorBean styleColorBean);

        /**
         * Receives the trimmed search text after every edit.
         */
        void onSearchChanged(String searchContent);

        /**
         * Sent by notifyLoadMore while bottomVisible is false.
         */
        void onLoadMore();
    }

    /**
     * Returns {styleCodes, colourCodes} for the current tab, each joined with commas in list
     * order, from the panel toggles (Checked maps). Before the tab's panel is built the maps are
     * empty and both strings are empty.
     */
    public String[] getSelectedCodes() {
        // 多选 - 支持选多个风格和色调
        String styleCode = "";
        String colourCode = "";
        // Index i runs over the toggle map size and reads the tab's list. The toggle map has one
        // entry per real item and the list has those plus the trailing null, so the loop ends
        // before the placeholder. Example: A, B, C and null with A and C on give "A,C".
        if (currentTab == 0) {
            // 所有风格中选中的code拼接成字符串（逗号分割）
            for (int i = 0; i < clothStyleChecked.size(); i++) {
                // The toggle is looked up by the code of the item at index i, so order comes from
                // the list, not the map.
                if (clothStyleChecked.get(clothStyles.get(i).getStyleCode()) && clothStyles != null) {
                    styleCode = "".equals(styleCode) ? clothStyles.get(i).getStyleCode() : (styleCode + "," + clothStyles.get(i).getStyleCode());
                }
            }
            // 所有色调中选中的code拼接成字符串（逗号分割）
            for (int i = 0; i < clothColourChecked.size(); i++) {
                if (clothColourChecked.get(clothColours.get(i).getColourCode()) && clothColours != null) {
                    colourCode = "".equals(colourCode) ? clothColours.get(i).getColourCode() : (colourCode + "," + clothColours.get(i).getColourCode());
                }
            }
        } else if (currentTab == 1) {
            // 所有风格中选中的code拼接成字符串（逗号分割）
            for (int i = 0; i < chestStyleChecked.size(); i++) {
                if (chestStyleChecked.get(chestStyles.get(i).getStyleCode()) && chestStyles != null) {
                    styleCode = "".equals(styleCode) ? chestStyles.get(i).getStyleCode() : (styleCode + "," + chestStyles.get(i).getStyleCode());
                }
            }
            // 所有色调中选中的code拼接成字符串（逗号分割）
            for (int i = 0; i < chestColourChecked.size(); i++) {
                if (chestColourChecked.get(chestColours.get(i).getColourCode()) && chestColours != null) {
                    colourCode = "".equals(colourCode) ? chestColours.get(i).getColourCode() : (colourCode + "," + chestColours.get(i).getColourCode());
                }
            }
        } else {
            // 所有风格中选中的code拼接成字符串（逗号分割）
            for (int i = 0; i < shoesStyleChecked.size(); i++) {
                if (shoesStyleChecked.get(shoesStyles.get(i).getStyleCode()) && shoesStyles != null) {
                    styleCode = "".equals(styleCode) ? shoesStyles.get(i).getStyleCode() : (styleCode + "," + shoesStyles.get(i).getStyleCode());
                }
            }
            // 所有色调中选中的code拼接成字符串（逗号分割）
            for (int i = 0; i < shoesColourChecked.size(); i++) {
                if (shoesColourChecked.get(shoesColours.get(i).getColourCode()) && shoesColours != null) {
                    colourCode = "".equals(colourCode) ? shoesColours.get(i).getColourCode() : (colourCode + "," + shoesColours.get(i).getColourCode());
                }
            }
        }

        // The result always has two entries, and an entry is empty when nothing is on.
        return new String[] { styleCode, colourCode };
    }

    /**
     * Needs the header to have been bound, because topHolder is used directly.
     */
    public void clearSearchFocus() {
        topHolder.searchEdit.clearFocus();
    }

    /**
     * Holds the header views, looked up once from item_top. The adapter keeps the first instance
     * in topHolder.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        // 0 衣服 1 chest 2 鞋
        private CheckBox clothCheck, chestCheck, shoesCheck, styleColorCheck;
        private ImageView brandTitleImage, voiceIcon, categoryMoreIcon, categoryPackIcon, merchantPackIcon, merchantMoreIcon, shareIcon, purchaseIcon;
        private RelativeLayout categoryLayout, merchantLayout;
        private RecyclerView categoryList, merchantList;
        private BannerRecyclerView topBannerRecycler;
        private LinearLayout internationalLayout, preSaleLayout, styleColorLayout;
        private Banner topBanner1, topBanner2;
        private RoundedProgressBar progress1, progress2, progress3;
        private EditText searchEdit;
        private GridView styleGrid, colourGrid;
        private TextView userNameText, nickNameText, styleText, colourText, otherRecommText;
        private CheckBox userListCheck;
        private ConstraintLayout presaleConstraint, discountLayout, zoneLayout;

        /**
         * Every widget is found by id in the constructor, so the header layout must contain each
         * id listed.
         */
        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            clothCheck = itemView.findViewById(R.id.cbCloth);
            chestCheck = itemView.findViewById(R.id.cbChest);
            shoesCheck = itemView.findViewById(R.id.cbShoes);
            brandTitleImage = itemView.findViewById(R.id.ivBrandTitle);
            voiceIcon = itemView.findViewById(R.id.ivVoicer);
            internationalLayout = itemView.findViewById(R.id.linearInternational);
            preSaleLayout = itemView.findViewById(R.id.linearPreSale);
            categoryLayout = itemView.findViewById(R.id.relRecyclerviewHorizontal);
            merchantLayout = itemView.findViewById(R.id.relRecyclerviewHorizontal2);
            categoryPackIcon = itemView.findViewById(R.id.ivPackupClass);
            merchantPackIcon = itemView.findViewById(R.id.ivPackupBrand);
            categoryMoreIcon = itemView.findViewById(R.id.ivMoreClass);
            merchantMoreIcon = itemView.findViewById(R.id.ivMoreBrand);
            categoryList = itemView.findViewById(R.id.recyclerviewHorizontal);
            merchantList = itemView.findViewById(R.id.recyclerviewHorizontal2);
            topBannerRecycler = itemView.findViewById(R.id.bannerRecyclerView);
            topBanner1 = itemView.findViewById(R.id.mBanner);
            topBanner2 = itemView.findViewById(R.id.mBanner3);
            progress1 = itemView.findViewById(R.id.progressBar1);
            progress2 = itemView.findViewById(R.id.progressBar2);
            progress3 = itemView.findViewById(R.id.progressBar3);
            searchEdit = itemView.findViewById(R.id.etSearchProd);
            shareIcon = itemView.findViewById(R.id.ivShareUrl);
            purchaseIcon = itemView.findViewById(R.id.ivPurchase);
            nickNameText = itemView.findViewById(R.id.tvNickName);
            userNameText = itemView.findViewById(R.id.tvUserName);
            userListCheck = itemView.findViewById(R.id.cbUserList);
            styleColorCheck = itemView.findViewById(R.id.cbStyleColor);
            styleColorLayout = itemView.findViewById(R.id.linearStyleColor);
            styleGrid = itemView.findViewById(R.id.styleGridView);
            colourGrid = itemView.findViewById(R.id.colorGridView);
            presaleConstraint = itemView.findViewById(R.id.presaleConstraintLayout);
            discountLayout = itemView.findViewById(R.id.discountConstraintLayout);
            zoneLayout = itemView.findViewById(R.id.zoneConstraintLayout);
            styleText = itemView.findViewById(R.id.tv_style);
            colourText = itemView.findViewById(R.id.tv_color);
            otherRecommText = itemView.findViewById(R.id.tvOtherRecomm);
        }
    }

    /**
     * Two product slots per row. The second uses price2 and the first uses originalPrice for the
     * list price.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemBg1, itemBg2, item1Layout, item2Layout;
        private Banner banner1, banner2;
        private ImageView heatIcon1, heatIcon2;
        private TextView heatText1, heatText2;
        private TextView prodName1, prodName2;
        private TextView salePrice1, salePrice2;
        private TextView originalPrice;
        private TextView discount1, discount2;
        private TextView price2;
        private TextView match1, match2;

        /**
         * Views are looked up once per holder and reused when the row is recycled.
         */
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBg1 = itemView.findViewById(R.id.relItemBg);
            itemBg2 = itemView.findViewById(R.id.relItemBg2);
            item1Layout = itemView.findViewById(R.id.rlItem1);
            item2Layout = itemView.findViewById(R.id.rlItem2);
            banner1 = itemView.findViewById(R.id.banner);
            banner2 = itemView.findViewById(R.id.banner2);
            heatIcon1 = itemView.findViewById(R.id.ivHeat);
            heatText1 = itemView.findViewById(R.id.tvHeat);
            heatIcon2 = itemView.findViewById(R.id.ivHeat2);
            heatText2 = itemView.findViewById(R.id.tvHeat2);
            prodName1 = itemView.findViewById(R.id.tvProdName1);
            prodName2 = itemView.findViewById(R.id.tvProdName2);
            salePrice1 = itemView.findViewById(R.id.tv_saleprice1);
            salePrice2 = itemView.findViewById(R.id.tv_saleprice2);
            originalPrice = itemView.findViewById(R.id.tv_original_price);
            price2 = itemView.findViewById(R.id.tv_price2);
            discount1 = itemView.findViewById(R.id.tv_discount);
            discount2 = itemView.findViewById(R.id.tv_discount2);
            match1 = itemView.findViewById(R.id.tvMatch1);
            match2 = itemView.findViewById(R.id.tvMatch2);
        }
    }

    /**
     * Footer row; only its completion text is touched by the adapter.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {
        private TextView completeText;

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
            completeText = itemView.findViewById(R.id.tv_complete);
        }
    }

    /**
     * Cell renderer for the inline panel grids. A null item is the add placeholder, a non-empty
     * style name marks a style, and anything else is treated as a colour.
     */
    private class StyleColorAdapter extends BaseListAdapter<SytleColorBean> {

        public StyleColorAdapter(Context context, List<SytleColorBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, SytleColorBean item) {
            ImageView imageView = (ImageView) holder.getView(R.id.icon);
            // The placeholder only gets the add icon, so no text or tick is drawn for it.
            if (item == null) {
                // 设置提示图片
                imageView.setImageResource(R.mipmap.add_stylecolor);
            } else {
                TextView colorView = (TextView) holder.getView(R.id.tv_color);
                // A colour swatch appears only when the item carries a colour string.
                // Color.parseColor throws IllegalArgumentException for strings that are not
                // #RRGGBB or #AARRGGBB.
                String colourHex = item.getColourStyle();
                if (!ClipboardUtils.isNullOrEmpty(colourHex)) {
                    colorView.setBackgroundColor(Color.parseColor(colourHex));
                    colorView.setVisibility(View.VISIBLE);
                }
                TextView textView = (TextView) holder.getView(R.id.item_style);
                // A non-empty style name routes the item to the style toggles; otherwise its
                // colour name and colour toggles are used.
                String styleName = item.getStyleName();
                if (!ClipboardUtils.isNullOrEmpty(styleName)) {
                    textView.setText(styleName);

                    // The tick comes from the current tab's style toggle for this code, which is
                    // unboxed, so the code must have an entry from the first-load pass.
                    if (!(currentTab == 0 ? clothStyleChecked.get(item.getStyleCode()) : (currentTab == 1 ? chestStyleChecked.get(item.getStyleCode()) : shoesStyleChecked.get(item.getStyleCode())))) {
                        imageView.setImageResource(R.mipmap.gou_unselect);
                        textView.setTextColor(ResourceUtils.getColor(R.color.white));
                    } else {
                        imageView.setImageResource(R.mipmap.gou);
                        textView.setTextColor(ResourceUtils.getColor(R.color.text_green));
                    }
                } else {
                    // Colour items show their colour name and read the tab's colour toggle by
                    // code.
                    textView.setText(item.getColourName());

                    if (!(currentTab == 0 ? clothColourChecked.get(item.getColourCode()) : (currentTab == 1 ? chestColourChecked.get(item.getColourCode()) : shoesColourChecked.get(item.getColourCode())))) {
                        imageView.setImageResource(R.mipmap.gou_unselect);
                        textView.setTextColor(ResourceUtils.getColor(R.color.white));
                    } else {
                        imageView.setImageResource(R.mipmap.gou);
                        textView.setTextColor(ResourceUtils.getColor(R.color.text_green));
                    }
                }
            }
        }
    }

    /**
     * Cell renderer for the style popup. It ignores null items and draws each tick from the
     * current tab's selected map, not from the toggles.
     */
    private class StyleAdapter extends BaseListAdapter<SytleColorBean> {

        public StyleAdapter(Context context, List<SytleColorBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, SytleColorBean item) {
            if (item != null) {
                ImageView imageView = (ImageView) holder.getView(R.id.icon);
                TextView colorView = (TextView) holder.getView(R.id.tv_color);
                String colourHex = item.getColourStyle();
                if (!ClipboardUtils.isNullOrEmpty(colourHex)) {
                    colorView.setBackgroundColor(Color.parseColor(colourHex));
                    colorView.setVisibility(View.VISIBLE);
                }
                TextView textView = (TextView) holder.getView(R.id.item_style);
                String styleName = item.getStyleName();
                if (!ClipboardUtils.isNullOrEmpty(styleName)) {
                    textView.setText(styleName);
                    holder.setText3(R.id.item_style, styleName);
                } else {
                    textView.setText(item.getColourName());
                }
                // The selection is read by the holder's reported position, so it lines up with the
                // popup's click index only while the grid items are in the same order as the map
                // keys.
                boolean isSelected = currentTab == 0 ? clothStyleSelected.get(holder.getPosition()) : currentTab == 1 ? chestStyleSelected.get(holder.getPosition()) : shoesStyleSelected.get(holder.getPosition());

                if (isSelected) {
                    imageView.setImageResource(R.mipmap.gou);
                } else {
                    imageView.setImageResource(R.mipmap.gou_unselect);
                }
                int color = isSelected ? R.color.text_green : R.color.white;
                textView.setTextColor(ResourceUtils.getColor(color));
            }

        }
    }

    /**
     * Cell renderer for the colour popup. Each cell shows the colour name, an optional swatch, and
     * a tick from the current tab's colour selection map.
     */
    private class ColourAdapter extends BaseListAdapter<SytleColorBean> {

        public ColourAdapter(Context context, List<SytleColorBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, SytleColorBean item) {
            if (item != null) {
                ImageView imageView = (ImageView) holder.getView(R.id.icon);
                TextView colorView = (TextView) holder.getView(R.id.tv_color);
                String colourHex = item.getColourStyle();
                if (!ClipboardUtils.isNullOrEmpty(colourHex)) {
                    colorView.setBackgroundColor(Color.parseColor(colourHex));
                    colorView.setVisibility(View.VISIBLE);
                }
                TextView textView = (TextView) holder.getView(R.id.item_style);
                textView.setText(item.getColourName());
                // Looked up by the holder's reported position, the same index the popup's click
                // handler toggles, and unboxed, so that key must exist.
                boolean isSelected = currentTab == 0 ? clothColourSelected.get(holder.getPosition()) : currentTab == 1 ? chestColourSelected.get(holder.getPosition()) : shoesColourSelected.get(holder.getPosition());

                if (isSelected) {
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_green));
                    imageView.setImageResource(R.mipmap.gou);
                } else {
                    imageView.setImageResource(R.mipmap.gou_unselect);
                    textView.setTextColor(ResourceUtils.getColor(R.color.white));
                }
            }

        }
    }

}
