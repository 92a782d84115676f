/*
 * Runs the user center screen. initView fills in the nickname, member code and an eight-item
 * shortcut grid from stored preferences and wires each control to onClick, which opens web pages,
 * activities or popups. Account data is loaded through UserCenterPresenter on three paths: a
 * delayed handler message when no integral value is stored, a "refreshIntegral" event, and
 * refreshData. initView reads the presenter that only createPresenter assigns, so createPresenter
 * has to run first. The EventBus registration made in initView is undone in onDestroy, which also
 * drops any pending handler message.
 */
package com.solronor.ctmm.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.MyFragmentBinding;
import com.solronor.ctmm.core.BaseFragment;
import com.solronor.ctmm.presenter.UserCenterPresenter;
import com.solronor.ctmm.presenter2.IntegralPresenter2;
import com.solronor.ctmm.entity.event.MyEvent;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.entity.model.ShoppingGridBean;
import com.solronor.ctmm.entity.model.UserCenterBean;
import com.solronor.ctmm.ui.activity.CameraPushMainActivity;
import com.solronor.ctmm.ui.activity.MyDevicesActivity;
import com.solronor.ctmm.ui.activity.SettingsActivity;
import com.solronor.ctmm.ui.activity.address.AddressListActivity;
import com.solronor.ctmm.ui.activity.integral.FansListActivity;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.widget.PopupHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MyFragmentBinding> implements View.OnClickListener {
    private Context context;
    private RelativeLayout livingLayout;
    private UserCenterPresenter presenter;
    /**
     * Grid labels, paired by index with icons; both lists need the same length and order, and each
     * index is also the case number handled in the grid's click switch.
     */
    private List<String> titles = Arrays.asList("待付款", "待发货", "待收货", "已完成", "我的订单", "地址管理", "退款/售后", "购物车");
    private List<Integer> icons = Arrays.asList(Integer.valueOf(R.mipmap.no_pay), Integer.valueOf(R.mipmap.no_shipments), Integer.valueOf(R.mipmap.no_receiving), Integer.valueOf(R.mipmap.complete), Integer.valueOf(R.mipmap.my_order), Integer.valueOf(R.mipmap.address), Integer.valueOf(R.mipmap.refund), Integer.valueOf(R.mipmap.shoping_cart));
    /**
     * Holds one ShoppingGridBean per label, appended by initGrid and shown by ShoppingGridAdapter.
     */
    private List<ShoppingGridBean> gridItems = new ArrayList();
    /**
     * Handles the message 1 that initView schedules; removing any still-queued message 1 means
     * only one load runs even if it was scheduled more than once.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                MyFragment.this.presenter.loadUserCenter();
                MyFragment.this.handler.removeMessages(1);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    /**
     * Built once and cached, so later calls return the same presenter; its IntegralPresenter2 view
     * model works on this fragment's binding.
     */
    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        if (this.presenter == null) {
            this.presenter = new UserCenterPresenter(this, new IntegralPresenter2(getBinding()));
        }
        return this.presenter;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Needed before any MyEvent can reach onMessageEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getBinding().toolbar.setNavigationIcon(null);
        this.context = getActivity();
        // Hands the current binding to the view model when one exists.
        if (this.presenter.getViewModel() != null) {
            this.presenter.getViewModel().setBinding(getBinding());
        }
        this.livingLayout = getBinding().relMyLiving;
        initToolbar(getBinding().toolbar, "用户中心");
        initClickListeners();
        initGrid();
        // Both fall back to an empty string when the preference is missing, so the fields show
        // blank.
        String nickname = (String) PreferenceUtils.getPref(this.context, "nickname", "");
        String memberCode = (String) PreferenceUtils.getPref(this.context, "memberCode", "");
        getBinding().tvNickName.setText(nickname);
        getBinding().tvMermberCode.setText(memberCode);
        // A load is scheduled, 1500 ms later through the handler, only when no AvailableIntegral
        // value is stored; otherwise initView does not load account data itself.
        if (ClipboardUtils.isNullOrEmpty((String) PreferenceUtils.getPref("AvailableIntegral", ""))) {
            this.handler.sendEmptyMessageDelayed(1, 1500);
        }
        // PartnerEntranceData is stored as a JSON array of BannerBean; when it is present, the
        // parsed list is bound as banners through the view model, cast to the IntegralPresenter2
        // type passed in createPresenter.
        String partnerData = (String) PreferenceUtils.getPref("PartnerEntranceData", "");
        if (!ClipboardUtils.isNullOrEmpty(partnerData)) {
            List list = JsonUtils.getInstance().fromJsonArray(partnerData, BannerBean[].class);
            ((IntegralPresenter2) this.presenter.getViewModel()).bindBanners(getActivity(), list);
        }
    }

    /**
     * The null check covers calls made before createPresenter has run; otherwise the banner data
     * and then the user center data are reloaded.
     */
    public void refreshData() {
        UserCenterPresenter userCenterPresenter = this.presenter;
        if (userCenterPresenter != null) {
            userCenterPresenter.loadBanner();
            this.presenter.loadUserCenter();
        }
    }

    /**
     * Example: index 5 pairs the sixth label with R.mipmap.address, and a tap at position 5 opens
     * AddressListActivity.
     */
    private void initGrid() {
        for (int index = 0; index < this.titles.size(); index++) {
            ShoppingGridBean shoppingGridBean = new ShoppingGridBean();
            shoppingGridBean.setTitle(this.titles.get(index));
            shoppingGridBean.setIconRes(this.icons.get(index).intValue());
            this.gridItems.add(shoppingGridBean);
        }
        ShoppingGridAdapter shoppingGridAdapter = new ShoppingGridAdapter(this.context, this.gridItems, R.layout.item_grid_shop);
        getBinding().shopGridView.setAdapter(shoppingGridAdapter);
        getBinding().shopGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Context context;
                String baseUrl;
                String path;
                // Positions 0 to 4 and 6 pick an order list page on shopBaseUrl and fall through
                // to openPayPage below; 5 and 7 open their own screen and return early; any other
                // position does nothing. Example: position 1 opens "#/orderlist?index=1".
                switch (position) {
                    case 0:
                        context = MyFragment.this.context;
                        baseUrl = UrlConfig.shopBaseUrl;
                        path = "#/orderlist?index=0";
                        break;
                    case 1:
                        context = MyFragment.this.context;
                        baseUrl = UrlConfig.shopBaseUrl;
                        path = "#/orderlist?index=1";
                        break;
                    case 2:
                        context = MyFragment.this.context;
                        baseUrl = UrlConfig.shopBaseUrl;
                        path = "#/orderlist?index=2";
                        break;
                    case 3:
                    case 4:
                        context = MyFragment.this.context;
                        baseUrl = UrlConfig.shopBaseUrl;
                        path = "#/orderlist?index=3";
                        break;
                    case 5:
                        MyFragment.this.startActivity(new Intent(MyFragment.this.context, AddressListActivity.class));
                        return;
                    case 6:
                        context = MyFragment.this.context;
                        baseUrl = UrlConfig.shopBaseUrl;
                        path = "#/orderlist?index=4";
                        break;
                    case 7:
                        NavigationHelper.openShoppingCart(MyFragment.this.getActivity());
                        return;
                    default:
                        return;
                }
                // Reached only by the cases that set context, baseUrl and path.
                NavigationHelper.openPayPage(context, baseUrl, path);
            }
        });
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Each id here belongs to a view registered in initClickListeners; unknown ids are
        // ignored.
        switch (view.getId()) {
            case R.id.linearCTID:
                this.presenter.showUserCodePopup(view);
                return;
            case R.id.ll_gift:
                // Nothing happens when the draw URL is exactly "/" or the click type is 0; type 1
                // shows the frame popup, type 2 hands off to the view model, and other types are
                // ignored.
                UserCenterBean userCenterBean = this.presenter.getViewModel().getUserCenterBean();
                if (userCenterBean.getDrawFootArchUrl().equals("/") || userCenterBean.getFootArchClickType() == 0) {
                    return;
                }
                if (userCenterBean.getFootArchClickType() == 1) {
                    showFootArchPopup(getBinding().llGift, userCenterBean);
                    return;
                } else if (userCenterBean.getFootArchClickType() == 2) {
                    this.presenter.getViewModel().openDrawFootArch(this.context, userCenterBean);
                    return;
                } else {
                    return;
                }
            case R.id.rel_enterprise:
                NavigationHelper.openPayPage(getContext(), UrlConfig.shopBaseUrl, "#/enterpriseAccountAdd?");
                return;
            case R.id.relMyDevice:
                startActivity(new Intent(this.context, MyDevicesActivity.class));
                return;
            case R.id.relMyLiving:
                // The push URL and room id come from the shared MyApplication.livePush object and
                // reach the camera screen as the livepushurl and authroomid extras.
                String pushUrl = MyApplication.livePush.getPushUrl();
                String id = MyApplication.livePush.getId();
                Intent intent = new Intent(this.context, CameraPushMainActivity.class);
                intent.putExtra("livepushurl", pushUrl);
                intent.putExtra("authroomid", id);
                startActivity(intent);
                return;
            case R.id.relMyOrder:
                // The order page uses the absolute shopUrl rather than shopBaseUrl, with an empty
                // title.
                NavigationHelper.openShopWebPageTitled(this.context, UrlConfig.shopUrl + "#/personalized?current=2", "");
                return;
            case R.id.relMySettings:
                startActivity(new Intent(this.context, SettingsActivity.class));
                return;
            case R.id.tvFansList:
                startActivity(new Intent(this.context, FansListActivity.class));
                return;
            default:
                return;
        }
    }

    /**
     * Every view set here sends its taps to onClick, which dispatches on the view id.
     */
    private void initClickListeners() {
        getBinding().linearCTID.setOnClickListener(this);
        getBinding().tvFansList.setOnClickListener(this);
        getBinding().relEnterprise.setOnClickListener(this);
        getBinding().relMyDevice.setOnClickListener(this);
        getBinding().relMyOrder.setOnClickListener(this);
        getBinding().tvFansList.setOnClickListener(this);
        getBinding().relMySettings.setOnClickListener(this);
        getBinding().relMyLiving.setOnClickListener(this);
        getBinding().llGift.setOnClickListener(this);
    }

    /**
     * The avatar is reloaded from preferences on every resume, so a changed avatar shows when the
     * user returns to this screen.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        ImageLoader2.loadImage(getBinding().circleImageView, (String) PreferenceUtils.getPref(this.context, "avatar", ""));
    }

    private void showFootArchPopup(View view, UserCenterBean userCenterBean) {
        // The helper is final so that the close listener below can dismiss this same popup.
        final PopupHelper popupHelper = new PopupHelper(this.context, R.layout.popup_get_foot_arch, true);
        popupHelper.setAnimStyle(16973828);
        popupHelper.showAtLocation(view, 17);
        ImageView imageView = (ImageView) popupHelper.findView(R.id.image_footArch_show_bg);
        popupHelper.findView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View closeView) {
                popupHelper.dismiss();
            }
        });
        // The image is loaded after the popup is shown, from the bean's frame image URL.
        ImageLoader2.loadImage(imageView, userCenterBean.getFootArchFrameImg());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops the delayed load from running after the fragment is
        // destroyed.
        this.handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the binding can be changed directly; "refreshIntegral"
     * reloads account data and "pushUrlState" reveals the live push row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyEvent myEvent) {
        String type = myEvent.getType();
        if ("refreshIntegral".equals(type)) {
            this.presenter.loadUserCenter();
        }
        if ("pushUrlState".equals(type)) {
            getBinding().relMyLiving.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds each ShoppingGridBean's icon resource and title into the item_grid_shop row views.
     */
    private class ShoppingGridAdapter extends BaseListAdapter<ShoppingGridBean> {
        public ShoppingGridAdapter(Context context, List<ShoppingGridBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ItemHolder itemHolder, ShoppingGridBean shoppingGridBean) {
            ((ImageView) itemHolder.getView(R.id.ivIcon)).setImageResource(shoppingGridBean.getIconRes());
            ((TextView) itemHolder.getView(R.id.tvTitle)).setText(shoppingGridBean.getTitle());
        }
    }
}
