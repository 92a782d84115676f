/*
 * Shows an authorization prompt built from the NotifyBean passed in the launching Intent under
 * "notifyBean"; confirming posts a MainEvent on the default EventBus and closes the screen. The
 * auth type picks which fields fill the views and which event is sent: "1" posts "authData" with
 * the user code, "2" posts "authScbData" with the subaccount and user codes. Any other type leaves
 * the layout's texts and gives confirm no listener, while cancel always just closes.
 */
package com.solronor.ctmm.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.ActivityAuthDataBinding;
import com.solronor.ctmm.entity.event.MainEvent;
import com.solronor.ctmm.entity.model.AuthDataBean;
import com.solronor.ctmm.entity.model.NotifyBean;
import com.galvovan.mvpvmlib.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class AuthDataActivity extends BaseActivity<ActivityAuthDataBinding> {

    /**
     * Held as a field so the confirm listeners can read the codes when clicked, after initView has
     * returned.
     */
    private AuthDataBean authData;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authdata;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // If the extra is absent, notifyBean is null and the next line throws, so callers must
        // always supply it.
        NotifyBean notifyBean = (NotifyBean) getIntent().getSerializableExtra("notifyBean");
        authData = notifyBean.getData();

        String authType = authData.getAuthType();

        // The two type checks are separate ifs, but a string equals at most one of "1" and "2", so
        // at most one branch runs.
        if ("1".equals(authType)) {
            getBinding().tvNickName.setText(authData.getUserName());
            getBinding().tvNickName2.setText(authData.getOtherName());
            getBinding().tvUserCode.setText(authData.getOtherCode());
            getBinding().tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The receiver tells requests apart by the type string, and only the user code
                    // travels with this one.
                    EventBus.getDefault().post(new MainEvent().withType("authData", authData.getUserCode()));
                    finish();
                }
            });
        }
        if ("2".equals(authType)) {
            getBinding().tvNickName.setText(authData.getUserName());
            getBinding().tvNickName2.setText(authData.getSubaccountName());
            getBinding().tvUserCode.setText(authData.getSubaccountCode());
            // Replaces the layout's default caption and question so the subaccount case shows its
            // own wording.
            getBinding().tvIdText.setText("超体ID为主账号应用.");
            getBinding().tvContent.setText("是否授权该项应用?");
            getBinding().tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subaccount code goes first, user code second, so receivers must read the
                    // arguments in that order.
                    EventBus.getDefault().post(new MainEvent().withType("authScbData", authData.getSubaccountCode(), authData.getUserCode()));
                    finish();
                }
            });
        }

        getBinding().tvCancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
