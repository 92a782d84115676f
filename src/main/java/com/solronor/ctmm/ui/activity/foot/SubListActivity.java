/*
 * Lets the user pick a sub-account to bind to the meal given by userMealCode, or create a new one.
 * Checking the checkbox opens a drop-down of the view model's users. Position 0 opens the create
 * form, and any other position opens a bind confirmation. Confirming calls the presenter, with
 * mealType from the Intent choosing which call. The create form checks name, age, weight, height
 * and sex, and only then passes a new UserBean to addSubaccount.
 */
package com.solronor.ctmm.ui.activity.foot;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.CheckBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.SubaccountPresenter;
import com.solronor.ctmm.presenter2.UserListPresenter3;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.WheelView;
import com.galvovan.mvpvmlib.base.BasePresenter;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * 用户列表。
 * 1.添加子账号
 * 2.绑定子账号到订单中
 */
public class SubListActivity extends BaseActivity<CheckBinding> {

    /**
     * Created once in createPresenter; initData reads its view model, so it must be set before
     * initData runs.
     */
    private SubaccountPresenter presenter;
    /**
     * Taken from the view model in initData; the popup adapter displays it, and item clicks read
     * from it by position.
     */
    private List<UserBean> users;
    private Context context;
    /**
     * Holds the most recent user-list popup; both the checkbox's uncheck branch and an item tap
     * dismiss it.
     */
    private PopupHelper popup;
    /**
     * Defaults to 1 when the Intent lacks it. A value of 1 binds through bindOrderCode and 2
     * through bindSubaccountAndOpen, and with 2 the create form also demands sex code 2. Other
     * values make confirmation bind nothing.
     */
    private int mealType;
    private String userMealCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = getActivity();
        /**
         * 初始化标题栏
         */
        initToolbar(getBinding().toolbar, "绑定套餐子账号");
        /**
         * 初始化列表
         */
        presenter.getViewModel().setBinding(getBinding());
        // The cast holds because createPresenter builds the view model as a UserListPresenter3.
        users = ((UserListPresenter3) presenter.getViewModel()).getUsers();

        mealType = getIntent().getIntExtra("mealType", 1);
        userMealCode = getActivity().getIntent().getStringExtra("userMealCode");
        /**
         * 添加新建账号
         */
        UserBean lastInfo = new UserBean();
        lastInfo.setUserName("创建用户子账号");
        // The placeholder carries only its label and no sub-account code.
        users.add(lastInfo);
        /**
         * 用户列表
         */
        getBinding().checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each check builds a fresh popup under the switch view; unchecking dismisses the
                // last one shown.
                if (isChecked) {
                    showUserPopup(findViewById(R.id.switch_bttton));
                } else {
                    popup.dismiss();
                }
            }
        });
    }

    /**
     * <p>
     * 显示用户列表
     */
    private void showUserPopup(View view) {

        popup = new PopupHelper(context, R.layout.popup_data);
        popup.setAnimStyle(android.R.style.Animation_Dialog);
        popup.showAsDropDown(view);
        // Keeps the checkbox in step with the popup by unchecking it on dismissal.
        popup.setDismissCallback(new PopupHelper.DismissCallback() {
            @Override
            public void onDismiss2() {
                getBinding().checkBox.setChecked(false);
            }
        });
        ListView listView = (ListView) popup.findView(R.id.listView);
        listView.setAdapter(new UserListAdapter(context, users, R.layout.item_list_user2));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list closes before either follow-up popup opens.
                popup.dismiss();
                // Row 0 is treated as the create-account row; the adapter also shows tvCopyData
                // only on row 0.
                if (position == 0) {
                    showCreateUserPopup(findViewById(R.id.toolbar));
                } else {
                    /**
                     * 绑定子账号
                     */
                    showBindConfirm(users.get(position));
                }
            }
        });

    }

    /**
     * Preselects the wheel item that matches sexView's text, with unmatched text landing on the
     * third item. On confirm, index 0 maps to boy, 1 to girl and 2 to unknown, and the result is
     * written back into sexView.
     */
    private void showSexPopup(View view, TextView sexView) {
        List<String> data = Arrays.asList(ResourceUtils.getString2(R.string.boy), ResourceUtils.getString2(R.string.girl), ResourceUtils.getString2(R.string.unknow));
        PopupHelper popupHelper = new PopupHelper(context, R.layout.popup_select_sex);
        popupHelper.setAnimStyle(android.R.style.Animation_InputMethod);
        WheelView wv_sex = (WheelView) popupHelper.findView(R.id.wheelView);
        String sexStr = sexView.getText().toString();
        if (sexStr.equals(ResourceUtils.getString2(R.string.boy))) {
            wv_sex.setSeletion(0);
        } else if (sexStr.equals(ResourceUtils.getString2(R.string.girl))) {
            wv_sex.setSeletion(1);
        } else {
            wv_sex.setSeletion(2);
        }
        wv_sex.setOffset(1);
        wv_sex.setItems(data);
        popupHelper.showAtLocation(view, Gravity.BOTTOM);
        popupHelper.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.dismiss();
            }
        });
        popupHelper.findView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.dismiss();
                sexView.setText(ResourceUtils.getString2(wv_sex.getSeletedIndex() == 2 ? R.string.unknow : (wv_sex.getSeletedIndex() == 0 ? R.string.boy : R.string.girl)));

            }
        });

    }

    private void showBindConfirm(UserBean user) {
        // Shows the chosen account's name in a centred confirmation; cancel only closes it.
        PopupHelper confirmBind = new PopupHelper(context, R.layout.popup_5, true);
        confirmBind.showAtLocation(findViewById(R.id.toolbar), Gravity.CENTER);
        confirmBind.setText(R.id.tvName, "【" + user.getUserName() + "】" + "为套餐用户？");
        confirmBind.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmBind.dismiss();
                /**
                 * mealType == 2 时子账号必须为女性
                 */
                if (mealType == 1) {
                    /**
                     * 绑定订单
                     */
                    presenter.bindOrderCode(userMealCode, user.getSubaccountCode());
                }
                // A refused account gets only the toast; nothing is sent, and the popup is already
                // closed.
                if (mealType == 2) {
                    /**
                     * 个人绑定子账号
                     */
                    if ("2".equals(user.getSex())) {
                        presenter.bindSubaccountAndOpen(userMealCode, user.getSubaccountCode(), null);
                    } else {
                        ToastUtils.showShortToast("必须绑定女性子账号！");
                    }
                }
            }
        });
        confirmBind.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmBind.dismiss();
            }
        });
    }

    /**
     * Maps the displayed text to the sex code stored on UserBean: 男 gives 1 and 女 gives 2.
     * Anything else, such as an empty or unknown label, gives 3, which the create form refuses.
     */
    private String sexToCode(String value) {
        if (value.equals("男")) {
            return "1";
        } else if (value.equals("女")) {
            return "2";
        }
        return "3";
    }

    /**
     * <p>
     * 显示创建子账号
     */
    private void showCreateUserPopup(View view) {
        /**
         * 创建子账号输入弹窗
         */
        PopupHelper popup = new PopupHelper(this.context, R.layout.popup_create_user);
        popup.setAnimStyle(android.R.style.Animation_Dialog);
        popup.showAtLocation(view, Gravity.CENTER);

        // The field views are captured by the listeners below, so the confirm handler reads
        // whatever is typed at the moment it is tapped.
        TextView sexView = (TextView) popup.findView(R.id.tvSex);
        EditText text = (EditText) popup.findView(R.id.etNickName);
        EditText tvWeigth = (EditText) popup.findView(R.id.etWeight);
        EditText tvAge = (EditText) popup.findView(R.id.etAge);
        EditText tvHeight = (EditText) popup.findView(R.id.etHeight);

        sexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes its choice straight into sexView, which the confirm handler
                // later maps through sexToCode.
                showSexPopup(getBinding().toolbar, sexView);
            }
        });

        popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with a toast, leaving the form
                // open with its input.
                String nickName = text.getText().toString().trim();
                if (ClipboardUtils.isNullOrEmpty(nickName)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.nickname_empty));
                    return;
                }
                String ageStr = tvAge.getText().toString();
                // Empty text and a value that formatNumber makes zero are both refused, so "0.0",
                // "." and "65." are refused too.
                if (ClipboardUtils.isNullOrEmpty(ageStr) || Float.valueOf(formatNumber(ageStr)) == 0) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.age_empty));
                    return;
                }
                String weigthStr = tvWeigth.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(weigthStr) || Float.valueOf(formatNumber(weigthStr)) == 0) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.weigth_empty));
                    return;
                }
                // The limit is compared against the raw text after zero has been ruled out, so 200
                // passes and 200.5 is refused.
                if (Float.valueOf(weigthStr) > 200) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_weight));
                    return;
                }
                String heightStr = tvHeight.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(heightStr) || Float.valueOf(formatNumber(heightStr)) == 0) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.height_empty));
                    return;
                }
                // Height follows the same rule with a limit of 250.
                if (Float.valueOf(heightStr) > 250) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_height));
                    return;
                }
                String sexCode = sexToCode(sexView.getText().toString());
                if ("3".equals(sexCode)) {
                    ToastUtils.showShortToast("请选择性别");
                    return;
                }
                if (mealType == 2 && !"2".equals(sexCode)) {
                    ToastUtils.showShortToast("必须绑定女性子账号！");
                    return;
                }
                // Closed only once every check has passed.
                popup.dismiss();

                UserBean userInfo = new UserBean();
                userInfo.setUserName(nickName);
                // Age is parsed as a whole number from the raw text, while weight and height are
                // stored after formatNumber.
                userInfo.setAge(Integer.valueOf(ageStr));
                userInfo.setSex(sexCode);
                userInfo.setWeight(Float.valueOf(formatNumber(weigthStr)));
                userInfo.setHeight(Float.valueOf(formatNumber(heightStr)));

                // The list shown here is not changed by this method.
                presenter.addSubaccount(userInfo, mealType, userMealCode);
            }
        });

    }

    /**
     * Empty text, or text that starts or ends with ".", becomes "0", which the checks above
     * refuse. For example "65." and ".5" both give "0". Other values go through formatOneDecimal.
     */
    private String formatNumber(String value) {
        if (ClipboardUtils.isNullOrEmpty(value) || value.startsWith(".") || value.endsWith(".") || ".".equals(value)) {
            return "0";
        } else {
            return NumberFormatHelper.formatOneDecimal(Float.valueOf(value));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        if (null == presenter) {
            UserListPresenter3 viewModel = new UserListPresenter3(getBinding());
            // Built only on the first call, so the same presenter is returned afterwards.
            presenter = new SubaccountPresenter(this, viewModel);
        }
        return presenter;
    }

    private class UserListAdapter extends BaseListAdapter<UserBean> {
        public UserListAdapter(Context context, List<UserBean> list, int viewLayoutId) {
            super(context, list, viewLayoutId);
        }

        @Override
        public void convert(ItemHolder helper, UserBean item) {

            // Row 0 shows tvCopyData and the plain name. Every other row hides tvCopyData and adds
            // 的子账号 to the name, so X is shown as X的子账号.
            helper.getView(R.id.tvCopyData).setVisibility(helper.getPosition() == 0 ? View.VISIBLE : View.GONE);
            helper.setText3(R.id.tvNickName, helper.getPosition() == 0 ? item.getUserName() : item.getUserName() + "的子账号");

        }
    }

}
