/*
 * Drives the points page of the "my" fragment from a UserCenterBean and a list of banner entries.
 * bindUserCenter stores a few values in preferences, posts a refresh event, and writes
 * whole-number coin counts, a five-row coin breakdown and foot-arch gift counts into the binding.
 * bindBanners fills a banner list that is created on the first non-empty call and refreshed in
 * place afterwards. CoinAdapter reads coinValues by row position, so bindUserCenter sets
 * coinValues before attaching the adapter. Rank clicks go through RankClickListener back to
 * openRank.
 */
package com.solronor.ctmm.presenter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.MyFragmentBinding;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.entity.model.UserCenterBean;
import com.solronor.ctmm.ui.activity.integral.RankActivity;
import com.solronor.ctmm.ui.activity.integral.StrategyActivity;
import com.solronor.ctmm.ui.adapter.BannerAdapter;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralPresenter2 extends BasePresenter2 {


    private MyFragmentBinding binding;
    private BannerAdapter bannerAdapter;
    private UserCenterBean userCenterBean;
    /**
     * Runs parallel to the coin titles built in bindUserCenter: entry i is the count shown in row
     * i.
     */
    private List<String> coinValues = new ArrayList<>();
    /**
     * Shared with the banner adapter and its click listener, so it is refilled in place rather
     * than replaced.
     */
    private List<BannerBean> banners = new ArrayList<>();

    public IntegralPresenter2(MyFragmentBinding binding){
        this.binding = binding;
    }

    /**
     * Each count goes through Float.valueOf(...).intValue(), which drops the fraction, so 12.9 is
     * shown as 12.
     */
    public void bindUserCenter(Context context, UserCenterBean userCenterBean){
        PreferenceUtils.putPref("AvailableIntegral", "" + Float.valueOf(userCenterBean.getAvailableIntegral()).intValue());
        PreferenceUtils.putPref("level", Integer.valueOf(userCenterBean.getLevel()));
        PreferenceUtils.putPref("magicValue", userCenterBean.getMagicValue());
        // The preferences above are stored before this event is posted, so handlers of
        // "refreshIntegral" run after those writes.
        org.greenrobot.eventbus.EventBus.getDefault().post(new HomeEvent().withType("refreshIntegral"));
        this.binding.tvMagicCoin1.setText("" + Float.valueOf(userCenterBean.getAvailableIntegral()).intValue());
        this.binding.tvMagicCoinw.setText("" + Float.valueOf(userCenterBean.getFrozenIntegral()).intValue());
        this.binding.tvMagicCoin2.setText("" + Float.valueOf(userCenterBean.getTotalIntegral()).intValue());
        this.binding.tvFansCount.setText(Float.valueOf(userCenterBean.getFansNum()).intValue() + "人");
        this.binding.tvMagicCoin3.setText("" + Float.valueOf(userCenterBean.getFansProvideIntegral()).intValue());
        List coinTitles = new ArrayList();
        coinTitles.add("分享所获魔豆");
        coinTitles.add("购买所获魔豆");
        coinTitles.add("测量所获魔豆");
        coinTitles.add("准点摇豆所获魔豆");
        coinTitles.add("完成任务所获魔豆");
        // A new list is assigned instead of clearing the old one. CoinAdapter reads this field
        // every time a row is drawn, so it sees the list from the latest call. The order must
        // match coinTitles.
        this.coinValues = new ArrayList<>();
        this.coinValues.add("" + Float.valueOf(userCenterBean.getShareIntegral()).intValue());
        this.coinValues.add("" + Float.valueOf(userCenterBean.getBuyIntegral()).intValue());
        this.coinValues.add("" + Float.valueOf(userCenterBean.getMeasureIntegral()).intValue());
        this.coinValues.add("" + Float.valueOf(userCenterBean.getShakeIntegral()).intValue());
        this.coinValues.add("" + Float.valueOf(userCenterBean.getTaskIntegral()).intValue());
        CoinAdapter coinAdapter = new CoinAdapter(context, coinTitles, R.layout.item_list_coin);
        this.binding.myListView.setAdapter(coinAdapter);
        // At level 10 no listener is set here, and a listener set by an earlier call at a lower
        // level stays on the view.
        if (userCenterBean.getLevel() != 10)
            this.binding.constraintLayoutRank.setOnClickListener(RankClickListener.create(context));
        // The gift row is hidden only when both the waiting count and the can-draw count are 0.
        this.binding.llGift.setVisibility((userCenterBean.getWaitDrawFootArchCount() == 0) && (userCenterBean.getCanDrawFootArchCount() == 0 ) ? View.GONE:View.VISIBLE);
        this.binding.tvCanDrawFootArch.setText(String.valueOf(userCenterBean.getCanDrawFootArchCount()));
        this.binding.tvWaitDrawFootArch.setText(String.valueOf(userCenterBean.getWaitDrawFootArchCount()));
    }

    /**
     * Static and package-private so RankClickListener can call it without a presenter instance;
     * the view argument is not used.
     */
    static void openRank(Context context, View view) {
        context.startActivity(new Intent(context, RankActivity.class));
    }

    /**
     * Opens the bean's draw URL in the shop web page, titled with the get_arch_film string.
     */
    public void openDrawFootArch(Context context, UserCenterBean userCenterBean) {
        NavigationHelper.openShopWebPageTitled(context, userCenterBean.getDrawFootArchUrl(), ResourceUtils.getString2(R.string.get_arch_film));
    }

    public void setBinding(MyFragmentBinding binding) {
        this.binding = binding;
    }

    /**
     * This is an inner class so convert can read the presenter's coinValues by row position.
     * Every row's share button opens StrategyActivity.
     */
    private class CoinAdapter extends BaseListAdapter<String> {

        public CoinAdapter(Context context, List<String> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ItemHolder itemHolder, String item) {
            // item is the row title; the count comes from coinValues at the holder's position, so
            // coinValues needs at least as many entries as there are titles.
            itemHolder.setText3(R.id.tvTitle, item);
            itemHolder.setText3(R.id.tvTotalCoin, (String)coinValues.get(itemHolder.getPosition()));
            // A new listener is set every time a row is bound, replacing the one left on a
            // recycled view.
            itemHolder.getView(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext2().startActivity(new Intent(getContext2(), StrategyActivity.class));
                }
            });
        }
    }

    public void setUserCenterBean(UserCenterBean userCenterBean) {
        this.userCenterBean = userCenterBean;
    }

    /**
     * A null or empty list leaves the banner view and the stored preference as they were. Any
     * other list is stored as JSON under PartnerEntranceData on every call.
     */
    public void bindBanners(final Context context, List<BannerBean> entranceData){
        if ((entranceData != null) && (entranceData.size() > 0)) {
            this.binding.bannerListView.setVisibility(View.VISIBLE);
            PreferenceUtils.putPref("PartnerEntranceData", JsonUtils.getInstance().toJson(entranceData));
            // The first non-empty call creates the adapter and click listener over banners. Later
            // calls refill the same list and notify, so banners.get(position) in the listener
            // indexes the data currently shown.
            if (this.bannerAdapter == null) {
                this.banners.addAll(entranceData);
                this.bannerAdapter = new BannerAdapter(context, this.banners, R.layout.item_home_banner);
                this.binding.bannerListView.setAdapter(this.bannerAdapter);
                this.binding.bannerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A banner click opens the banner's URL with an empty title.
                        NavigationHelper.openShopWebPageTitled(context, ((BannerBean) IntegralPresenter2.this.banners.get(position)).getUrl(), "");
                    }
                });
            } else {
                this.banners.clear();
                this.banners.addAll(entranceData);
                this.bannerAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setTitle(String title){
        binding.tvRankName.setText(title);
    }

    public UserCenterBean getUserCenterBean() {
        return userCenterBean;
    }
}
