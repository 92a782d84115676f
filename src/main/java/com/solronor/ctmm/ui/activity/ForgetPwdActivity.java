/*
 * Password-reset screen: the send-code button asks the presenter for a verification code for a
 * valid phone number, and submit checks phone, code and password before calling
 * presenter.updatePassword. A checkbox switches the password field between visible and masked
 * text. The presenter is built in createPresenter with a CountdownPresenter2 view model that is
 * bound to this layout.
 */
package com.solronor.ctmm.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.AbstractLoginBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter2.CountdownPresenter2;
import com.solronor.ctmm.presenter.AccountPresenter;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.StringMatchUtils;

/**
 * 忘记密码
 *
 */
public class ForgetPwdActivity extends BaseActivity<AbstractLoginBinding> implements View.OnClickListener {
    private AccountPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        // presenter is dereferenced here, so createPresenter must already have created it.
        presenter.getViewModel().setBinding(getBinding());
        initToolbar(getBinding().toolbar, "");
        getBinding().sendCodeButton.setOnClickListener(this);

        getBinding().visiblePwdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked shows the password as visible text; unchecked restores the masked
                // password input type.
                if (isChecked){
                    //设置EditText文本为可见的
                    getBinding().loginPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else{
                    //设置EditText文本为隐藏的
                    getBinding().loginPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        getBinding().submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = getBinding().loginNameEdit.getText().toString();
                String code = getBinding().verCodeEdit.getText().toString();
                String password = getBinding().loginPwdEdit.getText().toString();
                // Checks run in order and stop at the first failure with its own toast: empty
                // phone, bad phone format, empty code, empty password, then a password shorter
                // than 6 characters. Only input that passes all of them reaches updatePassword.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showResToast(R.string.phone_empty);
                    return;
                }
                if(!StringMatchUtils.matchesBlank(phone)){
                    ToastUtils.showResToast(R.string.phone_not_format);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showResToast(R.string.code_empty);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showResToast(R.string.pwd_empty);
                    return;
                }

                if (password.length() < 6) {
                    ToastUtils.showResToast(R.string.pwd_length_tips);
                    return;
                }
                presenter.updatePassword(phone, password, code);
            }
        });
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // Builds the presenter once and returns the same instance on later calls.
        if (presenter == null) {
            presenter = new AccountPresenter(this, new CountdownPresenter2());
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; only btnSendCode is handled, and it requests a code
        // only for a non-empty phone number that passes StringMatchUtils.matchesBlank.
        switch (v.getId()) {
            case R.id.btnSendCode:
                String phone = getBinding().loginNameEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showResToast(R.string.phone_empty);
                }else if(StringMatchUtils.matchesBlank(phone)){
                    presenter.sendCheckCode(phone,"");
                }else{
                    ToastUtils.showResToast(R.string.phone_not_format);
                }
                break;
        }
    }

}
