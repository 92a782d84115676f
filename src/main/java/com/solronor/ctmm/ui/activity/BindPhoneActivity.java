/*
 * Collects a phone number and verification code and combines them with WeChat sign-in data taken
 * from Intent extras, then hands the result to LoginPresenter2. createPresenter builds the
 * presenter around a CountDownPresenter on the same binding, and initView then gives the
 * presenter's view model that binding, so initView depends on createPresenter having run first.
 * Clicks go through onClick: the send-code path validates the phone and requests a code, and the
 * submit path validates all fields, fills a UserBean and starts the WeChat login.
 */
package com.solronor.ctmm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.BaseLoginBinding;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.presenter.LoginPresenter2;
import com.solronor.ctmm.presenter2.CountDownPresenter;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.StringMatchUtils;
import com.galvovan.mvpvmlib.base.BasePresenter;

public class BindPhoneActivity extends BaseActivity<BaseLoginBinding> implements View.OnClickListener {

    private Context context;
    private LoginPresenter2 presenter;
    /**
     * Created once in initView and reused on every submit, so each submit overwrites the same
     * instance.
     */
    private UserBean userBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        userBean = new UserBean();
        context = this;
        presenter.getViewModel().setBinding(getBinding());
        setupToolbar(getBinding().toolbar, "");
        getBinding().submitButton.setOnClickListener(this);
        getBinding().sendCodeButton.setOnClickListener(this);
        getBinding().passwordVisibleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checked shows the password as plain text; unchecked sets text class plus
                    // password variation, which masks it again.
                    getBinding().passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    getBinding().passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Lazy creation means repeated calls return the same presenter, which initView and onClick
        // both rely on.
        if (presenter == null) {
            presenter = new LoginPresenter2(this, new CountDownPresenter(getBinding()));
        }
        return presenter;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Empty input and badly formatted input each get their own toast; a code is requested
            // only after both checks pass.
            case R.id.btnSendCode:
                String phone = getBinding().loginNameEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showResToast(R.string.phone_empty);
                } else if (!StringMatchUtils.matchesBlank(phone)) {
                    ToastUtils.showResToast(R.string.phone_not_format);
                } else {
                    // "WB" is passed to the presenter as the code request's type.
                    presenter.sendCheckCode(phone, "WB");

                }
                break;
            case R.id.btnSumbit:

                // Repeats the phone checks of the send-code path and also requires a non-empty
                // verification code before any data is built.
                String Mobile = getBinding().loginNameEdit.getText().toString();
                String VerCode = getBinding().verCodeEdit.getText().toString();

                if (TextUtils.isEmpty(Mobile)) {
                    ToastUtils.showResToast(R.string.phone_empty);
                } else if (!StringMatchUtils.matchesBlank(Mobile)) {
                    ToastUtils.showResToast(R.string.phone_not_format);
                } else if (TextUtils.isEmpty(VerCode)) {
                    ToastUtils.showResToast(R.string.code_empty);
                } else {

                    // Extras are read at submit time; any that are missing come back null and are
                    // stored in the bean as null.
                    String isExist = getIntent().getStringExtra("isExist");
                    String nickname = getIntent().getStringExtra("nickname");
                    String sex = getIntent().getStringExtra("sex");
                    String wxUnionid = getIntent().getStringExtra("wxUnionid");
                    String avatar = getIntent().getStringExtra("avatar");
                    String imei = getIntent().getStringExtra("imei");

                    userBean.setMobile(Mobile);
                    userBean.setVerCode(VerCode);
                    userBean.setWxUnionid(wxUnionid);
                    userBean.setImei(imei);

                    // Only when isExist is "2" is a full profile sent, with type "I" and the
                    // WeChat avatar, nickname and sex.
                    if ("2".equals(isExist)) {
                        userBean.setType("I");
                        userBean.setAvatar(avatar);
                        userBean.setUserName(nickname);
                        // Sex is mapped to a code, e.g. "m" gives "1" and "f" gives "2", while
                        // anything else, including null, gives "3".
                        if("m".equals(sex)) {
                            userBean.setSex("1");
                        } else if("f".equals(sex)) {
                            userBean.setSex("2");
                        } else {
                            userBean.setSex("3");
                        }
                    } else {
                        // Any isExist other than "2", including null, sends type "U" with only
                        // phone, code, unionid and imei set.
                        userBean.setType("U");
                    }
                    presenter.wechatLogin(userBean);
                }
                break;
        }
    }
}
