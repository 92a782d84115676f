/*
 * Lets the user view and edit body data for themselves or for added members, chosen from a
 * drop-down list of users held by the presenter's DataViewModel. initView registers for events,
 * wires the two switches and opens the user list at once; picking an entry loads that user's ten
 * measurements into a list adapter. Typed measurement values collect in inputValues through
 * per-row text watchers, and submitData reads them from there. The dataDetails button's text
 * doubles as a mode flag, deciding whether a click saves the data or opens the details screen. A
 * DataEvent of type "success" reloads the first user's data.
 */
package com.solronor.ctmm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.DataPresenter;
import com.solronor.ctmm.presenter.viewmodel.DataViewModel;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.FragmentUserDataBinding;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.model.HistoryBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.WheelView;
import com.solronor.ctmm.widget.PopupHelper;
import com.hss01248.dialog.StyledDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state is spread over fields shared by the popups, the adapters and the click handlers;
 * selectedUser is the user whose data is shown and acted on.
 */
public class DataActivity extends BaseActivity<FragmentUserDataBinding> implements View.OnClickListener {


    /**
     * Ten measurement labels; their order must match iconIds, valueStrings, editStates and
     * inputValues, since all of them are indexed by the same list position.
     */
    private List<String> labels = Arrays.asList(
            "颈围", "肩宽", "胸围", "臂围",
            "臂长", "腰围", "臀围", "大腿围", "小腿围", "腿长"
    );
    /**
     * Holds the most recent user-list popup so the switch listener and the linear_mydata click can
     * dismiss it; the sex and add-user popups use their own locals instead.
     */
    private PopupHelper popup;

    /**
     * One icon per label, in label order; DataAdapter indexes it by row position.
     */
    private int[] iconIds = new int[]{
            R.mipmap.neck, R.mipmap.shoulder, R.mipmap.bust, R.mipmap.arm, R.mipmap.hand,
            R.mipmap.waist, R.mipmap.hip, R.mipmap.bigleg, R.mipmap.smallleg, R.mipmap.legs
    };
    private Context context;
    private DataPresenter presenter;
    private DataAdapter dataAdapter;

    /**
     * Measurement values of the loaded user as strings, in label order; this list is the backing
     * data of DataAdapter.
     */
    private List<String> valueStrings = new ArrayList<>();

    // 使用Map<Integer, Boolean> 来记录每个Item的状态
    private Map<Integer, Boolean> editStates = new HashMap<>();

    // 用于记录每个输入框的值
    private String[] inputValues;
    /**
     * The view model's user list after showDataPopup has appended the two extra entries: index 0
     * is the user's own data, the last index is "添加" and the one before it is "历史数据".
     */
    private List<UserBean> userList;
    private UserBean selectedUser;

    /**
     * Turns a typed number into the string the save path parses. Null or empty input, or input
     * that starts or ends with a dot, gives "0", so a blank field fails the later zero checks
     * instead of failing to parse. Anything else goes through Float.valueOf and
     * NumberFormatHelper.formatOneDecimal.
     */
    private String formatNumber(String number) {
        String s;

        if (ClipboardUtils.isNullOrEmpty(number)) {
            s = "0";
        } else if (number.startsWith(".") || number.endsWith(".") || ".".equals(number)) {
            s = "0";
        } else {
            Float floatValue = Float.valueOf(number);
            s = NumberFormatHelper.formatOneDecimal(floatValue);
        }

        return s;
    }


    /**
     * 性别选择器
     * 2 女 1 男 3 未知
     */
    private void showSexPicker(View view) {

        List<String> strings = Arrays.asList("男", "女", "未知");

        // A new local popup each time, separate from the popup field, so opening the sex picker
        // leaves the user-list popup reference alone.
        final PopupHelper popup=new PopupHelper(context, R.layout.popup_select_sex);
        popup.setAnimStyle(android.R.style.Animation_InputMethod);
        WheelView wheelView=(WheelView) popup.findView(R.id.wheelView);
        // Preselects the wheel from the current text: "男" gives index 0, "女" gives index 1 and any
        // other text gives index 2.
        String sex = getBinding().sexText.getText().toString();
        if (sex.equals("男")) {
            wheelView.setSeletion(0);
        } else if (sex.equals("女")) {
            wheelView.setSeletion(1);
        } else {
            wheelView.setSeletion(2);
        }
        wheelView.setOffset(1);
        wheelView.setItems(strings);
        popup.showAtLocation(view, Gravity.BOTTOM);
        popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.findView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // Maps the chosen index back to text, the reverse of the preselection above;
                // submitData later turns this text into the codes "1", "2" or "3".
                if (wheelView.getSeletedIndex() == 2) {
                    getBinding().sexText.setText("未知");
                } else {
                    getBinding().sexText.setText(wheelView.getSeletedIndex() == 0 ? "男" : "女");
                }
            }
        });

    }

    /**
     * 展示切换数据列表
     *
     * @param view 锚点（按钮、编辑框等等）
     */
    private void showDataPopup(View view) {
        // Replaces the popup field on every call, so later dismiss calls act only on the newest
        // list popup.
        popup=new PopupHelper(context, R.layout.popup_data);
        popup.setAnimStyle(android.R.style.Animation_Dialog);
        popup.showAsDropDown(view);
        // The details area stays hidden while the list is open; the dismiss callback shows it
        // again and unchecks switchButton so the switch matches the closed popup.
        getBinding().linearDataDetails.setVisibility(View.INVISIBLE);
        popup.setDismissCallback(new PopupHelper.DismissCallback() {
            @Override
            public void onDismiss2() {
                getBinding().linearDataDetails.setVisibility(View.VISIBLE);
                getBinding().switchButton.setChecked(false);
            }
        });
        ListView listView = (ListView) popup.findView(R.id.listView);
        userList = ((DataViewModel) presenter.getViewModel()).getUserList();
        if (userList != null) {
            if (userList.size() > 0) {
                // 检查最后一个元素的 otherMemberRemarks 是否为 "添加"，否则在末尾追加“历史数据”和“添加”两项
                if (!"添加".equals(userList.get(userList.size() - 1).getOtherMemberRemarks())) {
                    UserBean userBeanHeader = new UserBean();
                    UserBean userBeanFooter = new UserBean();
                    userBeanHeader.setOtherMemberRemarks("历史数据");
                    userBeanFooter.setOtherMemberRemarks("添加");
                    userList.add(userBeanHeader);
                    userList.add(userBeanFooter);
                }
            }
            UserAdapter userAdapter = new UserAdapter(context, userList, R.layout.item_list_user);
            listView.setAdapter(userAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popup.dismiss();
                    // Row 0 is the user's own data, so editing stays possible; member rows further
                    // down turn editing off.
                    if (position == 0) {
                        getBinding().titleText.setText("我的数据");
                        getBinding().editSwitch.setEnabled(true);
                        ((DataViewModel) presenter.getViewModel()).selectUser(userList, position);
                        ((DataViewModel) presenter.getViewModel()).selectUser(userList, position);
                        loadUserData(position);
                        selectedUser = userList.get(position);
                    } else if (position == userAdapter.getCount() - 1) {
                        showAddUserPopup(view);
                    } else if (position == userAdapter.getCount() - 2) {
                        ArrayList<HistoryBean> historyList = ((DataViewModel) presenter.getViewModel()).getHistoryList();
                        // If the view model has no history list yet, the history row does nothing.
                        if (historyList != null) {
                            Intent intent = new Intent(context, HistoryDataActivity.class);
                            intent.putExtra("historyList", historyList);
                            startActivity(intent);
                        }

                    } else {
                        // Member rows show read-only data: the edit switch is unchecked and
                        // disabled, every row's edit state is cleared, the button goes back to
                        // view mode and the keyboard is hidden.
                        getBinding().titleText.setText(userList.get(position).getOtherMemberRemarks() + "的数据");
                        getBinding().editSwitch.setChecked(false);
                        getBinding().editSwitch.setEnabled(false);
                        ((DataViewModel) presenter.getViewModel()).selectUser(userList, position);
                        loadUserData(position);
                        selectedUser = userList.get(position);

                        updateCheckedItem(-1);
                        getBinding().dataDetails.setText("查看数据详情");
                        hideKeyboard();
                    }
                }
            });
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // 处理长按事件，获取被长按的 item 的数据
                    if (position != 0&& position != userList.size() - 1&& position != userList.size() - 2) {
                        popup.dismiss();
                        // selectedUser is set before the dialog opens because the confirm callback
                        // reads it to get the member code to delete.
                        selectedUser = userList.get(position);
                        StyledDialog.buildIosAlert("提示", "是否删除【" + selectedUser.getOtherMemberRemarks() + "】的数据？", new com.hss01248.dialog.interfaces.MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // 确定后删除该成员
                                presenter.deleteMember(selectedUser.getMemberCode());
                            }
                        }).setBtnText("取消", "确定").show();
                    }
                    return true; // 返回 true，表示已经处理了长按事件
                }
            });
        }
    }

    //设置输入框是否可用
    private void setFieldsEditable(boolean editable) {
        // When enabling, the cursor moves to the end of each field's text so typing appends.
        // etMobile gets only this cursor move; its enabled and focus state are not changed here.
        if (editable) {
            getBinding().nickNameInput.setSelection(getBinding().nickNameInput.getText().toString().length());
            getBinding().weightInput.setSelection(getBinding().weightInput.getText().toString().length());
            getBinding().ageInput.setSelection(getBinding().ageInput.getText().toString().length());
            getBinding().heightInput.setSelection(getBinding().heightInput.getText().toString().length());
            getBinding().etMobile.setSelection(getBinding().etMobile.getText().toString().length());
        }
        getBinding().nickNameInput.setEnabled(editable);
        getBinding().weightInput.setEnabled(editable);
        getBinding().ageInput.setEnabled(editable);
        getBinding().heightInput.setEnabled(editable);
        // Enabled alone is not enough; focusable and focusable-in-touch-mode are toggled too, so
        // disabled fields cannot take focus or raise the keyboard.
        getBinding().nickNameInput.setFocusable(editable);
        getBinding().weightInput.setFocusable(editable);
        getBinding().ageInput.setFocusable(editable);
        getBinding().heightInput.setFocusable(editable);
        getBinding().nickNameInput.setFocusableInTouchMode(editable);
        getBinding().weightInput.setFocusableInTouchMode(editable);
        getBinding().ageInput.setFocusableInTouchMode(editable);
        getBinding().heightInput.setFocusableInTouchMode(editable);
        getBinding().sexText.setClickable(editable);
        getBinding().sexText.setEnabled(editable);
    }

    /**
     * Asks for a member's id and name and passes them to presenter.addMember. The popup stays open
     * while either trimmed value is empty.
     */
    private void showAddUserPopup(View view) {
        PopupHelper popup=new PopupHelper(context,R.layout.popup_add_user);
        popup.showAtLocation(view, Gravity.CENTER);
        EditText etE_id = (EditText) popup.findView(R.id.et_id);
        EditText etE_name = (EditText) popup.findView(R.id.et_name);
        popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = etE_id.getText().toString().trim();
                String name = etE_name.getText().toString().trim();
                if (ClipboardUtils.isNullOrEmpty(id) || ClipboardUtils.isNullOrEmpty(name)) {
                    ToastUtils.showShortToast("账户或密码不能为空");
                } else {
                    popup.dismiss();
                    presenter.addMember(id, name);
                }
            }
        });
    }

    /**
     * Shows the stored measurements of the user at this index in the view model's list.
     * inputValues must already be allocated by initViews, or the copy loop throws a
     * NullPointerException.
     */
    private void loadUserData(int position) {
        if (position==0){
            getBinding().titleText.setText("我的数据");
        }
        getBinding().dataDetails.setVisibility(View.VISIBLE);
        List<UserBean> userList = ((DataViewModel) presenter.getViewModel()).getUserList();
        UserBean userBean = userList.get(position);
        if (userBean != null) {
            // Values are added in label order, neck first and leg length last, so each index lines
            // up with labels and iconIds.
            valueStrings.clear();
            valueStrings.add(String.valueOf(userBean.getNeck()));
            valueStrings.add(String.valueOf(userBean.getShoulder()));
            valueStrings.add(String.valueOf(userBean.getChest()));
            valueStrings.add(String.valueOf(userBean.getBicep()));
            valueStrings.add(String.valueOf(userBean.getArmLength()));
            valueStrings.add(String.valueOf(userBean.getWaist()));
            valueStrings.add(String.valueOf(userBean.getHips()));
            valueStrings.add(String.valueOf(userBean.getThigh()));
            valueStrings.add(String.valueOf(userBean.getCalf()));
            valueStrings.add(String.valueOf(userBean.getLegLength()));

            // 初始化状态和值
            for (int i = 0; i < labels.size(); i++) {
                editStates.put(i, false);
                inputValues[i] = valueStrings.get(i);
            }

            // A new adapter is built on each load instead of refreshing the old one;
            // updateCheckedItem and the watchers then act on this new adapter.
            dataAdapter = new DataAdapter(context, valueStrings, R.layout.item_list_data);
            getBinding().bodyListView.setAdapter(dataAdapter);
            selectedUser = userList.get(position);
        }
    }

    private void bindListeners() {
        getBinding().dataDetails.setOnClickListener(this);

    }

    private void initViews() {

        getBinding().sexText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexPicker(v);
            }
        });

        // Sized to the label count so DataAdapter and submitData can index it by row position.
        inputValues = new String[labels.size()];
    }

    /**
     * Checks the form and the ten measurements, stops at the first problem with a toast, and
     * passes a new UserBean to presenter.saveUserData. Weight must be above 0 and at most 200, and
     * height above 0 and at most 250, both after formatNumber; age only has to be non-empty and
     * non-zero.
     */
    private void submitData() {
        UserBean userBean = new UserBean();

        String nickName = getBinding().nickNameInput.getText().toString();
        String weight = getBinding().weightInput.getText().toString();
        String height = getBinding().heightInput.getText().toString();
        String age = getBinding().ageInput.getText().toString();
        String mobile = getBinding().etMobile.getText().toString();
        String sex = getBinding().sexText.getText().toString();


        // Formatting comes before validation, so an empty or dot-only weight or height becomes "0"
        // and is then rejected by the zero checks below.
        String forMatWeigth = formatNumber(weight);
        String forMatheigth = formatNumber(height);

        //验证数据是否正确
        if (ClipboardUtils.isNullOrEmpty(nickName)) {
            ToastUtils.showShortToast("昵称不能为空");
            return;
        }
        if (ClipboardUtils.isNullOrEmpty(forMatWeigth) || Float.valueOf(forMatWeigth) == 0) {
            ToastUtils.showShortToast("体重不能为空或0");
            return;
        }
        if (Float.valueOf(forMatWeigth) > 200) {
            ToastUtils.showShortToast("请设置正常的体重信息");
            return;
        }

        if (ClipboardUtils.isNullOrEmpty(forMatheigth) || Float.valueOf(forMatheigth) == 0) {
            ToastUtils.showShortToast("身高不能为空或0");
            return;
        }
        if (Float.valueOf(forMatheigth) > 250) {
            ToastUtils.showShortToast("请设置正常的身高信息");
            return;
        }
        if (ClipboardUtils.isNullOrEmpty(age) || Float.valueOf(age) == 0) {
            ToastUtils.showShortToast("年龄不能为空或0");
            return;
        }



        // Text to stored code: "男" gives "1", "女" gives "2" and anything else gives "3".
        if (sex.equals("男")) {
            userBean.setSex("1");
        } else if (sex.equals("女")) {
            userBean.setSex("2");
        } else {
            userBean.setSex("3");
        }

        // Measurements come from inputValues, which the row text watchers keep current, not from
        // the list views. A blank entry becomes "0" here and fails its check below; for example,
        // an empty inputValues[5] stops the save with the waist message.
        Float neck = Float.valueOf(formatNumber(inputValues[0]));
        Float shoulder = Float.valueOf(formatNumber(inputValues[1]));
        Float chest = Float.valueOf(formatNumber(inputValues[2]));
        Float bicep = Float.valueOf(formatNumber(inputValues[3]));
        Float armLength = Float.valueOf(formatNumber(inputValues[4]));
        Float waist = Float.valueOf(formatNumber(inputValues[5]));
        Float hips = Float.valueOf(formatNumber(inputValues[6]));
        Float thigh = Float.valueOf(formatNumber(inputValues[7]));
        Float calf = Float.valueOf(formatNumber(inputValues[8]));
        Float legLength = Float.valueOf(formatNumber(inputValues[9]));
        if (ClipboardUtils.isNullOrEmpty(String.valueOf(neck)) || neck == 0) {
            ToastUtils.showShortToast("颈围数据有误");
            return;
        }

        if (ClipboardUtils.isNullOrEmpty(String.valueOf(shoulder)) || shoulder == 0) {
            ToastUtils.showShortToast("肩宽数据有误");
            return;
        }

        if (ClipboardUtils.isNullOrEmpty(String.valueOf(chest)) || chest == 0) {
            ToastUtils.showShortToast("胸围数据有误");
            return;
        }

        // 判断 bicep 是否为空或 0
        if (ClipboardUtils.isNullOrEmpty(String.valueOf(bicep)) || bicep == 0) {
            ToastUtils.showShortToast("臂围数据有误");
            return;
        }

        if (ClipboardUtils.isNullOrEmpty(String.valueOf(armLength)) || armLength == 0) {
            ToastUtils.showShortToast("臂长数据有误");
            return;
        }

        if (ClipboardUtils.isNullOrEmpty(String.valueOf(waist)) || waist == 0) {
            ToastUtils.showShortToast("腰围数据有误");
            return;
        }

        if (ClipboardUtils.isNullOrEmpty(String.valueOf(hips)) || hips == 0) {
            ToastUtils.showShortToast("臀围数据有误");
            return;
        }

        if (ClipboardUtils.isNullOrEmpty(String.valueOf(thigh)) || thigh == 0) {
            ToastUtils.showShortToast("大腿围数据有误");
            return;
        }

        if (ClipboardUtils.isNullOrEmpty(String.valueOf(calf)) || calf == 0) {
            ToastUtils.showShortToast("小腿围数据有误");
            return;
        }

        if (ClipboardUtils.isNullOrEmpty(String.valueOf(legLength)) || legLength == 0) {
            ToastUtils.showShortToast("腿长数据有误");
            return;
        }
        userBean.setNickname(nickName);
        userBean.setWeight(Float.valueOf(forMatWeigth));
        // Age was only checked through Float above; the value stored is parsed with
        // Integer.valueOf.
        userBean.setAge(Integer.valueOf(age));
        userBean.setHeight(Float.valueOf(forMatheigth));
        userBean.setMobile(mobile);

        // 尺寸数据存入
        userBean.setNeck(neck);
        userBean.setShoulder(shoulder);
        userBean.setChest(chest);
        userBean.setBicep(bicep);
        userBean.setArmLength(armLength);
        userBean.setWaist(waist);
        userBean.setHips(hips);
        userBean.setThigh(thigh);
        userBean.setCalf(calf);
        userBean.setLegLength(legLength);

        // Clears every row's edit state before sending, so the list redraws with all rows out of
        // edit mode.
        updateCheckedItem(-1);


        presenter.saveUserData(userBean);
    }

    @Override
    protected void initView(Bundle bundle) {
        // Registration is undone in onDestroy; between the two, onMessageEvent receives DataEvent
        // posts.
        EventBus.getDefault().register(this);
        presenter.getViewModel().bindView(getBinding());
        getBinding().setPresenter(presenter);
        getBinding().setViewModel(presenter.getViewModel());
        presenter.setViewModel(new DataViewModel(getBinding()));
        // Must be set before showDataPopup, which builds its PopupHelper with this context.
        context = this;
        // Opens the user list as soon as the screen is built, so the user picks whose data to see
        // first.
        showDataPopup(getBinding().ivUserList);
        getBinding().switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showDataPopup(findViewById(R.id.switch_bttton));
                } else {
                    // Unchecking the switch closes the current list popup; the popup's own dismiss
                    // callback also unchecks the switch, so closing it either way leaves the two
                    // in step.
                    popup.dismiss();
                }
            }
        });
        getBinding().editSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The edit switch controls the profile fields and puts the shared button into save
                // mode ("保存数据") or back into view mode.
                if (isChecked) {
                    setFieldsEditable(true);
                    getBinding().dataDetails.setText("保存数据");

                } else {
                    setFieldsEditable(false);
                    getBinding().dataDetails.setText("查看数据详情");
                }
            }
        });
        setFieldsEditable(false);
        bindListeners();
        initViews();
    }

    /**
     * Marks the row at position as in edit mode and every other row as not; passing -1 clears them
     * all. It does nothing until loadUserData has built an adapter.
     */
    public void updateCheckedItem(int position) {
        if (dataAdapter != null) {
            for (int i = 0; i < labels.size(); i++) {
                if (position == i) {
                    editStates.put(i, true);
                } else {
                    editStates.put(i, false);
                }
            }
            dataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data;
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // Built lazily so repeated calls return the same presenter, which every handler here reads
        // through the presenter field.
        if (presenter == null) {
            presenter = new DataPresenter(this, new DataViewModel(getBinding()));
        }
        return presenter;
    }


    /**
     * Hides the keyboard only when a view has focus and that view has a window token, so there is
     * always a window to hide it from.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dataDeatils: //点击查看详情 或者 保存数据
                // The button's text acts as the mode: in save mode with the user's own data
                // selected ("Y" from getIsMe) the form is submitted; in every other case it opens
                // DataDetailsActivity for selectedUser.
                if ("保存数据".equals(getBinding().dataDetails.getText().toString())) {
                    if (selectedUser != null && "Y".equals(selectedUser.getIsMe())) {
                        submitData();
                    } else {
                        if (selectedUser != null) {
                            Intent intent = new Intent(context, DataDetailsActivity.class);
                            if ("Y".equals(selectedUser.getIsMe())) {
                                if (((DataViewModel) presenter.getViewModel()).getHistoryList() != null) {
                                    ArrayList<HistoryBean> historyBeans = ((DataViewModel) presenter.getViewModel()).getHistoryList();

                                    if (historyBeans.size() > 0) {
                                        // For the user's own data, the scores from the first
                                        // history entry are copied onto selectedUser before it is
                                        // put into the intent; member data is sent without them.
                                        selectedUser.setLastScore(historyBeans.get(0).getLastScore());
                                        selectedUser.setThisScore(historyBeans.get(0).getThisScore());
                                        selectedUser.setBestScore(historyBeans.get(0).getBestScore());
                                    }

                                }

                            }
                            intent.putExtra("userBean", selectedUser);
                            startActivity(intent);
                        }
                    }
                }else {
                    if (selectedUser != null) {
                        Intent intent = new Intent(context, DataDetailsActivity.class);
                        if ("Y".equals(selectedUser.getIsMe())) {
                            if (((DataViewModel) presenter.getViewModel()).getHistoryList() != null) {
                                ArrayList<HistoryBean> historyBeans = ((DataViewModel) presenter.getViewModel()).getHistoryList();

                                if (historyBeans.size() > 0) {
                                    selectedUser.setLastScore(historyBeans.get(0).getLastScore());
                                    selectedUser.setThisScore(historyBeans.get(0).getThisScore());
                                    selectedUser.setBestScore(historyBeans.get(0).getBestScore());
                                }

                            }

                        }
                        intent.putExtra("userBean", selectedUser);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.linear_mydata:
                popup.dismiss();
                break;

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataEvent data) {
        if (data.getType().equals("success")) {
            // Any "success" event reloads index 0, the user's own data, whatever user was shown
            // before.
            loadUserData(0);
        }

    }

    /**
     * One row per measurement. The row position picks the label, icon, stored value and edit
     * state, and typed text is written back into inputValues at that position.
     */
    private class DataAdapter extends BaseListAdapter<String> {

        public DataAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(final ItemHolder holder, String item) {
            final ImageView checkBox = (ImageView) holder.getView(R.id.checkBox);
            ImageView icon = (ImageView) holder.getView(R.id.icon);
            final EditText etData = (EditText) holder.getView(R.id.et_data);
            etData.setSelection(etData.getText().length());

            //设置数据
            icon.setImageResource(iconIds[holder.getPosition()]);
            holder.setText3(R.id.tv_title, labels.get(holder.getPosition()));

            final LinearLayout linearEdit = (LinearLayout) holder.getView(R.id.linearEdit);

            // 设置控件的值和外观
            etData.setText(inputValues[holder.getPosition()]);

            // Unboxed straight into a condition, so editStates must hold every position;
            // loadUserData fills all ten entries before this adapter is attached.
            Boolean isEditing = editStates.get(holder.getPosition());

            if (isEditing) {
                // Only the user's own data ("Y") lets the row field take focus; for members the
                // row stays unfocusable in both states.
                if ("Y".equals(selectedUser.getIsMe())) {
                    etData.setFocusable(true);
                    linearEdit.setClickable(true);
                    linearEdit.setEnabled(true);
                } else {
                    etData.setFocusable(false);
                    linearEdit.setClickable(false);
                    linearEdit.setEnabled(false);
                }

                etData.requestFocus();
                checkBox.setImageResource(R.mipmap.pianting);
                linearEdit.setFocusable(true);
                linearEdit.setEnabled(true);
            } else {
                if ("Y".equals(selectedUser.getIsMe())) {
                    etData.setFocusable(true);
                    linearEdit.setClickable(true);
                    linearEdit.setEnabled(true);
                } else {
                    etData.setFocusable(false);
                    linearEdit.setClickable(false);
                    linearEdit.setEnabled(false);
                }

                etData.clearFocus();
                checkBox.setImageResource(R.mipmap.piant);
                linearEdit.setFocusable(false);
            }

            // Row views can be reused, so the watcher left by an earlier bind is found through the
            // view tag and removed. Otherwise an old watcher would keep writing this field's text
            // into another row's inputValues slot.
            Object oldWatcher = etData.getTag(R.id.et_data);
            if (oldWatcher instanceof TextWatcher) {
                etData.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is copied into inputValues at once, so submitData sees typed
                    // values even for rows that are no longer shown.
                    inputValues[holder.getPosition()] = s.toString().trim();
                }
            };
            etData.addTextChangedListener(watcher);
            etData.setTag(R.id.et_data, watcher);

            etData.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focusing any measurement field switches the shared button to save mode, even
                    // if the edit switch is off.
                    if (hasFocus) {
                        // 获得焦点时，获取当前输入的值
                        inputValues[holder.getPosition()] = etData.getText().toString().trim();
                        getBinding().dataDetails.setText("保存数据");
                        checkBox.setImageResource(R.mipmap.pianting);
                    } else {
                        checkBox.setImageResource(R.mipmap.piant);

                    }
                }
            });

        }
    }

    /**
     * Rows for the user list. Row 0 is labelled as the user's own data, member rows show their
     * remark with a suffix, and the last two extra entries show their remark as it is with their
     * own icons.
     */
    private class UserAdapter extends BaseListAdapter<UserBean> {

        public UserAdapter(Context context, List<UserBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(final ItemHolder holder, UserBean item) {
            ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);

            if (holder.getPosition() == 0) {
                holder.setText3(R.id.tvNickName, "我的数据");
                ivIcon.setImageResource(R.mipmap.man);
            } else {
                holder.setText3(R.id.tvNickName, item.getOtherMemberRemarks() + "的数据");
                ivIcon.setImageResource(R.mipmap.man);
            }
            // This check runs after the branch above and overrides its text and icon for the two
            // extra entries at the end of userList.
            if (holder.getPosition() == userList.size() - 2) {
                holder.setText3(R.id.tvNickName, item.getOtherMemberRemarks());
                ivIcon.setImageResource(R.mipmap.zibiao);
            }
            if (holder.getPosition() == userList.size() - 1) {
                holder.setText3(R.id.tvNickName, item.getOtherMemberRemarks());
                ivIcon.setImageResource(R.mipmap.adduser);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView, so events are no longer delivered to this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
