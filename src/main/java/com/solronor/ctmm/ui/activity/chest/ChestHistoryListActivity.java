/*
 * Shows a sub-account's chest history under an editable profile header. The "subaccountCode" extra
 * drives both the history load and the user load. The presenter's view model is swapped for a
 * ChestHistoryPresenter2, whose loaded user is read back when the edit switch toggles. Turning the
 * switch on unlocks the inputs. Turning it off locks them and submits; any validation failure
 * turns the switch back on and unlocks the inputs again. A valid form is saved through
 * presenter.saveUser.
 */
package com.solronor.ctmm.ui.activity.chest;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.EditProfileBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.UserPresenter;
import com.solronor.ctmm.presenter2.ChestHistoryPresenter2;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.galvovan.mvpvmlib.base.BasePresenter;

/**
 * 历史测量记录：用户信息编辑
 */
public class ChestHistoryListActivity extends BaseActivity<EditProfileBinding> {

    private UserPresenter presenter;
    private Context context;
    private UserBean user;
    private String subaccountCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chest_history_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This binding goes to the view model made in createPresenter, which is also the one bound
        // as editViewModel before the swap below.
        presenter.getViewModel().setBinding(getBinding());
        getBinding().setEditUser(presenter);
        getBinding().setEditViewModel(presenter.getViewModel());
        // Replaces the view model with a fresh ChestHistoryPresenter2 on the same binding before
        // the loads start; the switch listener casts getViewModel() back to this type to read the
        // user.
        presenter.setViewModel(new ChestHistoryPresenter2(getBinding()));
        subaccountCode = getIntent().getStringExtra("subaccountCode");
        presenter.loadChestHistory(subaccountCode);
        presenter.loadUser(subaccountCode);
        context = this;
        initToolbar(getBinding().toolbar,"历史测量记录");
        getBinding().switchUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Until the user has loaded, toggling changes only the switch and nothing else.
                user = ((ChestHistoryPresenter2)presenter.getViewModel()).getUser();
                if(user==null) {
                    return;
                }
                String name = user.getUserName();
                getBinding().tvNickName.setText(name + "的数据");
                if(isChecked){
                    setInputEnabled(true);
                    getBinding().etNickName.setText(name);
                }else{
                    setInputEnabled(false);
                    // A failed submit calls setChecked(true), which fires this listener again with
                    // isChecked true and unlocks the fields.
                    submit();
                    // Read again after submit, which may have set a new name on the user.
                    name = user.getUserName();
                    // Only when the save path left the switch off is the field cut to at most four
                    // characters; for example, "Alexander" becomes "Alex".
                    if(!getBinding().switchUpdate.isChecked()){
                        getBinding().etNickName.setText(name.substring(0,name.length()<4?name.length():4));
                    }
                }
            }
        });
        // Inputs start locked until the switch is turned on.
        setInputEnabled(false);

    }

    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null){
            presenter = new UserPresenter(this,new ChestHistoryPresenter2(getBinding()));
        }
        return presenter;
    }

    /**
     * 性别转换成数字
     */
    private String converSex(String sex){
        // Any other label text maps to "3", which submit treats as no sex chosen.
        if(sex.equals("男")){
            return "1";
        }
        if(sex.equals("女")){
            return "2";
        }
        return "3";
    }


    /**
     * 输入框是否可编辑
     */
    private void setInputEnabled(boolean flag){
        if(flag){
            // When unlocking, each field's cursor is moved to the end of its text.
            int selectionStart = getBinding().etNickName.getText().toString().length();
            getBinding().etNickName.setSelection(selectionStart);
            getBinding().etWeight.setSelection(getBinding().etWeight.getText().toString().length());
            getBinding().etAge.setSelection(getBinding().etAge.getText().toString().length());
            getBinding().etHeight.setSelection(getBinding().etHeight.getText().toString().length());
        }
        getBinding().etNickName.setEnabled(flag);
        getBinding().etWeight.setEnabled(flag);
        getBinding().etAge.setEnabled(flag);
        getBinding().etHeight.setEnabled(flag);
        getBinding().etNickName.setFocusable(flag);
        getBinding().etWeight.setFocusable(flag);
        getBinding().etAge.setFocusable(flag);
        getBinding().etHeight.setFocusable(flag);
        getBinding().etNickName.setFocusableInTouchMode(flag);
        getBinding().etWeight.setFocusableInTouchMode(flag);
        getBinding().etAge.setFocusableInTouchMode(flag);
        getBinding().etHeight.setFocusableInTouchMode(flag);

        // The sex label can be tapped only while editing.
        getBinding().tvSex.setClickable(flag);
        getBinding().tvSex.setEnabled(flag);
    }

    /**
     * 格式化输入的数值，为空或格式不正确时返回"0"
     */
    private String normalizeWeight(String str) {
        // Null or empty input and input with a leading or trailing dot give "0"; for example, ".5"
        // and "5." both become "0", which submit then rejects as empty.
        if (ClipboardUtils.isNullOrEmpty(str)) {
            return "0";
        }
        if(str.startsWith(".") || str.endsWith(".") || ".".equals(str)){
            return "0";
        }
        float num = Float.valueOf(str);
        String weight = NumberFormatHelper.formatOneDecimal(num);
        return weight;
    }

    /**
     * 数据提交
     */
    private void submit() {
        String nickname = getBinding().etNickName.getText().toString();
        String w = getBinding().etWeight.getText().toString();
        String hi = getBinding().etHeight.getText().toString();
        String age = getBinding().etAge.getText().toString();
        String weight = normalizeWeight(w);
        // Height goes through the same normaliser as weight.
        String height = normalizeWeight(hi);
        // Checks run in this order: nickname, weight, height, age, sex. Each failure unlocks the
        // inputs, turns the switch back on, shows a toast and stops.
        if(ClipboardUtils.isNullOrEmpty(nickname)){
            setInputEnabled(true);
            getBinding().switchUpdate.setChecked(true);
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.nickname_empty));
            return;
        }
        // Weight must be non-zero and at most 200; for example, "250" gets the normal-weight
        // message and "0" gets the empty message.
        if(ClipboardUtils.isNullOrEmpty(weight) || Float.valueOf(weight) == 0){
            setInputEnabled(true);
            getBinding().switchUpdate.setChecked(true);
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.weigth_empty));
            return;
        } else{
            if(Float.valueOf(weight) > 200){
                setInputEnabled(true);
                getBinding().switchUpdate.setChecked(true);
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_weight));
                return;
            }
        }
        if(ClipboardUtils.isNullOrEmpty(height) || Float.valueOf(height) == 0){
            setInputEnabled(true);
            getBinding().switchUpdate.setChecked(true);
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.height_empty));
            return;
        } else{
            // Height is capped at 250, following the same pattern as weight.
            if(Float.valueOf(height) > 250){
                setInputEnabled(true);
                getBinding().switchUpdate.setChecked(true);
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_height));
                return;
            }
        }
        // Age only has to be non-empty and non-zero here.
        if(ClipboardUtils.isNullOrEmpty(age) || Float.valueOf(age) == 0){
            setInputEnabled(true);
            getBinding().switchUpdate.setChecked(true);
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.age_empty));
            return;
        }
        String sex = getBinding().tvSex.getText().toString();
        sex = converSex(sex);
        if("3".equals(sex)){
            setInputEnabled(true);
            getBinding().switchUpdate.setChecked(true);
            ToastUtils.showShortToast("请选择性别");
            return;
        }
        // Writes into the user fetched by the switch listener just before submit was called, so
        // submit relies on that listener having set it.
        user.setSex(sex);
        user.setUserName(nickname);
        user.setWeight(Float.valueOf(weight));
        user.setAge(Integer.valueOf(age));
        user.setHeight(Float.valueOf(height));
        user.setSubaccountCode(user.getSubaccountCode());
        // Reached only when every check above has passed.
        presenter.saveUser(user);
    }
}
