/*
 * Foot-measurement start screen that picks who is measured and how, then hands off to
 * IntroduceActivity. initView reads the target user from the intent, or builds a sub-account stub
 * from subaccountCode and asks the presenter to refresh users. A shared popup field holds either
 * the user-switch list or the measurement-type dialog. The user list itself lives in
 * MyApplication.userList, and the chosen user, child flag and shoot type are stored as
 * MyApplication statics. An event subscription and a single MediaPlayer live from initView until
 * onDestroy; prompts replace each other, and the player is stopped on pause and popup dismissal.
 */
package com.solronor.ctmm.widget.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.AbstractChangeUserBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter2.UserInfoPresenter;
import com.solronor.ctmm.presenter.UserPresenter2;
import com.solronor.ctmm.entity.event.FootMainEvent;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.ShopEvent;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.widget.WheelView;
import com.solronor.ctmm.widget.PopupHelper;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 足部测量首页
 */
public class FootMainActivity extends BaseActivity<AbstractChangeUserBinding> {

    /**
     * Built lazily in createPresenter, which returns the same instance on later calls; initView
     * relies on it being non-null.
     */
    private UserPresenter2 presenter;
    /**
     * At most one player exists at a time; playSound releases the previous one before creating the
     * next.
     */
    private MediaPlayer mediaPlayer;
    private List<UserBean> userList;
    /**
     * Shared by the user-switch popup and the measurement-type popup, so it always points to
     * whichever was opened last; dismissPopup, onDeleteClick and the guard in showFootTypePopup
     * all act on that latest one.
     */
    private PopupHelper popupDialog;
    //当前用户
    private UserBean currentUser;
    private TextView changeUserNameView;
    /**
     * User code that marks the synthetic "add user" entry appended to the list; an entry is
     * treated as that placeholder whenever its code equals this field.
     */
    private String ownUserCode = "";
    private boolean userSelected = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; onMessageEvent receives FootMainEvent posts
        // only between the two.
        EventBus.getDefault().register(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Android 6.0 及以上检查相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only requests CAMERA here; the request code 0x12 has no result handler in this
            // class, so a denial is not acted on on this screen.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                //请求权限
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA
                }, 0x12);
            }
        }
        // These steps wire the presenter's view model and the binding to each other before a fresh
        // UserInfoPresenter replaces the view model; loadMeasureHint then runs against the root
        // layout.
        presenter.getViewModel().setBinding(getBinding());
        getBinding().setUser(presenter);
        getBinding().setAccount(presenter.getViewModel());
        presenter.setViewModel(new UserInfoPresenter(getBinding()));
        presenter.loadMeasureHint(getBinding().rootLayout);

        //初始化数据
        //设置账号按钮
        FrameLayout flChangeUser = findViewById(R.id.fl_changeUser);
        changeUserNameView = findViewById(R.id.tv_changeUserName);
        Button btnChangeUser = findViewById(R.id.btn_changeUser);
        // currentUser must end up non-null by the subAccountFlag line below: either the intent
        // carries a serialized userBean, or a subaccountCode extra makes a stub user.
        currentUser = (UserBean) getIntent().getSerializableExtra("userBean");
        //套餐重新测量只传入套餐编号和子账号编号：测量该子账号，测量后按该套餐选鞋
        MyApplication.pushToken = getIntent().getStringExtra("userMealCode");
        if (getIntent().hasExtra("subaccountCode")) {
            MyApplication.lastKeyword = getIntent().getStringExtra("subaccountCode");
            // The stub holds only the sub-account code and memberType "1"; it also becomes
            // MyApplication.loginUser until the refreshed list supplies the full record.
            currentUser = MyApplication.loginUser = new UserBean();
            currentUser.setUserCode(MyApplication.lastKeyword);
            currentUser.setMemberType("1");
            //刷新用户列表后换成列表中的该子账号
            MyApplication.reselectUserOnRefresh = true;
            presenter.refreshUsers(false, false);
        }
        // The flag is 0 or 1, derived from the current user's getIsMe value, and is later
        // overwritten when a user is picked in the popup.
        MyApplication.subAccountFlag = "".equals(currentUser.getIsMe()) ? 0 : 1;
        String userName = currentUser.getOtherMemberRemarks();
        // The remark name wins; the plain user name is shown only when the remark is null or
        // empty.
        changeUserNameView.setText(ClipboardUtils.isNullOrEmpty(userName) ? currentUser.getUserName() : userName);

        btnChangeUser.setOnClickListener(v -> showUserPopup(getBinding().rootLayout));

        // Any non-null extra value, even an empty string, hides the whole account-switch area, so
        // the user cannot be changed on this screen.
        String hideChangeAccount = getIntent().getStringExtra("hideChangeAccount");
        if (hideChangeAccount != null) {
            flChangeUser.setVisibility(View.GONE);
            changeUserNameView.setVisibility(View.GONE);
            btnChangeUser.setVisibility(View.GONE);
        }

        findViewById(R.id.ivStartCamera).setOnClickListener(v -> showFootTypePopup());
        //需要时直接弹出测量类型选择框
        if (MyApplication.selectedIndex > -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFootTypePopup();
                }
            }, 100);
        }
        // Intro prompt; a later playSound call stops and replaces it.
        playSound(R.raw.measurefoottip1);
    }


    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new UserPresenter2(this, new UserInfoPresenter(getBinding()));
        }
        return presenter;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1212 matches the request started from the type dialog's confirm button; when
        // retakenValue is positive the result code 1212 is passed back to this screen's caller and
        // the screen closes.
        if (requestCode == 1212 && MyApplication.retakenValue > 0) {
            //测量介绍页返回后满足条件时直接结束本页面
            setResult(1212);
            finish();
        }
    }

    //播放语音
    private void playSound(int soundId) {
        // The old player is stopped and released first, so repeated prompts never leave an earlier
        // MediaPlayer holding audio resources.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(this, soundId);
        mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Release mirrors playSound; the field is nulled so no later call touches a released
        // player.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FootMainEvent event) {
        // Any other event type is ignored.
        if ("closeActivity".equals(event.getType())) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is only stopped here, not released; it is freed by the next playSound or by
        // onDestroy.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
    }


    /**
     * 显示切换用户的弹框
     */
    private void showUserPopup(View parentView) {
        // Creating a new helper replaces the shared popupDialog field, so dismissPopup and the
        // delete handler close this popup afterwards.
        popupDialog = new PopupHelper(this, R.layout.foot_main_popup_data3, true);
        popupDialog.setAnimStyle(android.R.style.Animation_Dialog);
        popupDialog.showAtLocation(parentView, Gravity.CENTER);
        popupDialog.findView(R.id.ivCancal).setOnClickListener(v -> dismissPopup(v));
        popupDialog.findView(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });
        popupDialog.setDismissCallback(new PopupHelper.DismissCallback() {
            @Override
            public void onDismiss2() {

            }
        });
        ListView listView = (ListView) popupDialog.findView(R.id.listView);
        // This is the same list object as MyApplication.userList, so the removal and reordering
        // below change the app-wide list as well.
        userList = MyApplication.userList;
        // For a null or empty list the popup is already on screen but no adapter is set.
        if (userList == null) {
            return;
        }
        if (userList.size() <= 0) {
            return;
        }
        //去除更多用户的占位数据
        for (UserBean userBean : userList) {
            // The break is required: removing from the list inside a for-each would throw
            // ConcurrentModificationException on the next iteration.
            if (userBean.getOtherMemberRemarks() != null && userBean.getOtherMemberRemarks().equals("添加用户数据")) {
                userList.remove(userBean);
                break;
            }
        }
        //列表末尾不是添加用户的占位项时，重新排序并在末尾加上占位项
        if (userList.size() > 0 && !ownUserCode.equals(userList.get(userList.size() - 1).getUserCode())) {
            List<UserBean> otherDatas = new ArrayList<>();
            List<UserBean> subDatas = new ArrayList<>();
            for (int i = 0; i < userList.size(); i++) {
                UserBean userBean = userList.get(i);
                // Index 0 is always kept first because the adapter and click handler treat
                // position 0 as the logged-in user, whatever its member type.
                if (i != 0) {
                    //子账号放到列表底部
                    if ("1".equals(userBean.getMemberType())) {
                        subDatas.add(userBean);
                    } else {
                        otherDatas.add(userBean);
                    }
                } else {
                    otherDatas.add(userBean);
                }
            }
            UserBean userBean = new UserBean();
            userBean.setUserCode(ownUserCode);
            //添加用户的占位项
            userBean.setOtherMemberRemarks(ownUserCode);
            userList.clear();
            userList.addAll(otherDatas);
            userList.addAll(subDatas);
            userList.add(userBean);
        }
        FootUserAdapter adapter = new FootUserAdapter(this, userList, R.layout.item_foot_list_user3);
        listView.setAdapter(adapter);
        //列表的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupDialog.dismiss();
                // Position 0 resets to the own account and tells the shop and home screens through
                // events; the other branches only update local and static state.
                if (position == 0) {
                    userSelected = false;
                    changeUserNameView.setText(userList.get(position).getUserName());

                    MyApplication.subAccountFlag = 0;
                    currentUser = userList.get(0);
                    MyApplication.loginUser = currentUser;
                    MyApplication.pendingUser = currentUser;
                    //自己的用户信息，发送给商城页面和首页
                    EventBus.getDefault().post(new ShopEvent().withType(currentUser));
                    EventBus.getDefault().post(new HomeEvent().withType(currentUser));
                } else if (ownUserCode.equals(userList.get(position).getUserCode())) {
                    //弹出对话框，添加用户表单
                    showCreateUserPopup(view);
                } else {
                    currentUser = userList.get(position);
                    MyApplication.loginUser = currentUser;
                    String userName = currentUser.getOtherMemberRemarks();
                    changeUserNameView.setText(userName);
                    // Only sub-accounts (memberType "1") set subAccountFlag to 1; choosing any
                    // other account keeps the previous flag value.
                    if ("1".equals(currentUser.getMemberType())) {
                        userSelected = false;
                        MyApplication.subAccountFlag = 1;
                    }
                    // pendingUser is what the type dialog's confirm button forwards to
                    // IntroduceActivity.
                    MyApplication.pendingUser = currentUser;
                }
            }
        });
    }

    /**
     * 选择输入性别
     */
    private void showSexPicker(View parentView, TextView tvSex) {
        List<String> selectData = Arrays.asList(ResourceUtils.getString2(R.string.boy), ResourceUtils.getString2(R.string.girl), ResourceUtils.getString2(R.string.unknow));
        PopupHelper popupDialog = new PopupHelper(this, R.layout.popup_select_sex);
        popupDialog.setAnimStyle(android.R.style.Animation_InputMethod);
        WheelView wheelView = (WheelView) popupDialog.findView(R.id.wheelView);
        String tvSexStr = tvSex.getText().toString();
        // The wheel starts on the sex already shown: boy is 0, girl is 1, and any other text,
        // including an empty label, is 2.
        if (tvSexStr.equals(ResourceUtils.getString2(R.string.boy))) {
            wheelView.setSeletion(0);
        } else if (tvSexStr.equals(ResourceUtils.getString2(R.string.girl))) {
            wheelView.setSeletion(1);
        } else {
            wheelView.setSeletion(2);
        }
        wheelView.setOffset(1);
        wheelView.setItems(selectData);
        popupDialog.showAtLocation(parentView, Gravity.BOTTOM);
        popupDialog.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });
        popupDialog.findView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
                // Maps the chosen index back to text in the same order: 0 is boy, 1 is girl, 2 is
                // unknown.
                tvSex.setText(wheelView.getSeletedIndex() == 2 ? ResourceUtils.getString2(R.string.unknow) : wheelView.getSeletedIndex() == 0 ? ResourceUtils.getString2(R.string.boy) : ResourceUtils.getString2(R.string.girl));
            }
        });
    }


    /**
     * 将数据转换成后台接口需要的数据
     */
    private String toSexCode(String sex) {
        if (sex.equals("")) {
            return "1";
        } else if (sex.equals("")) {
            return "2";
        } else {
            return "3";
        }
    }

    /**
     * Returns "0" for null, empty or dot-edged input so the form checks treat it as missing. For
     * example ".5" and "80." both become "0". Other text is parsed with Float.valueOf, which
     * throws NumberFormatException on non-numeric input, then formatted to one decimal place.
     */
    private String formatNumber(String number) {
        if (ClipboardUtils.isNullOrEmpty(number)) {
            return "0";
        }
        if (number.startsWith(".") || number.endsWith(".") || ".".equals(number)) {
            return "0";
        }
        return NumberFormatHelper.formatOneDecimal(Float.valueOf(number).floatValue());
    }

    /**
     * 显示创建新用户的弹窗
     * 要求输入，昵称、年纪、体重、身高、性别
     */
    private void showCreateUserPopup(View parentView) {
        PopupHelper popupDialog = new PopupHelper(this, R.layout.popup_foot_create_user);
        popupDialog.setAnimStyle(android.R.style.Animation_Dialog);
        popupDialog.showAtLocation(parentView, Gravity.CENTER);
        //选择性别
        TextView tvSex = (TextView) popupDialog.findView(R.id.tvSex);
        //昵称
        EditText etNickName = (EditText) popupDialog.findView(R.id.etNickName);
        //体重
        EditText etWeight = (EditText) popupDialog.findView(R.id.etWeight);
        //年纪
        EditText etAge = (EditText) popupDialog.findView(R.id.etAge);
        //身高
        EditText etHeight = (EditText) popupDialog.findView(R.id.etHeight);
        //选择性别事件
        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexPicker(getBinding().rootLayout, tvSex);
            }
        });

        //关闭弹出框事件
        popupDialog.findView(R.id.bt_foot_create_user_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });

        //确定事件
        popupDialog.findView(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: nickname, age, weight, height, sex. The first failure
                // shows its toast and returns with the popup still open, so the entries are kept.
                String nickName = etNickName.getText().toString().trim();
                if (ClipboardUtils.isNullOrEmpty(nickName)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.nickname_empty));
                    return;
                }
                String age = etAge.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(age) || Float.valueOf(formatNumber(age)) == 0) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.age_empty));
                    return;
                }

                String weight = etWeight.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(weight) || Float.valueOf(formatNumber(weight)) == 0) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.weigth_empty));
                    return;
                }
                //体重不能大于200kg
                if (Float.valueOf(weight) > 200) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_weight));
                    return;
                }

                String height = etHeight.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(height) || Float.valueOf(formatNumber(height)) == 0) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.height_empty));
                    return;
                }

                //身高不能大于250cm
                if (Float.valueOf(height) > 250) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_height));
                    return;
                }
                //性别，把显示的性别文字转换成后台需要的编码
                String sex = toSexCode(tvSex.getText().toString());
                if ("3".equals(sex)) {
                    ToastUtils.showShortToast("");
                    return;
                }
                // The popup closes before the add request, so a failed request does not reopen the
                // form.
                popupDialog.dismiss();
                UserBean userBean = new UserBean();
                userBean.setUserName(nickName);
                // Age is parsed from the raw text as an integer, while weight and height go
                // through formatNumber first.
                userBean.setAge(Integer.valueOf(age));
                userBean.setSex(sex);
                userBean.setWeight(Float.valueOf(formatNumber(weight)));
                userBean.setHeight(Float.valueOf(formatNumber(height)));
                presenter.addUser(userBean);
            }
        });
    }

    /**
     * Closes whatever the shared popupDialog field points to at the time of the click.
     */
    final void dismissPopup(View paramView) {
        popupDialog.dismiss();
    }


    /**
     * 显示测量类型的弹窗
     */
    private void showFootTypePopup() {

        // Because the field is shared, an open user-switch popup also blocks this dialog, not only
        // a second copy of itself.
        if (popupDialog != null && popupDialog.isShowing()) {
            return;
        }
        //默认选项
        MyApplication.childFlag = 0;
        MyApplication.shootType = 1;
        popupDialog = new PopupHelper(getActivity(), R.layout.popup_foot_type, true);
        popupDialog.showAtLocation(findViewById(R.id.ivStartCamera), Gravity.CENTER);
        CheckBox checkBox1 = (CheckBox) popupDialog.findView(R.id.checkBox1);
        CheckBox checkBox2 = (CheckBox) popupDialog.findView(R.id.checkBox2);
        CheckBox checkBox3 = (CheckBox) popupDialog.findView(R.id.checkBox3);
        CheckBox checkBox4 = (CheckBox) popupDialog.findView(R.id.checkBox4);

        if (((Boolean) PreferenceUtils.getPref("footRoleType", false))) {
            checkBox3.setChecked(true);
            checkBox4.setChecked(false);
            MyApplication.shootType = 0;
        }

        //第一项与第二项互斥，选中时显示对应的说明
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MyApplication.childFlag = 0;
                    checkBox3.setEnabled(true);
                    checkBox3.setClickable(true);
                    checkBox4.setEnabled(true);
                    checkBox4.setClickable(true);
                    checkBox4.setChecked(true);
                    popupDialog.findView(R.id.linearAdlut).setVisibility(View.VISIBLE);
                    popupDialog.findView(R.id.linearChildren).setVisibility(View.GONE);
                }
                checkBox2.setChecked(!isChecked);
            }
        });

        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Child mode forces box 3 on and box 4 off and disables both. childFlag is set to
                // 1 first, so box 3's listener sets shootType 0 without toggling box 4; child
                // measurement therefore always ends with shootType 0.
                if (isChecked) {
                    MyApplication.childFlag = 1;
                    checkBox3.setEnabled(false);
                    checkBox3.setClickable(false);
                    checkBox3.setChecked(true);
                    checkBox4.setEnabled(false);
                    checkBox4.setClickable(false);
                    checkBox4.setChecked(false);
                    popupDialog.findView(R.id.linearAdlut).setVisibility(View.GONE);
                    popupDialog.findView(R.id.linearChildren).setVisibility(View.VISIBLE);
                }
                checkBox1.setChecked(!isChecked);
            }
        });

        //第三项与第四项互斥
        checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MyApplication.shootType = 0;
                }
                // In child mode box 4 is not toggled back, so box 3 stays the only shoot option.
                if (MyApplication.childFlag == 0) {
                    checkBox4.setChecked(!isChecked);
                }
            }
        });

        checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MyApplication.shootType = 1;
                }
                checkBox3.setChecked(!isChecked);
            }
        });

        //确定事件
        popupDialog.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
                Intent intent = new Intent(getActivity(), IntroduceActivity.class);
                // pendingUser takes priority; the original intent extra is used only when no user
                // was picked in the switch popup.
                UserBean extra = (UserBean) getIntent().getSerializableExtra("userBean");
                //优先传递切换后的用户，没有就传递传入的用户
                intent.putExtra("userBean", MyApplication.pendingUser != null ? MyApplication.pendingUser : extra);
                // The request code must stay 1212 to match onActivityResult.
                startActivityForResult(intent, 1212);
            }
        });
        //取消事件
        popupDialog.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });
        //弹出提示语音
        playSound(R.raw.measurefoottip2);
        //弹出窗口关闭事件
        popupDialog.setDismissCallback(new PopupHelper.DismissCallback() {
            @Override
            public void onDismiss2() {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                }
            }
        });
    }


    /**
     * Inner class so it can read ownUserCode and the shared popup field; rows follow the order
     * built in showUserPopup.
     */
    class FootUserAdapter extends BaseListAdapter<UserBean> {
        public FootUserAdapter(Context context, List<UserBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ItemHolder viewHolder, UserBean t) {
            LinearLayout linearLayoutMyData = (LinearLayout) viewHolder.getView(R.id.linear_mydata);
            CircleImageView ivIcon = (CircleImageView) viewHolder.getView(R.id.ivIcon);
            //本人信息
            if (viewHolder.getPosition() == 0) {
                viewHolder.setText3(R.id.tvNickName, t.getUserName());
                //加载头像
                ImageLoader2.loadImage(ivIcon, UserSessionHelper.getAvatar());
                viewHolder.getView(R.id.ivDeleteUser).setVisibility(View.GONE);
                linearLayoutMyData.setGravity(Gravity.CENTER);
            } else {
                //其他用户
                linearLayoutMyData.setGravity(Gravity.LEFT);
                String memberType = t.getMemberType();
                viewHolder.setText3(R.id.tvNickName, t.getOtherMemberRemarks() + ResourceUtils.getString2(R.string.ofdata) + ("1".equals(memberType) ? "" : ""));
                //假如是子账号设置固定头像
                if ("1".equals(memberType)) {
                    ivIcon.setImageResource(R.mipmap.sub_icon);
                } else {
                    ImageLoader2.loadImage(ivIcon, t.getAvatar());
                }
                viewHolder.getView(R.id.ivDeleteUser).setVisibility(View.VISIBLE);
            }
            //添加用户的占位项
            if (ownUserCode.equals(t.getUserCode())) {
                linearLayoutMyData.setGravity(Gravity.CENTER);
                viewHolder.getView(R.id.ivDeleteUser).setVisibility(View.GONE);
                viewHolder.setText3(R.id.tvNickName, t.getOtherMemberRemarks());
                ivIcon.setImageResource(R.mipmap.foot_adduser2);
            }
            //删除用户
            viewHolder.getView(R.id.ivDeleteUser).setOnClickListener(v -> onDeleteClick(viewHolder, t, v));
        }

        /**
         * The position is read from the holder at click time, so the guard matches the row as it
         * is currently shown.
         */
        final void onDeleteClick(ItemHolder holder, UserBean mode, View view) {
            //第一项是自己，最后的添加用户占位项也不能删除
            if (holder.getPosition() == 0 || ownUserCode.equals(mode.getUserCode())) {
                //默认不操作
            } else {
                //删除用户表单
                popupDialog.dismiss();
                StyledDialog.buildIosAlert(
                        ResourceUtils.getString2(R.string.tips),
                        String.format(ResourceUtils.getString2(R.string.delete_data_tips), mode.getOtherMemberRemarks()),
                        new MyDialogListener() {
                            @Override
                            public void onFirst() {
                                //只有子账号允许被删除
                                if ("1".equals(mode.getMemberType())) {
                                    // Deletion is sent only for sub-accounts; confirming on any
                                    // other member type does nothing.
                                    presenter.deleteUser(mode.getUserCode());
                                }
                            }

                            @Override
                            public void onSecond() {

                            }
                        }).setBtnText(ResourceUtils.getString2(R.string.confirm), ResourceUtils.getString2(R.string.cancal)).show();
            }
        }
    }


}
