/*
 * Shows a user profile form (nickname, weight, height, age, sex) beside the measurement history,
 * with a switch that toggles editing. SubHistoryPresenter does the saving, while a
 * FootHistoryPresenter view model holds the current user and sends history saves back through a
 * callback. Turning the switch on unlocks the fields. Turning it off locks them, checks each field
 * in turn and saves the edited user, or turns the switch back on with a toast at the first bad
 * field. The user field is filled from the view model only inside the switch listener, and
 * validateAndSave depends on that.
 */
package com.solronor.ctmm.ui.activity.foot;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.UserInfoBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter2.FootHistoryPresenter;
import com.solronor.ctmm.presenter.SubHistoryPresenter;
import com.solronor.ctmm.entity.model.SubHistoryBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;

import com.galvovan.mvpvmlib.base.BasePresenter;

/**
 * 脚量历史记录
 */
public class FootHistoryActivity extends BaseActivity<UserInfoBinding> {

    /**
     * Taken from the view model each time the switch changes. validateAndSave writes into this
     * same object, so it must be set before that call.
     */
    UserBean user;
    private Context context;
    private SubHistoryPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_history;
    }

    @Override
    protected void initView(Bundle saveInstance) {
        presenter.getViewModel().setBinding(getBinding());
        getBinding().setUserViewModel(presenter);
        getBinding().setItemViewModel(presenter.getViewModel());
        presenter.setViewModel(new FootHistoryPresenter(getBinding()));

        context = this;
        initToolbar(getBinding().toolbar,"历史测量记录");

        getBinding().switchUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FootHistoryPresenter viewModel = (FootHistoryPresenter)presenter.getViewModel();
                user = viewModel.getUser();
                // With no loaded user there is nothing to edit or save, so the toggle only changes
                // its own state.
                if(user == null)
                    return;
                String userName = user.getUserName();

                if(isChecked){
                    setInputEnabled(true);
                    // Editing starts from the full stored name, undoing the four-character
                    // shortening applied when the switch was last turned off.
                    getBinding().etNickName.setText(userName);
                }else {
                    // 验证
                    setInputEnabled(false);

                    // A failed check turns the switch back on. That re-enters this listener with
                    // isChecked true, refilling the nickname from the user, and the truncation
                    // below is then skipped.
                    validateAndSave();
                    if(getBinding().switchUpdate.isChecked())
                        return;
                    // 限制四字
                    userName = user.getUserName();
                    // Only the displayed text is shortened, while the user keeps the full nickname
                    // set in validateAndSave. "Alexander" shows as "Alex", and a three-letter name
                    // shows whole.
                    getBinding().etNickName.setText(userName.substring(0,userName.length() < 4 ? userName.length():4));
                }
            }
        });

        // The fields start locked until the switch is turned on.
        setInputEnabled(false);

        presenter.getViewModel().setCallback(new FootHistoryPresenter.FootHistoryCallback() {
            @Override
            public void saveHistory(SubHistoryBean.SubHistory.History history) {
                // The view model reports history items through this callback, and saving is handed
                // to the activity's presenter.
                presenter.saveHistory(history);
            }
        });
    }

    /**
     * 输入框可编辑
     */
    private void setInputEnabled(boolean enable){
        if(enable) {
            // Enabling moves each cursor to the end of its current text, so typing appends.
            getBinding().etNickName.setSelection(getBinding().etNickName.getText().toString().length());
            getBinding().etWeight.setSelection(getBinding().etWeight.getText().toString().length());
            getBinding().etAge.setSelection(getBinding().etAge.getText().toString().length());
            getBinding().etHeight.setSelection(getBinding().etHeight.getText().toString().length());
        }

        getBinding().etNickName.setEnabled(enable);
        getBinding().etWeight.setEnabled(enable);
        getBinding().etAge.setEnabled(enable);
        getBinding().etHeight.setEnabled(enable);

        // Turning off focus as well as input stops locked fields from taking focus on touch.
        getBinding().etNickName.setFocusable(enable);
        getBinding().etWeight.setFocusable(enable);
        getBinding().etAge.setFocusable(enable);
        getBinding().etHeight.setFocusable(enable);

        getBinding().etNickName.setFocusableInTouchMode(enable);
        getBinding().etWeight.setFocusableInTouchMode(enable);
        getBinding().etAge.setFocusableInTouchMode(enable);
        getBinding().etHeight.setFocusableInTouchMode(enable);

        // The sex label is toggled with the text fields, so it can only be tapped while editing.
        getBinding().tvSex.setClickable(enable);
        getBinding().tvSex.setEnabled(enable);
    }

    /**
     * 性别值转换
     */
    private String convertSex(String sex){
        // "3" stands for any text other than the two known labels, and validateAndSave rejects it
        // as no sex chosen.
        String strSex = "3";
        if(sex.equals("男"))
            strSex = "1";
        else if(sex.equals("女"))
            strSex = "2";

        return strSex;
    }

    /**
     * 格式化数值
     */
    private String formatNumber(String strWeight){
        // Empty input, or a value that starts or ends with a dot such as "65." or ".5", becomes
        // "0", which the callers then reject as missing. Any other value is reformatted to one
        // decimal place.
        if(ClipboardUtils.isNullOrEmpty(strWeight))
            strWeight = "0";
        else if(strWeight.startsWith(".") || strWeight.endsWith(".") || ".".equals(strWeight))
            strWeight = "0";
        else
            strWeight = NumberFormatHelper.formatOneDecimal(Float.valueOf(strWeight));

        return strWeight;
    }

    /**
     * 输入框验证
     */
    private void validateAndSave(){
        String nickName = getBinding().etNickName.getText().toString();
        String strWeight = getBinding().etWeight.getText().toString();
        String strHeight = getBinding().etHeight.getText().toString();
        String strAge = getBinding().etAge.getText().toString();

        // Weight and height are normalised before checking, while age is checked as typed.
        strWeight = formatNumber(strWeight);
        strHeight = formatNumber(strHeight);

        // Checks run in a fixed order (nickname, weight, height, age, sex) and stop at the first
        // failure. Each failure reopens editing, turns the switch back on and shows a toast,
        // leaving the user unchanged.
        if(ClipboardUtils.isNullOrEmpty(nickName)){
            setInputEnabled(true);
            getBinding().switchUpdate.setChecked(true);
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.nickname_empty));
            return;
        }else if(ClipboardUtils.isNullOrEmpty(strWeight) || Float.valueOf(strWeight) == 0){
            setInputEnabled(true);
            getBinding().switchUpdate.setChecked(true);
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.weigth_empty));
            return;
        }else {
            // The upper bounds are strict: a weight of 200 passes and anything above it is
            // refused, and height uses 250 the same way.
            if(Float.valueOf(strWeight) > 200){
                setInputEnabled(true);
                getBinding().switchUpdate.setChecked(true);
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_weight));
                return;
            }
        }

        if(ClipboardUtils.isNullOrEmpty(strHeight) || Float.valueOf(strHeight) == 0){
            setInputEnabled(true);
            getBinding().switchUpdate.setChecked(true);
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.height_empty));
            return;
        }else{
            if(Float.valueOf(strHeight) > 250){
                setInputEnabled(true);
                getBinding().switchUpdate.setChecked(true);
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_height));
                return;
            }
        }

        // An age of "0" is treated like an empty field.
        if(ClipboardUtils.isNullOrEmpty(strAge) || Float.valueOf(strAge) == 0){
            setInputEnabled(true);
            getBinding().switchUpdate.setChecked(true);
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.age_empty));
            return;
        }

        String strSex = convertSex(getBinding().tvSex.getText().toString());
        if("3".equals(strSex)){
            setInputEnabled(true);
            getBinding().switchUpdate.setChecked(true);
            ToastUtils.showShortToast("请选择性别");
            return;
        }

        // Reached only when every check has passed. The values are written into the shared user
        // object, which is then sent to the presenter to save.
        user.setSex(strSex);
        user.setUserName(nickName);
        user.setWeight(Float.valueOf(strWeight));
        user.setAge(Integer.valueOf(strAge));
        user.setHeight(Float.valueOf(strHeight));
        user.setSubaccountCode(user.getSubaccountCode());

        presenter.saveUser(user);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Created once, with a FootHistoryPresenter on this binding; initView assumes it already
        // exists.
        if (presenter == null)
            presenter = new SubHistoryPresenter(this, new FootHistoryPresenter(getBinding()));
        return presenter;
    }
}
