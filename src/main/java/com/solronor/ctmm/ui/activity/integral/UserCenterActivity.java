/*
 * Shows the personal and shop centre. A profile header is filled from stored preferences. A grid
 * of eight shop shortcuts opens order, favourites or refund web pages, or the shopping cart. Rows
 * handled in onClick open ranking, fans, devices, settings or the QR code. The presenter's view
 * model is bound first in initData. The avatar is reloaded in onResume, so an avatar changed on
 * another screen shows up on return.
 */
package com.solronor.ctmm.ui.activity.integral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.databinding.MyFragmentBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.UserCenterPresenter;
import com.solronor.ctmm.presenter2.IntegralPresenter2;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.ui.activity.MyDevicesActivity;
import com.solronor.ctmm.ui.activity.SettingsActivity;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.galvovan.mvpvmlib.base.BasePresenter;

import java.util.Arrays;
import java.util.List;

/**
 * 我的/商城
 */
public class UserCenterActivity extends BaseActivity<MyFragmentBinding> implements View.OnClickListener {
    private UserCenterPresenter presenter;
    private Context context;
    /**
     * The grid click switch maps positions 0 to 7 to these entries by index, so reordering labels
     * means changing the switch as well.
     */
    private List<String> menuItems = Arrays.asList(
            "待付款",
            "待发货",
            "待收货",
            "已完成",
            "我的订单",
            "我的收藏",
            "退款/售后",
            "购物车"
    );

    /**
     * All six views share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    private void bindClicks() {
        getBinding().linearCTID.setOnClickListener(this);
        getBinding().constraintLayoutRank.setOnClickListener(this);
        getBinding().tvFansList.setOnClickListener(this);
        getBinding().relMyDevice.setOnClickListener(this);
        getBinding().relMyLiving.setOnClickListener(this);
        getBinding().relMySettings.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        presenter.getViewModel().setBinding(getBinding());

        bindClicks();

        /**是否显示顶部布局、头像等*/
        boolean isVisibleTop = getIntent().getBooleanExtra("visibleTop", true);

        //设置Toolbar
        initToolbar(getBinding().toolbar, isVisibleTop?"":"魔豆专区");
        // visibleTop defaults to true. A caller passing false hides the header and the divider and
        // sets the toolbar title to "魔豆专区".
        getBinding().linearTopInfo.setVisibility(isVisibleTop ? View.VISIBLE : View.GONE);
        getBinding().viewLine.setVisibility(isVisibleTop ? View.VISIBLE : View.GONE);

        String nickName = (String) PreferenceUtils.getPref(context, "nickname", "");
        String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");

        getBinding().tvNickName.setText(nickName); //昵称
        getBinding().tvMermberCode.setText(memberCode); //用户ID

        UserCenterMenuAdapter gridAdapter = new UserCenterMenuAdapter(context, menuItems, R.layout.item_grid_shop);
        getBinding().shopGridView.setAdapter(gridAdapter);
        getBinding().shopGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 open order tabs 0 to 2. Position 3 (已完成) falls through to 4
                // (我的订单), so both open tab 3. Position 5 opens favourites, 6 opens tab 4 for
                // refunds, and 7 opens the shopping cart. Any other position does nothing.
                switch (position) {
                    case 0:
                        NavigationHelper.openPayPage(context, UrlConfig.shopBaseUrl, "#/orderlist?index=0");
                        break;
                    case 1:
                        NavigationHelper.openPayPage(context, UrlConfig.shopBaseUrl, "#/orderlist?index=1");
                        break;
                    case 2:
                        NavigationHelper.openPayPage(context, UrlConfig.shopBaseUrl, "#/orderlist?index=2");
                        break;
                    case 3:
                    case 4:
                        NavigationHelper.openPayPage(context, UrlConfig.shopBaseUrl, "#/orderlist?index=3");
                        break;
                    case 5:
                        NavigationHelper.openPayPage(context, UrlConfig.shopBaseUrl, "#/collect?");
                        break;
                    case 6:
                        NavigationHelper.openPayPage(context, UrlConfig.shopBaseUrl, "#/orderlist?index=4");
                        break;
                    case 7:
                        NavigationHelper.openShoppingCart(getContext());
                        break;
                }

            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null)
            presenter = new UserCenterPresenter(this, new IntegralPresenter2(getBinding()));
        return presenter;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        Intent intent;

        // relMyLiving and relMySettings both open SettingsActivity. linearCTID opens the QR code
        // with a null second argument. Ids not listed here fall out of the switch with no effect.
        switch (view.getId()) {
            case R.id.constraintLayoutRank://查看排行榜
                intent = new Intent(context, RankActivity.class);
                startActivity(intent);
                break;
            case R.id.tvFansList://我的粉丝
                intent = new Intent(context, FansListActivity.class);
                startActivity(intent);
                break;
            case R.id.relMyLiving://直播
                intent = new Intent(context, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.relMyDevice://我的设备
                intent = new Intent(context, MyDevicesActivity.class);
                startActivity(intent);
                break;
            case R.id.linearCTID:
                NavigationHelper.openQrCode(context, null);
                break;
            case R.id.relMySettings: //设置
                intent = new Intent(context, SettingsActivity.class);
                startActivity(intent);
                break;
        }
    }

    private class UserCenterMenuAdapter extends BaseListAdapter<String> {

        public UserCenterMenuAdapter(Context context, List<String> list, int layout) {
            super(context, list, layout);
        }

        @Override
        public void convert(ItemHolder itemHolder, String bean) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The avatar is reloaded on every resume, not only at start. This uses the context field
        // assigned in initData.
        String thumb = (String) PreferenceUtils.getPref(context, "avatar", "");
        ImageLoader2.loadImage(getBinding().circleImageView, thumb); //头像
    }
}
