/*
 * Drives a home-screen RecyclerView whose rows are picked by each ShopBean's view type: 1 is the
 * header, 2 is a product row built from two product beans, and 3 is a footer. On its first bind,
 * the header holder is captured into topHolder. Many public methods (banners, nickname, integral,
 * tabs, user phone) write into that holder, so they can run only after that bind. Header taps, tab
 * changes and banner page changes are passed out through one shared DownloadListener, with each
 * event mapped to a fixed callback. A Handler runs staggered auto-scrolling of six inner lists
 * while the page is visible and the outer list is idle.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.entity.event.MainEvent;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.SaveUserPhoneBean;
import com.solronor.ctmm.entity.model.ShopBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.viewholder.BaseViewHolder;
import com.solronor.ctmm.ui.viewholder.ProductItemViewHolder;
import com.solronor.ctmm.ui.viewholder.UnderWearViewHolder;
import com.solronor.ctmm.utils.ChatManager;
import com.solronor.ctmm.utils.MessageCounter;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.NetworkUtils;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.QrCodeUtils;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.utils.listener.DownloadListener;
import com.solronor.ctmm.widget.BadgeView;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.imageloder.GlideImageLoader4;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeAdapter3 extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Set once, from the first type-1 holder that is bound; it stays null until then, and every
     * method that touches header views depends on it.
     */
    private UnderWearViewHolder topHolder;
    /**
     * Holds only the most recently bound product holder; each type-2 bind overwrites it.
     */
    private ProductItemViewHolder productHolder;
    private FragmentActivity activity;
    private List<ShopBean> shops;
    private RecyclerView recyclerView;
    private DownloadListener listener;
    /**
     * visible gates the Handler's auto-scrolling; bound makes the one-time header setup in
     * bindHolder run only once, however often the header is rebound.
     */
    private boolean visible,bound = false;
    /**
     * Index of the active category tab: 4, 0, 1 and 2 map to the recommend, cloth, chest and shoes
     * boxes. It starts at 0, and resetTabs sets it to -1 so that no tab counts as selected.
     */
    private int selectedTab = 0;

    /**
     * Indexed by grid position, so this array and menuTitles must keep the same order and length
     * (five entries); the click switch in initMenuGrid uses the same positions.
     */
    private int[] menuIcons = {R.mipmap.grid_kefu, R.mipmap.grid_rank, R.mipmap.grid_ruler,
        R.mipmap.grid_buyruler,R.mipmap.grid_sta};
    private List<String> menuTitles = Arrays.asList("测量客服","排行榜","魔尺助手","购买魔尺","平台攻略");
    private List<String> bannerUrls = new ArrayList<>();
    private MenuAdapter menuAdapter;

    /**
     * Adapter for the header menu grid; on top of its icon and title, position 0 also carries an
     * unread badge.
     */
    public class MenuAdapter extends BaseListAdapter<String>{
        /**
         * Created lazily on the first bind of position 0 and reused afterwards, so only one
         * BadgeView is made per MenuAdapter.
         */
        private BadgeView badge = null;
        public MenuAdapter(Context context, List<String> items, int layoutId){
            super(context,items, layoutId);
        }
        @Override
        public void convert(ItemHolder holder, String item) {
            ImageView view = (ImageView)holder.getView(R.id.iv_img);
            view.setImageResource(menuIcons[holder.getPosition()]);
            holder.setText3(R.id.tv_name, item);
            if(holder.getPosition() == 0) {
                if(badge == null) badge = new BadgeView(getContext2(),view);
                // The same lookup, kefu_topicId with the member code as the second argument, is
                // used when item 0 is clicked, so the count shown here is the one that click
                // clears.
                String topicId = (String) PreferenceUtils.getPref("kefu_topicId", UserSessionHelper.getMemberCode());
                int count = MessageCounter.getInstance().getTopicCount(topicId);
                badge.setBadgeText(count);
            }
        }
    }
    /**
     * Acts only when a different tab becomes checked and a listener is set. It stores the index,
     * reports it through onProgress, checks the chosen box and disables it so it can't be
     * unchecked by a second tap, and unchecks and enables the rest. selectedTab is updated before
     * the setChecked calls, so the listeners they fire see the new index; unchecked boxes fire
     * with isChecked false, which the guard ignores. Example: with tab 0 active, checking chest
     * gives selectedTab 1 and onProgress(1), and cloth becomes unchecked and enabled again.
     */
    private void updateTabState(int index,boolean isChecked){
        if(selectedTab != index && isChecked && listener != null){
            selectedTab = index;
            listener.onProgress(selectedTab);

            topHolder.recommendCheck.setChecked(index==4);
            topHolder.recommendCheck.setEnabled(index!=4);
            topHolder.recommendCheck.setClickable(index!=4);

            topHolder.clothCheck.setChecked(index==0);
            topHolder.clothCheck.setEnabled(index!=0);
            topHolder.clothCheck.setClickable(index!=0);

            topHolder.shoesCheck.setChecked(index==2);
            topHolder.shoesCheck.setEnabled(index!=2);
            topHolder.shoesCheck.setClickable(index!=2);

            topHolder.chestCheck.setChecked(index==1);
            topHolder.chestCheck.setEnabled(index!=1);
            topHolder.chestCheck.setClickable(index!=1);


        }
    }
    /**
     * Kept so that a second tap while the popup is still showing is ignored rather than opening
     * another.
     */
    private PopupHelper popupDialog = null;
    /**
     * Shows the user's QR code, nickname, ID line and avatar in a centered popup. If the first
     * ShopBean has a UserBean, the data comes from it; otherwise it comes from stored preferences
     * and the session member code.
     */
    private void showUserCodePopup(View view){
        if(popupDialog != null && popupDialog.isShowing()) return;
        popupDialog = new PopupHelper(activity, R.layout.popup_user_code, true);
        popupDialog.showAtLocation(view, Gravity.CENTER);
        ImageView iv = (ImageView)popupDialog.findView(R.id.qrCode);
        if(shops != null && shops.size()>0 && shops.get(0).getUserBean() != null){
            UserBean userBean = shops.get(0).getUserBean();
            popupDialog.setText(R.id.tvNickName,userBean.getUserName());
            popupDialog.setText(R.id.tvID,"超体ID:"+userBean.getUserCode());
            // The QR encodes the user code at 250 dp square, converted to pixels, with the app
            // logo bitmap passed to QrCodeUtils.
            Bitmap bitmap = QrCodeUtils.createQrCode(userBean.getUserCode(), ScreenUtils.dpToPx(250.0F), ScreenUtils.dpToPx(250.0F),
                    BitmapFactory.decodeResource(activity.getResources(),R.mipmap.ctmmlogo));
            iv.setImageBitmap(bitmap);
            popupDialog.setImageUrl(R.id.iv_touxiang,userBean.getAvatar());
        }
        else {
            String nickName = (String)PreferenceUtils.getPref(MyApplication.getAppContext(),"nickname","");
            popupDialog.setText(R.id.tvNickName,nickName);
            popupDialog.setText(R.id.tvID,"超体ID:"+UserSessionHelper.getMemberCode());
            Bitmap bitmap = QrCodeUtils.createQrCode(UserSessionHelper.getMemberCode(), ScreenUtils.dpToPx(250.0F), ScreenUtils.dpToPx(250.0F),
                    BitmapFactory.decodeResource(activity.getResources(),R.mipmap.ctmmlogo));
            iv.setImageBitmap(bitmap);
            String avatar = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "avatar","");
            popupDialog.setImageUrl(R.id.iv_touxiang, avatar);
        }
        // The close button dismisses the same popupDialog instance; the field is not cleared, and
        // the isShowing check above is what allows a new popup later.
        popupDialog.findView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });
    }
    /**
     * Only the QR icon is handled inside the adapter; each other recognised view id forwards to
     * one fixed DownloadListener callback and does nothing while no listener is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivCode:
                showUserCodePopup(v);
                break;
            case R.id.llModoubg:
            case R.id.ivGetCoin:
                if(listener != null) listener.onCancel();
                break;
            case R.id.linearUserName:
                if(listener != null) listener.onClick2(v);
                break;
            case R.id.ivMemberUpGrade:
                if(listener != null) listener.onLongClick(v);
                break;
            case R.id.gitBraMeasure:
                if (listener != null) listener.onFinish();
                break;
            case R.id.btnBodyMeasure:
                if(listener != null) listener.onMeasureStart();
                break;
            case R.id.btnFootMeasure:
                if(listener != null) listener.onRetry();
                break;
            default:
                break;
        }
    }
    /**
     * Builds the five-item menu grid; the click positions below follow the order of menuTitles and
     * menuIcons.
     */
    private void initMenuGrid(){
        menuAdapter = new MenuAdapter(activity,menuTitles,R.layout.item_grid_main);
        topHolder.gridView.setAdapter(menuAdapter);
        topHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        //测量客服
                        if(!NetworkUtils.isNetworkConnected()) {
                            ToastUtils.showShortToast("网络未连接！");
                        } else if(ChatManager.getInstance().isDisconnected()) {
                            // When the chat connection is down, the tap starts a reconnect and
                            // flags a refresh instead of opening messages.
                            ChatManager.getInstance().reconnectIfNeeded();
                            ToastUtils.showShortToast("网络异常，重新连接中！");
                            ChatManager.getInstance().setNeedsRefresh(true);
                        } else {
                            // Opening the chat clears the unread count for the topic the badge
                            // reads, but the badge only changes when the grid is rebound, for
                            // example through notifyDataChanged.
                            NavigationHelper.openMessage(activity, 1, null, null);
                            String topicId = (String) PreferenceUtils.getPref("kefu_topicId", UserSessionHelper.getMemberCode());
                            MessageCounter.getInstance().clearTopic(topicId);
                        }
                        break;
                    case 1:
                        //排行榜
                        EventBus.getDefault().post(new MainEvent().withIndex("3"));
                        break;
                    case 2:
                        //魔尺助手
                        NavigationHelper.openWebPage(activity, "http://shop.example/help/layer.html","魔尺助手",0);
                        break;
                    case 3:
                        //购买魔尺
                        NavigationHelper.openShopUrl(activity, UrlConfig.shopUrl+"#/buyruler");
                        break;
                    case 4:
                        //平台攻略
                        NavigationHelper.openWebPage(activity, "http://shop.example/help/strategy.html","平台攻略",0);
                        break;
                }
            }
        });
    }
    /**
     * These views all share this adapter as their click listener, and onClick tells them apart by
     * view id.
     */
    private void bindTopClicks(){
        topHolder.codeIcon.setOnClickListener(this);
        topHolder.braMeasureGif.setOnClickListener(this);
        topHolder.bodyMeasureGif.setOnClickListener(this);
        topHolder.footMeasureGif.setOnClickListener(this);
        topHolder.modoLayout.setOnClickListener(this);
        topHolder.getCoinIcon.setOnClickListener(this);
        topHolder.userNameLayout.setOnClickListener(this);
        topHolder.memberUpGradeIcon.setOnClickListener(this);
    }

    /**
     * Each auto-scrolling list moves only when its backing data list holds exactly this many
     * items.
     */
    private static final int DROP_DOWN_COUNT = 6;
    /**
     * When true, the footer row shows its completion text on bind.
     */
    private  boolean complete = false;
    /**
     * Keeps the given shops list itself, and getShops returns the same reference. recyclerView is
     * the outer list, whose scroll state pauses the auto-scrolling.
     */
    public HomeAdapter3(FragmentActivity activity, List<ShopBean> shops, RecyclerView recyclerView) {
        this.activity = activity;
        this.shops = shops;
        this.recyclerView = recyclerView;
    }
    public int getSelectedTab(){ return selectedTab;}

    /**
     * Inflates by view type: 1 for the header, 2 for a product row (inflated with the application
     * context), 3 for the footer. Any other type returns null, so every ShopBean must report type
     * 1, 2 or 3.
     */
    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.item_top_home, parent, false);
                viewHolder = new UnderWearViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_prod, parent, false);
                viewHolder = new ProductItemViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(activity).inflate(R.layout.item_bottom, parent, false);
                viewHolder = new BaseViewHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;
    }
    /**
     * The last value passed to setUserPhone; the banner page listener reads it again so the guide
     * text follows page 0.
     */
    SaveUserPhoneBean userPhone;
    /**
     * Needs the header to be bound already; shows the new-guide text only when the flag is set.
     */
    public void setUserPhone(SaveUserPhoneBean userPhone){
        this.userPhone = userPhone;
        topHolder.newGuideText.setVisibility(userPhone.isNewGuide()?View.VISIBLE:View.GONE);
    }
    /**
     * Shows the other member's remark when userBean has a different code from the session member
     * code; otherwise shows the stored login nickname. A null userBean counts as the user's own.
     */
    public void updateNickname(UserBean userBean){
        String loginNickName = (String)PreferenceUtils.getPref(MyApplication.getAppContext(),"nickname","");
        if(userBean != null && !UserSessionHelper.getMemberCode().equals(userBean.getUserCode())){
            topHolder.userNameText.setText(userBean.getOtherMemberRemarks());
        }
        else {
            topHolder.userNameText.setText(loginNickName);
        }

    }
    public void bindHolder(@NonNull BaseViewHolder holder, int position) {
        ShopBean shopBean = shops.get(position);
        ProductBean bean1,bean2;
        bean1 = bean2 = null;
        switch (shopBean.getViewType()){
            case 1:
                // Read on every header bind, so a nickname changed in preferences appears the next
                // time the header binds.
                String nickName = (String)PreferenceUtils.getPref("nickname","");
                // One-time setup: captures the holder, wires the clicks, builds the menu grid and
                // fills in the nickname and integral. Later binds skip this block, so topHolder
                // keeps the first holder instance.
                if(!bound) {
                    topHolder = (UnderWearViewHolder) holder;
                    bound = true;
                    bindTopClicks();
                    initMenuGrid();

                    topHolder.userNameText.setText(nickName);
                    topHolder.setText2(R.id.tvNickName,nickName);
                    refreshIntegral();
                }
                // Compares against the memberCode preference here, whereas updateNickname compares
                // against UserSessionHelper's member code.
                String memberCode = (String)PreferenceUtils.getPref(activity,"memberCode","");
                UserBean userBean = shopBean.getUserBean();
                if(userBean != null && !memberCode.equals(userBean.getUserCode())){
                    topHolder.nickNameText.setText(userBean.getOtherMemberRemarks());
                    topHolder.userNameText.setText(userBean.getOtherMemberRemarks());
                }
                else {
                    topHolder.nickNameText.setText(nickName);
                    topHolder.userNameText.setText(nickName);
                }
                // The four listeners are created again on every header bind; each maps its box to
                // the fixed tab index that updateTabState expects.
                topHolder.recommendCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        updateTabState(4,isChecked);
                    }
                });
                topHolder.clothCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        updateTabState(0,isChecked);
                    }
                });
                topHolder.chestCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        updateTabState(1,isChecked);
                    }
                });
                topHolder.shoesCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        updateTabState(2,isChecked);
                    }
                });
                break;
            case 2:
                // bind is called twice, once per half of the row with that half's own views. The
                // left half passes bean1 and null, and the right half passes bean1 and bean2.
                productHolder = (ProductItemViewHolder) holder;
                // The listener is handed over on every bind, so product rows pick up a listener
                // that was set after they were created.
                productHolder.setListener(listener);
                bean1 = shopBean.getProductBean1();
                bean2 = shopBean.getProductBean2();
                productHolder.bind(position, bean1, null, productHolder.banner,productHolder.prodNameText1,productHolder.salePriceText1,productHolder.originalPriceText,
                        productHolder.discountText,productHolder.heatText,productHolder.heatIcon,productHolder.discountLayout
                        ,productHolder.memberPriceTitle, productHolder.memberPrice, productHolder.itemLayout1);
                productHolder.bind(position, bean1, bean2,productHolder.banner2,productHolder.prodNameText2,productHolder.salePriceText2,productHolder.priceText2,
                        productHolder.discountText2,productHolder.heatText2,productHolder.heatIcon2
                        ,productHolder.discountLayout2,productHolder.memberPriceTitle2, productHolder.memberPrice2, productHolder.itemLayout2);
                break;
            case 3:
                // Only sets the text visible; a false flag leaves the view as it already is.
                if (complete) {
                    holder.getView(R.id.tv_complete).setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
    /**
     * Fills the header's banner list; a tap opens that banner's url with an empty title. Needs the
     * header to be bound already.
     */
    public void setBanners(final List<BannerBean> banners){
        BannerAdapter bannerAdapter = new BannerAdapter(activity, banners, R.layout.item_home_banner);
        topHolder.listView.setAdapter(bannerAdapter);
        topHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BannerBean bean = banners.get(position);
                NavigationHelper.openShopWebPageTitled(activity, bean.getUrl(),"");
            }
        });
    }
    /**
     * The real carousel page, wrapped to the size of bannerUrls; the banner click handlers use it
     * instead of the position they are given.
     */
    private int bannerIndex = 0;
    /**
     * Read by the Handler before every auto-scroll step.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public List<ShopBean> getShops() {
        return shops;
    }

    /**
     * Runs only once: if bannerUrls already holds entries, it returns at once. It puts a
     * local-drawable banner at the head of the caller's list, which must therefore be mutable, so
     * that carousel page i matches banners.get(i).
     */
    public void initBanner(final List<BannerBean> banners){
        if(bannerUrls != null && bannerUrls.size()>0) return;

        String homeUrl = (String)PermanentPrefs.get("homeGifUrl","");
        BannerBean truebean = new BannerBean();
        truebean.setUrl(homeUrl);
        truebean.setHeight(436);
        truebean.setWidth(800);
        truebean.setImages("android.resource://" + activity.getPackageName() + "/" + R.drawable.ctmmbanner_min);
        if(banners.size() == 0) banners.add(truebean);
        else banners.add(0,truebean);
        for(BannerBean bean: banners){
            bannerUrls.add(bean.getImages());
        }
        // The height keeps the fixed 800:436 ratio with integer division; for example, a 1080 px
        // screen gives 1080*436/800 = 588 px.
        ViewGroup.LayoutParams params = topHolder.banner.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(activity);
        params.height = params.width*436/800;
        topHolder.banner.setLayoutParams(params);
        //设置图片加载器
        topHolder.banner.setImages(bannerUrls)
                .setBannerStyle(0)
                .setDelayTime(2500)
                .setImageLoader(new GlideImageLoader4())
                .start();
        topHolder.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index inside the list; for example, position 5 with 4 urls
                // gives 1.
                bannerIndex = position % bannerUrls.size();
                // The guide text can only appear on page 0, the local banner, and only if
                // setUserPhone has supplied a flag.
                if(bannerIndex == 0 && userPhone != null) topHolder.newGuideText.setVisibility(userPhone.isNewGuide()?View.VISIBLE:View.GONE);
                else topHolder.newGuideText.setVisibility(View.GONE);

                // Reports the selected banner's head images and its index through onResult.
                if(listener !=null) listener.onResult(banners.get(bannerIndex).getHeadImages(),bannerIndex);

                // After the first page selection, the 2500 ms start interval becomes 5500 ms and
                // stays there.
                topHolder.banner.setDelayTime(5500);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置点击监听
        topHolder.banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Uses bannerIndex, the last selected page, rather than the position argument.
                BannerBean bean = banners.get(bannerIndex);
                NavigationHelper.openShopWebPageTitled(activity, bean.getUrl(),"");
            }
        });
        // A plain view click on the banner opens the same url as OnBannerClick.
        topHolder.banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerBean bean = banners.get(bannerIndex);
                NavigationHelper.openShopWebPageTitled(activity, bean.getUrl(),"");
            }
        });
    }
    /**
     * The available points are stored as a String preference and shown as they are; needs the
     * header to be bound already.
     */
    public void refreshIntegral(){
        String integral = (String) PreferenceUtils.getPref("AvailableIntegral", "");
        topHolder.coinText.setText(integral);
    }
    /**
     * Rebinding the grid recomputes the badge count at position 0. menuAdapter exists only after
     * the header's first bind.
     */
    public void notifyDataChanged(){
        menuAdapter.notifyDataSetChanged();
    }
    /**
     * Message codes for the two scroll groups: CMD_FIRST drives recyclerView1 to 3, and CMD_FIRST2
     * drives recyclerView4 to 6.
     */
    private static final int CMD_FIRST = 1;
    private static final int CMD_SCROLL_FORWARD = 3;
    private static final int CMD_SCROLL_BACKWARD = 2;

    private static final int CMD_FIRST2 = 4;
    private static final int CMD_SCROLL_FORWARD2 = 6;
    private static final int CMD_SCROLL_BACKWARD2 = 5;
    /**
     * Each group cycles every 5500 ms. The first message scrolls its lead list forward and posts
     * itself again, then queues a backward step for the second list after 1500 ms and a forward
     * step for the third after 3500 ms, so the three lists move at staggered times. A list whose
     * data size is not DROP_DOWN_COUNT never moves, and a group whose lead list has another size
     * does not post itself again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CMD_FIRST:
                    // Skips the step while the page is hidden, while the outer list is not idle
                    // (state 0 is SCROLL_STATE_IDLE) or while the user drags the inner list (state
                    // 1 is SCROLL_STATE_DRAGGING); the timers are still re-armed below.
                    if(visible && recyclerView.getScrollState() == 0
                            && topHolder.recyclerView1.getScrollState() != 1 ) {
                        if (topBanners.size() == DROP_DOWN_COUNT){
                            topHolder.recyclerView1.smoothScrollToPosition(topHolder.recyclerView1.getCurrentPosition()+1);
                        }
                    }
                    if (topBanners.size() == DROP_DOWN_COUNT) {
                        // Removing before sending keeps at most one pending message per code, so
                        // repeated posts don't multiply the timers.
                        handler.removeMessages(CMD_FIRST);
                        handler.sendEmptyMessageDelayed(CMD_FIRST, 5500);
                    }
                    if (bannerList.size() == DROP_DOWN_COUNT) {
                        handler.removeMessages(CMD_SCROLL_BACKWARD);
                        handler.sendEmptyMessageDelayed(CMD_SCROLL_BACKWARD, 1500);
                    }
                    if (midBanners.size() == DROP_DOWN_COUNT) {
                        handler.removeMessages(CMD_SCROLL_FORWARD);
                        handler.sendEmptyMessageDelayed(CMD_SCROLL_FORWARD, 3500);
                    }
                    break;
                case CMD_SCROLL_FORWARD:
                    if(visible && recyclerView.getScrollState() == 0
                            && topHolder.recyclerView3.getScrollState() != 1 ) {
                        if (midBanners.size() == DROP_DOWN_COUNT) {
                            topHolder.recyclerView3.smoothScrollToPosition(topHolder.recyclerView3.getCurrentPosition()+1);
                        }
                    }
                    break;
                case CMD_SCROLL_BACKWARD:
                    if(visible && recyclerView.getScrollState() == 0
                            && topHolder.recyclerView2.getScrollState() != 1 ) {
                        if (bannerList.size() == DROP_DOWN_COUNT) {
                            // Steps backward, against lists 1 and 3.
                            topHolder.recyclerView2.smoothScrollToPosition(topHolder.recyclerView2.getCurrentPosition()-1);
                         }
                    }
                    break;
                case CMD_FIRST2:
                    if(visible && recyclerView.getScrollState() == 0
                            && topHolder.recyclerView4.getScrollState() != 1 ) {
                        if (productList1.size() == DROP_DOWN_COUNT){
                            topHolder.recyclerView4.smoothScrollToPosition(topHolder.recyclerView4.getCurrentPosition()+1);
                        }
                    }
                    if (productList1.size() == DROP_DOWN_COUNT) {
                        handler.removeMessages(CMD_FIRST2);
                        handler.sendEmptyMessageDelayed(CMD_FIRST2, 5500);
                    }
                    if (productList2.size() == DROP_DOWN_COUNT) {
                        handler.removeMessages(CMD_SCROLL_BACKWARD2);
                        handler.sendEmptyMessageDelayed(CMD_SCROLL_BACKWARD2, 1500);
                    }
                    if (productList3.size() == DROP_DOWN_COUNT) {
                        handler.removeMessages(CMD_SCROLL_FORWARD2);
                        handler.sendEmptyMessageDelayed(CMD_SCROLL_FORWARD2, 3500);
                    }
                    break;
                case CMD_SCROLL_FORWARD2:
                    if(visible && recyclerView.getScrollState() == 0
                            && topHolder.recyclerView6.getScrollState() != 1 ) {
                        if (productList3.size() == DROP_DOWN_COUNT) {
                            topHolder.recyclerView6.smoothScrollToPosition(topHolder.recyclerView6.getCurrentPosition()+1);
                        }
                    }
                    break;
                case CMD_SCROLL_BACKWARD2:
                    if(visible && recyclerView.getScrollState() == 0
                            && topHolder.recyclerView5.getScrollState() != 1 ) {
                        if (productList2.size() == DROP_DOWN_COUNT) {
                            topHolder.recyclerView5.smoothScrollToPosition(topHolder.recyclerView5.getCurrentPosition()-1);
                        }
                    }
                    break;
            }

        }
    };
    // Data --------------------------------------------------
    List<ProductBean> topBanners = new ArrayList<>();
    /**
     * Each of these six lists gates one inner list: topBanners for recyclerView1, bannerList for
     * 2, midBanners for 3, and productList1 to 3 for recyclerView4 to 6.
     */
    List<ProductBean> bannerList = new ArrayList<>();
    List<ProductBean> midBanners = new ArrayList<>();
    List<ProductBean> productList1 = new ArrayList<>();
    List<ProductBean> productList2 = new ArrayList<>();
    List<ProductBean> productList3 = new ArrayList<>();
    /**
     * Passing null removes every pending message and callback, so both scroll cycles stop until a
     * CMD_FIRST or CMD_FIRST2 is posted again.
     */
    public void cancelScroll(){
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Checking the shoes box runs updateTabState(2, true), which only takes effect if tab 2 isn't
     * already selected and a listener is set.
     */
    public void selectFootTab(){
        topHolder.shoesCheck.setChecked(true);
    }
    /**
     * Unchecking fires the listeners with false, which updateTabState ignores. Setting selectedTab
     * to -1 afterwards lets any box, including the previous one, be selected again.
     */
    public void resetTabs(){
        topHolder.recommendCheck.setChecked(false);
        topHolder.clothCheck.setChecked(false);
        topHolder.shoesCheck.setChecked(false);
        topHolder.chestCheck.setChecked(false);

        topHolder.recommendCheck.setEnabled(true);
        topHolder.recommendCheck.setClickable(true);
        topHolder.clothCheck.setEnabled(true);
        topHolder.clothCheck.setClickable(true);
        topHolder.shoesCheck.setEnabled(true);
        topHolder.shoesCheck.setClickable(true);
        topHolder.chestCheck.setEnabled(true);
        topHolder.chestCheck.setClickable(true);
        selectedTab = -1;
    }
    private int lastTab = -2;
    // RecyclerView -----------------------------------------
    @Override
    public int getItemCount() {
        return shops.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value must be one of the types createHolder handles.
        return shops.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from createHolder, so the cast to BaseViewHolder holds.
        bindHolder((BaseViewHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
