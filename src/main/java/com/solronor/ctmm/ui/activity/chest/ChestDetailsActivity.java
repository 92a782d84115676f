/*
 * Shows a chest measurement detail, either for a user passed in the intent or for the logged-in
 * account. The "userBean" extra selects which: member type "1" loads that user's history by code,
 * and anything else loads the latest measurement, with the name and avatar taken from preferences.
 * The "position" and "isShowHistory" extras set the displayed index and the visibility of the
 * history icon. The toolbar back arrow and the hardware back key share one exit path, which posts
 * two finish events when MyApplication.searchKeyword is set. The history icon opens
 * ChestHistoryDataActivity for the same user.
 */
package com.solronor.ctmm.ui.activity.chest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.ActivityChestDetailsBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.ChestHistoryPresenter;
import com.solronor.ctmm.presenter2.ChestPresenter;
import com.solronor.ctmm.entity.event.DeviceEvent;
import com.solronor.ctmm.entity.event.MeasureEvent;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.galvovan.mvpvmlib.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 测量详情展示（历史记录，最新）
 */
public class ChestDetailsActivity extends BaseActivity<ActivityChestDetailsBinding> {

    private ChestHistoryPresenter presenter;
    private Context context;
    private UserBean userBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chest_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        initToolbar(getBinding().toolbar,"");
        // The view model gets the binding before any load is started below.
        presenter.getViewModel().setBinding(getBinding());
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        // Defaults to 0 when the caller passes no position.
        int position = getIntent().getIntExtra("position",0);
        presenter.getViewModel().setPosition(position);
        // A null bean or any other member type falls through to the logged-in account's own data.
        if(userBean!=null && "1".equals(userBean.getMemberType())) {
            ImageLoader2.loadAvatar(getBinding().circleImageView,userBean.getAvatar());
            getBinding().tvNickName.setText(userBean.getUserName());
            // The subaccount code is preferred; for example, an empty subaccount with user code
            // "U1" loads "U1".
            String userCode = ClipboardUtils.isNullOrEmpty(userBean.getSubaccountCode())?userBean.getUserCode():userBean.getSubaccountCode();
            presenter.loadChestHistory(userCode);
        } else{
            String nickname = (String) PreferenceUtils.getPref(context, "nickname", "");
            String avatar =  (String) PreferenceUtils.getPref(context, "avatar", "");
            ImageLoader2.loadAvatar(getBinding().circleImageView,avatar);
            getBinding().tvNickName.setText(nickname);
            presenter.loadLatestChest();
        }


        boolean isShowHistory = getIntent().getBooleanExtra("isShowHistory",false);
        // INVISIBLE rather than GONE, so the icon's space in the layout is kept.
        getBinding().ivHistory.setVisibility(isShowHistory?View.VISIBLE:View.INVISIBLE);

        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra finish events are posted only when a search keyword is set; otherwise
                // only this screen closes.
                if(!ClipboardUtils.isNullOrEmpty(MyApplication.searchKeyword)){
                    EventBus.getDefault().post(new MeasureEvent().withType("webFinishActivity"));
                    EventBus.getDefault().post(new DeviceEvent().withType("finishActivity"));
                }
                finish();
            }
        });
    }


    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null){
            presenter = new ChestHistoryPresenter(this,new ChestPresenter(getBinding()));
        }
        return presenter;
    }


    /**
     * Passes the same bean (possibly null) with "show" false, so the history screen does not open
     * its popup.
     */
    public void onHistoryClick(View view){
        Intent intent = new Intent(context,ChestHistoryDataActivity.class);
        intent.putExtra("userInfoBean",userBean);
        intent.putExtra("show",false);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the toolbar navigation handler; returning true consumes the key, so the default
        // back handling does not run a second time.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(!ClipboardUtils.isNullOrEmpty(MyApplication.searchKeyword)){
                EventBus.getDefault().post(new MeasureEvent().withType("webFinishActivity"));
                EventBus.getDefault().post(new DeviceEvent().withType("finishActivity"));
            }
            finish();
            return true;
        }
        // Other key codes go on to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
