/*
 * Shows a profile header (age, name, weight, height and avatar) above a list of chest
 * measurements. If the "userInfoBean" extra has member type "1", the header and list come from
 * that bean and its code. Otherwise they come from preferences and the latest list is loaded. When
 * "show" is true, a centred dialog opens once the layout is ready. Its confirm button posts a
 * finish event and a MainEvent with index "1", then closes this screen.
 */
package com.solronor.ctmm.ui.activity.chest;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.ProfileHeaderBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.ChestDetailPresenter;
import com.solronor.ctmm.presenter2.ChestHistoryPresenter;
import com.solronor.ctmm.entity.event.DeviceEvent;
import com.solronor.ctmm.entity.event.MainEvent;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.widget.PopupHelper;
import com.galvovan.mvpvmlib.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 胸围测量数据展示（历史记录）
 */
public class ChestHistoryDataActivity extends BaseActivity<ProfileHeaderBinding> {

    private ChestDetailPresenter presenter;
    private UserBean userInfo;
    /**
     * Built when the field is initialised and attached to the recycler view in initData.
     */
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    private boolean show;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chest_history_data;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initToolbar(getBinding().toolbar,"");
        getBinding().setUserInfo(presenter);
        getBinding().setChestViewModel(presenter.getViewModel());
        getBinding().recyclerView.setLayoutManager(layoutManager);
        // The binding is handed to the view model before fillUserInfo starts a load.
        presenter.getViewModel().setBinding(getBinding());
        userInfo = (UserBean) getIntent().getSerializableExtra("userInfoBean");
        show = getIntent().getBooleanExtra("show",false);
        fillUserInfo();
        if(show){
            // Posting defers the popup until the anchor view is attached, because a popup shown
            // directly in initData would run before the window exists.
            findViewById(R.id.tvHeight).post(new Runnable() {
                @Override
                public void run() {
                    showPopup(findViewById(R.id.tvHeight));
                }
            });
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null){
            presenter = new ChestDetailPresenter(this,new ChestHistoryPresenter(getBinding()));
        }
        return presenter;
    }

    /**
     * 居中弹出提示窗口
     * @param v 展示位
     */
    private void showPopup(final View v){
        // The popup is built from the application context.
        final PopupHelper popupHelper = new PopupHelper(MyApplication.getAppContext(), R.layout.popup_shop);
        popupHelper.setAnimStyle(android.R.style.Animation_Dialog);
        popupHelper.showAtLocation(v,Gravity.CENTER);
        // Cancel only dismisses the popup and leaves this screen open.
        popupHelper.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.dismiss();
            }
        });
        popupHelper.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.dismiss();
                // Confirm dismisses the popup first, then posts both events, then finishes.
                EventBus.getDefault().post(new DeviceEvent().withType("finishActivity"));
                EventBus.getDefault().post(new MainEvent().withIndex("1"));
                finish();
            }
        });
    }

    private void fillUserInfo(){
        // A null bean or any member type other than "1" uses the logged-in account's stored
        // profile.
        if(userInfo!=null && "1".equals(userInfo.getMemberType())) {
            getBinding().tvAge.setText(String.valueOf(userInfo.getAge()));
            getBinding().tvUserName.setText(userInfo.getUserName());
            getBinding().tvWeight.setText(String.valueOf(userInfo.getWeight()));
            getBinding().tvHeight.setText(String.valueOf(userInfo.getHeight()));
            ImageLoader2.loadAvatar(getBinding().circleImageView,userInfo.getAvatar());
            // Here the user code is preferred and the subaccount code is used only when the user
            // code is empty; for example, user code "" with subaccount "S1" loads "S1".
            String subaccountCode = ClipboardUtils.isNullOrEmpty(userInfo.getUserCode())?userInfo.getSubaccountCode():userInfo.getUserCode();
            presenter.loadChestList(true,subaccountCode);
        }  else{
            // Stored numeric values default to "0", and the name and avatar default to an empty
            // string.
            String nickname = (String) PreferenceUtils.getPref("nickname", "");
            String avatar =  (String) PreferenceUtils.getPref("avatar", "");
            String weight =  (String) PreferenceUtils.getPref("weight", "0");
            String age =  (String) PreferenceUtils.getPref("age", "0");
            String height =  (String) PreferenceUtils.getPref("height", "0");
            getBinding().tvUserName.setText(nickname);
            getBinding().tvWeight.setText(weight);
            getBinding().tvAge.setText(age);
            getBinding().tvHeight.setText(height);
            ImageLoader2.loadAvatar(getBinding().circleImageView,avatar);
            presenter.loadLatestChestList(true);
        }
    }
}
