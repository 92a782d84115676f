/*
 * Shows the foot-measurement detail page and decides at start-up which data the FootPresenter
 * loads, using the mmCode intent extra and static fields on MyApplication (lastKeyword, loginUser,
 * pushToken, orderNo, cityCode) as shared state. The presenter's view model gets this activity's
 * binding before any load call, so results are drawn into the same views. The buttons leave the
 * page either by posting EventBus events or by opening web pages. Before finishing, both the
 * toolbar arrow and the back key flag MyApplication for a reset when a search keyword is pending.
 */
package com.solronor.ctmm.ui.activity.foot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.FootDetailBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter2.FootDetailHelper;
import com.solronor.ctmm.presenter.FootPresenter;
import com.solronor.ctmm.entity.event.FootMainEvent;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.MainEvent;
import com.solronor.ctmm.entity.event.ShopWebEvent;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import com.galvovan.mvpvmlib.base.BasePresenter;

/**
 * 量脚详情
 */
public class FootDetailsActivity extends BaseActivity<FootDetailBinding> implements View.OnClickListener {

    private FootPresenter presenter;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_details;
    }

    @Override
    protected void initView(Bundle saveInstance) {
        context = this;
        // Posted first, before the toolbar and loads are set up, so FootMainEvent subscribers get
        // closeActivity as soon as this page starts.
        EventBus.getDefault().post(new FootMainEvent().withType("closeActivity"));
        initToolbar(getBinding().toolbar, "");
        // Must come before the load calls below, which run through the same presenter and fill
        // this binding.
        presenter.getViewModel().setBinding(getBinding());
        getBinding().btnMatchShoe.setOnClickListener(this);
        getBinding().btnIntoDetail.setOnClickListener(this);
        getBinding().btnShare.setOnClickListener(this);
        getBinding().linearFan.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius of 30 is in pixels, not dp, so the corner size on screen changes with
                // screen density.
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),30f);
            }
        });

        // Without clipping to the outline, the rounded rect would only shape the shadow, and
        // children would still draw into the square corners.
        getBinding().linearFan.setClipToOutline(true);

        // 按比例设置各列宽度
        setCellWidth(getBinding().tvType1,getBinding().tv1,3,19);
        // Each pair gives a label and its value one shared width so they line up; one group of
        // rows takes fractions of 19 and the other fractions of 14.
        setCellWidth(getBinding().tvType6,getBinding().tv6,5,19);
        setCellWidth(getBinding().tvType7,getBinding().tv7,3,19);
        setCellWidth(getBinding().tvType8,getBinding().tv8,5,19);
        setCellWidth(getBinding().tvType9,getBinding().tv9,3,19);
        setCellWidth(getBinding().tvType10,getBinding().tv10,2,14);
        setCellWidth(getBinding().tvType11,getBinding().tv11,4,14);
        setCellWidth(getBinding().tvType12,getBinding().tv12,2,14);
        setCellWidth(getBinding().tvType13,getBinding().tv13,4,14);
        setCellWidth(getBinding().tvType2,getBinding().tv2,2,14);
        setCellWidth(getBinding().tvType3,getBinding().tv3,5,19);
        setCellWidth(getBinding().tvType4,getBinding().tv4,5,19);
        setCellWidth(getBinding().tvType5,getBinding().tv5,5,19);

        // Exactly one load path runs. An mmCode extra wins, then a non-empty lastKeyword, then
        // loadFootStats when nobody is logged in. A logged-in user gets updateFoot when memberType
        // is "1" and loadShoeDetail otherwise, both keyed by the user code.
        if(!ClipboardUtils.isNullOrEmpty(getIntent().getStringExtra("mmCode"))){
            presenter.loadFootOrders();
        }else {
            if(!ClipboardUtils.isNullOrEmpty(MyApplication.lastKeyword)){
                presenter.updateFoot(MyApplication.lastKeyword);
            }else{
                if(MyApplication.loginUser == null){
                    presenter.loadFootStats();
                }else {
                    if("1".equals(MyApplication.loginUser.getMemberType())){
                        presenter.updateFoot(MyApplication.loginUser.getUserCode());
                    }else {
                        presenter.loadShoeDetail(MyApplication.loginUser.getUserCode());
                    }
                }
            }
        }

        // Runs independently of the branch above and needs both pushToken and lastKeyword, so it
        // is skipped when either is null or empty.
        if(!ClipboardUtils.isNullOrEmpty(MyApplication.pushToken) && !ClipboardUtils.isNullOrEmpty(MyApplication.lastKeyword)){
            presenter.checkMealSelect(MyApplication.pushToken,MyApplication.lastKeyword);
        }

        // A pending orderNo clears cityCode instead of passing it on. Only without an orderNo does
        // a non-empty cityCode go to removeFoot, and with neither value the shop web page is told
        // to reload.
        if(!ClipboardUtils.isNullOrEmpty(MyApplication.orderNo)){
            MyApplication.cityCode = "";
        }else {
            if(!ClipboardUtils.isNullOrEmpty(MyApplication.cityCode)){
                presenter.removeFoot(MyApplication.cityCode);
            }else {
                EventBus.getDefault().post(new ShopWebEvent().withType("reload"));
            }
        }

        // Banners load on every path, after the branch-specific calls.
        presenter.loadBanners();

        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same handling as onKeyDown, so keep the two in step: a pending search keyword is
                // cleared and needReset set to "1" before leaving.
                if(!ClipboardUtils.isNullOrEmpty(MyApplication.searchKeyword)){
                    MyApplication.needReset = "1";
                    MyApplication.searchKeyword = "";
                }

                finish();
            }
        });
    }

    private void setCellWidth(TextView tvLeft, TextView tvRight, int ratioLeft, int ratioRight){
        // Usable width is the screen width minus 70dp converted to pixels.
        int width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(70.0F);
        ViewGroup.LayoutParams params = tvLeft.getLayoutParams();
        // Integer division runs before the multiply, so the result rounds down. With 870 px usable
        // and a ratio of 3/19, 870/19 = 45 and 45*3 = 135 px.
        width = ((width /ratioRight)*ratioLeft);
        params.width = width;

        tvLeft.setLayoutParams(params);

        params = tvRight.getLayoutParams();
        params.width = width;
        tvRight.setLayoutParams(params);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Built once and reused. initView dereferences presenter with no null check, so it relies
        // on this field already being set.
        if (presenter == null) {
            presenter = new FootPresenter(this,new FootDetailHelper(getBinding()));
        }
        return presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the selection and location globals, the current user and the retaken record's
        // mmCode, then opens a fresh copy of this page in place of this one.
        if (requestCode == 1212) {
            // 重置数据后重新打开本页
            MyApplication.selectedIndex = -1;
            MyApplication.retakenValue = -1;
            MyApplication.retakenInstepHigh = -1;

            MyApplication.currentUser = null;
            MyApplication.shareUrl = "";
            // The fresh copy is started without an mmCode extra, so its initView skips the
            // order-loading branch and picks its load path from the globals just reset. Finishing
            // this instance keeps the two from stacking.
            startActivity(new Intent(getContext(),FootDetailsActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnMatchShoe:
                // finish is called before the events are posted. The MainEvent with index "0" goes
                // first, then the HomeEvent and the MainEvent of type
                // footDetailActivityToHomeShoe.
                finish();
                EventBus.getDefault().post(new MainEvent().withIndex("0"));
                EventBus.getDefault().post(new HomeEvent().withType("footDetailActivityToHomeShoe"));
                EventBus.getDefault().post(new MainEvent().withType("footDetailActivityToHomeShoe"));
                break;
            case R.id.btnShare:
                // Uses the Context saved in initView. The share route is added to shopBaseUrl as a
                // hash path, while the detail button uses shopUrl.
                NavigationHelper.openPayPage(context,UrlConfig.shopBaseUrl,"#/shareDetails?");
                break;
            case R.id.btnIntoDetail:
                NavigationHelper.openShopWebPageTitled(context,UrlConfig.shopUrl+"#/personalized","");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here by returning true; every other key goes to the
        // default handling.
        if(keyCode  == KeyEvent.KEYCODE_BACK){
            if(!ClipboardUtils.isNullOrEmpty(MyApplication.searchKeyword)){
                MyApplication.needReset = "1";
                MyApplication.searchKeyword = "";
            }

            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
