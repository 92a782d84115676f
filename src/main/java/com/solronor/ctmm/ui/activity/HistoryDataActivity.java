/*
 * Shows a profile header and a history list, either for a member passed in by the caller or for
 * the current user from stored preferences. initView wires the binding to the HistoryPresenter and
 * its HistoryViewModel, fills the header, asks the presenter to load the matching list and may
 * post a confirmation popup. The toolbar's back arrow and the hardware back key share one exit
 * sequence: they set MyApplication.refreshFlag when a web measurement flag is set, post two
 * EventBus events and finish.
 */
package com.solronor.ctmm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.AbstractHistoryBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.HistoryPresenter;
import com.solronor.ctmm.presenter2.HistoryViewModel;
import com.solronor.ctmm.entity.event.DeviceEvent;
import com.solronor.ctmm.entity.event.MainEvent;
import com.solronor.ctmm.entity.event.MeasureEvent;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.widget.PopupHelper;
import com.galvovan.mvpvmlib.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

//历史数据
public class HistoryDataActivity extends BaseActivity<AbstractHistoryBinding> {

    /**
     * Created lazily in createPresenter; initView uses it directly, so it must already exist
     * there, otherwise getViewModel would throw NullPointerException.
     */
    private HistoryPresenter presenter;
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    private UserBean userBean;
    private Context context;
    /**
     * Read from the "show" extra with default false; the popup also needs MyApplication.popupFlag
     * to be empty.
     */
    private boolean showPopup;


    private void showExitPopup(View view) {

        PopupHelper popup = new PopupHelper(MyApplication.getAppContext(), R.layout.popup_shop);
        popup.setAnimStyle(android.R.style.Animation_Dialog);
        popup.showAtLocation(view, Gravity.CENTER);
        popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // Confirm closes the popup, posts a finishActivity DeviceEvent and a MainEvent with index
        // "1", then finishes; cancel only dismisses the popup.
        popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                EventBus.getDefault().post(new DeviceEvent().withType("finishActivity"));
                EventBus.getDefault().post(new MainEvent().withIndex("1"));
                finish();
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        initToolbar(getBinding().toolbar, "");
        getBinding().setPresenter(presenter);
        getBinding().setListModel(presenter.getViewModel());
        getBinding().recyclerView.setLayoutManager(layoutManager);
        presenter.getViewModel().setBinding(getBinding());


        userBean = (UserBean) getIntent().getSerializableExtra("userInfoBean");
        showPopup = getIntent().getBooleanExtra("show", false);
        // Only a UserBean whose member type is "1" takes the member branch; a missing bean or any
        // other type falls back to the stored profile.
        if (userBean != null && "1".equals(userBean.getMemberType())) {

            // Both branches use the same mapping: titleText gets the age, priceText the weight and
            // timeText the height.
            getBinding().titleText.setText(String.valueOf(userBean.getAge()));
            getBinding().nameText.setText(userBean.getUserName());
            getBinding().priceText.setText(String.valueOf(userBean.getWeight()));
            getBinding().timeText.setText(String.valueOf(userBean.getHeight()));
            ImageLoader2.loadAvatar(getBinding().avatarImage, userBean.getAvatar());

            // Keys the member's history by the user code, or by the sub-account code when the user
            // code is null or empty.
            presenter.loadHistoryList(true, ClipboardUtils.isNullOrEmpty(userBean.getUserCode()) ?
                    userBean.getSubaccountCode() : userBean.getUserCode());


        } else {

            // Defaults are "" for the name and avatar and "0" for the numbers, so a user with
            // nothing stored sees zeros rather than blank numeric fields.
            String loginName = (String) PreferenceUtils.getPref(context, "nickname", "");
            String avatar = (String) PreferenceUtils.getPref(context, "avatar", "");
            String weight = (String) PreferenceUtils.getPref(context, "weight", "0");
            String age = (String) PreferenceUtils.getPref(context, "age", "0");
            String height = (String) PreferenceUtils.getPref(context, "height", "0");

            getBinding().nameText.setText(loginName);
            getBinding().priceText.setText(weight);
            getBinding().titleText.setText(age);
            getBinding().timeText.setText(height);
            ImageLoader2.loadAvatar(getBinding().avatarImage, avatar);


            presenter.loadAllHistory(true);

        }

        // 显示弹窗
        if (showPopup && ClipboardUtils.isNullOrEmpty(MyApplication.popupFlag)) {
            // The posted runnable runs later on the UI thread, and webMeasureFlag is tested only
            // then, so a flag set before it runs still suppresses the popup.
            findViewById(R.id.tvHeight).post(new Runnable() {
                @Override
                public void run() {
                    if (ClipboardUtils.isNullOrEmpty(MyApplication.webMeasureFlag)) {
                        showExitPopup(findViewById(R.id.tvHeight));
                    }
                }
            });
        }


        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshFlag becomes "1" only when webMeasureFlag is non-empty; the two close
                // events are posted in either case.
                if (!ClipboardUtils.isNullOrEmpty(MyApplication.webMeasureFlag)) {
                    MyApplication.refreshFlag = "1";
                }
                EventBus.getDefault().post(new MeasureEvent().withType("webFinishActivity"));
                EventBus.getDefault().post(new DeviceEvent().withType("finishActivity"));
                finish();


            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new HistoryPresenter(this, new HistoryViewModel(getBinding()));
        }
        return presenter;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key code, so no key event reaches the default handling; only the
        // back key runs the exit sequence.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ClipboardUtils.isNullOrEmpty(MyApplication.webMeasureFlag)) {
                MyApplication.refreshFlag = "1";
            }
            EventBus.getDefault().post(new MeasureEvent().withType("webFinishActivity"));
            EventBus.getDefault().post(new DeviceEvent().withType("finishActivity"));
            finish();
        }
        return true;
    }


}
