/*
 * Drives the user-profile and body-measurement flows of one screen. Each public method sends one
 * ApiClient request on the io scheduler and handles the reply on the main thread. On a success
 * status it shows a toast, posts an EventBus event (MeasureEvent, DataEvent or ShopWebEvent) or
 * opens another activity, and several branches also finish the current one. After a self
 * measurement is saved or uploaded, checkAndSave picks the next screen from the user's fields and
 * from static MyApplication fields such as orderNo, historyFlag and pendingChestCode; later steps
 * clear some of these so a pending action runs once. Incomplete profiles go through showUserForm
 * and showSexPicker, whose confirm button saves through saveUser or saveUserAndOpen depending on
 * memberType.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.event.MeasureEvent;
import com.solronor.ctmm.entity.event.ShopWebEvent;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.DataBean;
import com.solronor.ctmm.entity.model.DeviceBean;
import com.solronor.ctmm.entity.model.HistoryBean;
import com.solronor.ctmm.entity.model.HistoryListData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.presenter2.UserListPresenter2;
import com.solronor.ctmm.ui.activity.DataDetailsActivity;
import com.solronor.ctmm.ui.activity.HistoryDataActivity;
import com.solronor.ctmm.ui.activity.chest.ChestDetailsActivity;
import com.solronor.ctmm.ui.activity.chest.ChestHistoryDataActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.WheelView;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户信息与测量数据的 Presenter
 */
public class UserInfoPresenter extends BasePresenter<BaseView, UserListPresenter2> {

    /**
     * Hands the view and the UserListPresenter2 to BasePresenter; this class reaches them
     * afterwards only through getView(), getActivity() and getViewModel().
     */
    public UserInfoPresenter(BaseView view, UserListPresenter2 userListView) {
        super(view, userListView);
    }

    /**
     * Creates a user on the server behind a loading dialog. On success it builds a fresh UserBean
     * instead of reusing the argument: the user name comes from the request, while sex, age,
     * height, weight and subaccount code come from the server's reply. The bean is marked
     * memberType "1" and posted in a MeasureEvent for subscribers. Any other status shows the
     * server's message.
     */
    public void addUser(final UserBean user) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.adding)).show();
        // Every request in this class follows the same chain: the network call runs on
        // Schedulers.io(), callbacks arrive on the Android main thread so they can touch views,
        // and the subscription is registered through addDisposable.
        addDisposable(ApiClient.getInstance().addUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserData>() {
                    @Override
                    public void onNext(UserData userData) {
                        // The dialog is dismissed at the top of onNext, so it closes whether the
                        // status is a success or not.
                        StyledDialog.dismissLoading();
                        int status = userData.getStatus();
                        String msg = userData.getMsg();
                        LogUtils.logDebug(status + "=========" + msg);
                        // Only Constants.SUCCESS_CODE counts as success; any other status,
                        // including an error code with an empty message, lands in the else branch
                        // and toasts msg as it is.
                        if (status == Constants.SUCCESS_CODE) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.add_success));
                            UserBean bean = new UserBean();
                            bean.setMemberType("1");
                            bean.setUserName(user.getUserName());
                            bean.setUserName(user.getUserName());
                            bean.setSex(userData.getData().getSex());
                            bean.setAge(userData.getData().getAge());
                            bean.setHeight(userData.getData().getHeight());
                            bean.setWeight(userData.getData().getWeight());
                            bean.setSubaccountCode(userData.getData().getSubaccountCode());
                            MeasureEvent event = new MeasureEvent().withTypeData(bean);
                            // 添加成功
                            EventBus.getDefault().post(event);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * Sends a delete for the given code with no dialog and no toast. A success status returns
     * early, and any other status is only logged, so callers such as saveMeasure and
     * saveChestMeasure get no feedback from it. Transport errors still reach handleError.
     */
    public void deleteUser(String userCode) {
        addDisposable(ApiClient.getInstance().deleteUser(userCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData response) {
                        int status = response.getStatus();
                        String msg = response.getMsg();
                        LogUtils.logDebug(status + "=========" + msg);
                        if (status == Constants.SUCCESS_CODE) {
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 上传测量数据
     */
    public void uploadMeasure(String userCode, String nickName, String age, String height, String weight, boolean isSelf, UserBean user) {
        // Uploads a measurement built from the given fields, with no loading dialog. For the
        // user's own measurement (isSelf) it posts DataEvent "updateData" and routes through
        // checkAndSave. For another person it posts MeasureEvent "measureSuccess", but only while
        // getView() is non-null.
        addDisposable(ApiClient.getInstance().uploadMeasure(new DataBean(userCode, height, weight, nickName, age))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData response) {
                        int status = response.getStatus();
                        String msg = response.getMsg();
                        LogUtils.logDebug(status + "=========" + msg);
                        if (status == Constants.SUCCESS_CODE) {
                            if (isSelf) {
                                EventBus.getDefault().post(new DataEvent().withType("updateData"));
                                // With no orderNo the user is marked memberType "1". If
                                // checkAndSave then opens the profile form, that form saves
                                // through saveUserAndOpen rather than saveUser.
                                if (ClipboardUtils.isNullOrEmpty(MyApplication.orderNo)) {
                                    user.setMemberType("1");
                                }
                                checkAndSave(user);
                            } else if (getView() != null) {
                                MeasureEvent measureEvent = new MeasureEvent().withTypeData("measureSuccess");
                                EventBus.getDefault().post(measureEvent);
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Picks the screen that follows a successful self measurement, trying the cases in order and
     * stopping at the first that applies. With a user: a missing height, weight or age opens the
     * profile form; a pending chest confirmation is sent; no orderNo opens HistoryDataActivity;
     * historyFlag "1" loads the record for historyCode. With a null user: no orderNo ends the
     * flow, and historyFlag "1" loads that record. Anything left falls through to
     * loadLatestHistory(true).
     */
    private void checkAndSave(UserBean user) {
        // 通知商城页面重新加载
        EventBus.getDefault().post(new ShopWebEvent().withType("reload"));
        if (user == null) {
            if (ClipboardUtils.isNullOrEmpty(MyApplication.orderNo)) {
                return;
            }
            // For a null user only the order and history checks apply; profile completeness and
            // chest confirmation are not looked at.
            if (MyApplication.historyFlag.equals("1")) {
                loadHistory(true, MyApplication.historyCode);
                return;
            }
        } else {
            // Zero marks an unfilled field. For example, a profile that saveMeasure rebuilt from
            // preferences with the default height "0" has height 0 here, so the form opens and no
            // history screen follows until the user submits it.
            boolean heightEmpty = Float.valueOf(user.getHeight()) == 0f;
            boolean weightEmpty = Float.valueOf(user.getWeight()) == 0f;
            boolean ageEmpty = Integer.valueOf(user.getAge()) == 0;
            if (heightEmpty || weightEmpty || ageEmpty) {
                // The popup is anchored to the activity's tvMethod view, so this path requires
                // that view in the current layout.
                showUserForm(getActivity().findViewById(R.id.tvMethod), user);
                return;
            }
            // Both the flag and the pending code must be non-empty. The flag is cleared before
            // confirmChest runs, so this branch fires at most once per flag even if the
            // confirmation fails. pendingChestCode itself is cleared only on a successful
            // confirmation.
            if (!ClipboardUtils.isNullOrEmpty(MyApplication.chestConfirmFlag) && !ClipboardUtils.isNullOrEmpty(MyApplication.pendingChestCode)) {
                MyApplication.chestConfirmFlag = "";
                confirmChest(MyApplication.pendingChestCode);
                return;
            }
            // Without an orderNo, the history list opens with the profile passed as
            // "userInfoBean", and this screen closes.
            if (ClipboardUtils.isNullOrEmpty(MyApplication.orderNo)) {
                Intent intent = new Intent(getActivity(), HistoryDataActivity.class);
                intent.putExtra("show", true);
                intent.putExtra("userInfoBean", user);
                getActivity().startActivity(intent);
                getActivity().finish();
                return;
            }
            // historyFlag "1" asks for one specific record. loadHistory resets the flag to "0"
            // after a successful load, so a later pass here falls through to the latest record
            // instead.
            if (MyApplication.historyFlag.equals("1")) {
                loadHistory(true, MyApplication.historyCode);
                return;
            }
        }
        // Reached for a null user with an orderNo and a flag other than "1", or for a complete
        // profile in the same situation; the current screen closes once the latest record opens.
        loadLatestHistory(true);
    }

    /**
     * 创建用户表单
     */
    private void showUserForm(View anchor, UserBean user) {
        // Opens a centred popup for editing name, sex, age, weight and height, pre-filled from
        // user when one is given. Sex code "3" displays as "未知", "1" as "男" and any other code as
        // "女". The confirm button validates the fields, writes them into the same user object and
        // saves it.
        PopupHelper popupHelper = new PopupHelper(getActivity(), R.layout.popup_create_user);
        popupHelper.setAnimStyle(android.R.style.Animation_Dialog);
        popupHelper.showAtLocation(anchor, Gravity.CENTER);
        TextView tvSex = (TextView) popupHelper.findView(R.id.tvSex);
        EditText etNickName = (EditText) popupHelper.findView(R.id.etNickName);
        EditText etAge = (EditText) popupHelper.findView(R.id.etAge);
        EditText etWeight = (EditText) popupHelper.findView(R.id.etWeight);
        EditText etHeight = (EditText) popupHelper.findView(R.id.etHeight);

        // Numbers are shown through String.valueOf, so a float height such as 175 appears as
        // "175.0" in the field.
        if (user != null) {
            tvSex.setText(user.getSex().equals("3") ?
                    "未知" : (user.getSex().equals("1") ? "男" : "女"));
            etNickName.setText(user.getUserName());
            etHeight.setText(String.valueOf(user.getHeight()));
            etWeight.setText(String.valueOf(user.getWeight()));
            etAge.setText(String.valueOf(user.getAge()));
        }

        // Tapping the sex label opens the wheel picker, which writes its choice back into tvSex;
        // the confirm handler later reads that label through sexToCode.
        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexPicker(getActivity().findViewById(R.id.tvMethod), tvSex);
            }
        });

        // Cancel only closes the popup; nothing is written into user and no request is sent.
        popupHelper.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.dismiss();
            }
        });
        TextView tvConfirm = (TextView) popupHelper.findView(R.id.tv_confirm);
        // The confirm button's layout text is replaced with "提交" for this form.
        tvConfirm.setText("提交");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查数据
                String nickName = etNickName.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: name, age, weight, then height. A blank or zero value fails, and "0.0"
                // counts as zero because Float.valueOf gives 0.
                if (ClipboardUtils.isNullOrEmpty(nickName)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.nickname_empty));
                    return;
                }
                String age = etAge.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(age) || Float.valueOf(age) == 0) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.age_empty));
                    return;
                }
                String weight = etWeight.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(weight) || Float.valueOf(weight) == 0) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.weigth_empty));
                    return;
                }
                // Weight must be at most 200: "200" passes, while "200.5" shows the normal-weight
                // toast.
                if (Float.valueOf(weight) > 200) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_weight));
                    return;
                }
                String height = etHeight.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(height) || Float.valueOf(height) == 0) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.height_empty));
                    return;
                }
                // Height must be at most 250: "250" passes, while "251" shows the normal-height
                // toast.
                if (Float.valueOf(height) > 250) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_height));
                    return;
                }
                // The popup closes only after every check has passed, so the user can correct a
                // field without losing the others.
                popupHelper.dismiss();

                user.setUserName(nickName);
                // Age is stored as an integer, while weight and height are stored as floats.
                user.setAge(Integer.valueOf(age));
                user.setWeight(Float.valueOf(weight));
                user.setHeight(Float.valueOf(height));
                String sex = tvSex.getText().toString();
                user.setSex(sexToCode(sex));

                // memberType "1", set by addUser or by uploadMeasure when there is no orderNo,
                // saves through saveUserAndOpen after filling an empty subaccount code. Any other
                // type, such as the "" set in saveMeasure, saves through saveUser.
                if ("1".equals(user.getMemberType())) {
                    // 子账号
                    if (ClipboardUtils.isNullOrEmpty(user.getSubaccountCode())) {
                        // 没有子账号编码时使用用户编码
                        user.setSubaccountCode(user.getUserCode());
                    }
                    saveUserAndOpen(user);
                } else {
                    // 主账号
                    saveUser(user);
                }
            }
        });
    }

    /**
     * Maps the displayed sex text back to a code: exactly "男" gives "1", exactly "女" gives "2",
     * and any other text, including "未知" or a picker label that differs from these literals, gives
     * "3".
     */
    private String sexToCode(String sex) {
        if (sex.equals("男")) {
            return "1";
        } else if (sex.equals("女")) {
            return "2";
        }
        return "3";
    }

    /**
     * 选择性别
     */
    private void showSexPicker(View anchor, TextView textView) {
        // Wheel positions follow this list: 0 is boy, 1 is girl and 2 is unknown. Both the
        // preselection below and the confirm handler rely on that order.
        List<String> list = Arrays.asList(ResourceUtils.getString2(R.string.boy),
                ResourceUtils.getString2(R.string.girl),
                ResourceUtils.getString2(R.string.unknow));
        PopupHelper popupHelper = new PopupHelper(getActivity(), R.layout.popup_select_sex);
        popupHelper.setAnimStyle(android.R.style.Animation_InputMethod);

        WheelView wheelView = (WheelView) popupHelper.findView(R.id.wheelView);
        String selectStr = textView.getText().toString();
        // The current label picks the start position: text equal to the boy string gives 0, the
        // girl string gives 1, and anything else, including an empty label, gives 2.
        if (selectStr.equals(ResourceUtils.getString2(R.string.boy))) {
            wheelView.setSeletion(0);
        } else if (selectStr.equals(ResourceUtils.getString2(R.string.girl))) {
            wheelView.setSeletion(1);
        } else {
            wheelView.setSeletion(2);
        }
        wheelView.setOffset(1);
        wheelView.setItems(list);
        // The picker slides in at the bottom of the anchor view's window, over the profile popup
        // that opened it.
        popupHelper.showAtLocation(anchor, Gravity.BOTTOM);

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
                // Reverses the position mapping: index 2 writes the unknown string, 0 writes boy,
                // and any other index writes girl.
                textView.setText(ResourceUtils.getString2(wheelView.getSeletedIndex() == 2 ?
                        R.string.unknow : (wheelView.getSeletedIndex() == 0 ?
                        R.string.boy : R.string.girl)));
            }
        });
    }

    /**
     * 保存用户信息
     */
    public void saveUser(UserBean user) {
        // Saves the profile behind a loading dialog. On success the profile is also stored through
        // UserSessionHelper, then the history page opens with the same user and this screen
        // finishes. Another status only shows the server's message and leaves the screen open.
        StyledDialog.buildLoading("保存中...").show();
        addDisposable(ApiClient.getInstance().saveUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData response) {
                        StyledDialog.dismissLoading();
                        int status = response.getStatus();
                        String msg = response.getMsg();
                        LogUtils.logDebug(status + "=========" + msg);
                        if (status == Constants.SUCCESS_CODE) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.save_success));
                            UserSessionHelper.saveUserProfile(getActivity(), user);
                            Intent intent = new Intent(getActivity(), HistoryDataActivity.class);
                            intent.putExtra("show", true);
                            intent.putExtra("userInfoBean", user);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * Starting the presenter loads the member list and nothing else.
     */
    @Override
    public void start() {
        loadUserList();
    }

    /**
     * 获取子账户列表
     */
    public void loadUserList() {
        // Fetches the member list and shows no dialog of its own, but it dismisses one that a
        // caller may have opened. On a success status it keeps the first entry plus every entry
        // with memberType "1" and passes that list to getViewModel().setUsers.
        addDisposable(ApiClient.getInstance().getUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserListData>() {
                    @Override
                    public void onNext(UserListData response) {
                        StyledDialog.dismissLoading();
                        int status = response.getStatus();
                        LogUtils.logDebug(status + "=========" + response.getMsg());
                        if (status == Constants.SUCCESS_CODE) {
                            // 获取子账户成功
                            List<UserBean> list = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                UserBean bean = response.getData().get(i);
                                // Position 0 is kept whatever its type. For example, types ["0",
                                // "0", "1"] keep entries 0 and 2, and an empty reply gives an
                                // empty list.
                                if (i == 0 || "1".equals(bean.getMemberType())) {
                                    list.add(bean);
                                }
                            }
                            getViewModel().setUsers(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * 获取最近一次的测量数据并打开详情页
     */
    public void loadLatestHistory(final boolean finishAfter) {
        // Fetches all history records and shows the first one in DataDetailsActivity. Every
        // measurement, its sbc-prefixed counterpart and the last, this and best scores are copied
        // into a new UserBean marked isMe "Y". An empty list or a failed status opens nothing.
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        addDisposable(ApiClient.getInstance().getAllHistoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HistoryListData>() {
                    @Override
                    public void onNext(HistoryListData response) {
                        StyledDialog.dismissLoading();
                        int status = response.getStatus();
                        LogUtils.logDebug(status + "=========" + response.getMsg());
                        // A success status and at least one record are both required before get(0)
                        // runs.
                        if (status == Constants.SUCCESS_CODE && response.getData().size() > 0) {
                            {
                                // 获取最近的历史数据成功
                                HistoryBean bean = response.getData().get(0);
                                UserBean userBean = new UserBean();
                                userBean.setIsMe("Y");
                                userBean.setShoulder(bean.getShoulder());
                                userBean.setBicep(bean.getBicep());
                                userBean.setChest(bean.getChest());
                                userBean.setWaist(bean.getWaist());
                                userBean.setArmLength(bean.getArmLength());
                                userBean.setThigh(bean.getThigh());
                                userBean.setHips(bean.getHips());
                                userBean.setCalf(bean.getCalf());
                                userBean.setLegLength(bean.getLegLength());
                                userBean.setNeck(bean.getNeck());
                                userBean.setAbdominal(bean.getAbdominal());
                                userBean.setWrist(bean.getWrist());
                                userBean.setLowerWaist(bean.getLowerWaist());
                                userBean.setSbcShoulder(bean.getSbcShoulder());
                                userBean.setSbcChest(bean.getSbcChest());
                                userBean.setSbcBicep(bean.getSbcBicep());
                                userBean.setSbcArmLength(bean.getSbcArmLength());
                                userBean.setSbcWaist(bean.getSbcWaist());
                                userBean.setSbcHips(bean.getSbcHips());
                                userBean.setSbcThigh(bean.getSbcThigh());
                                userBean.setSbcCalf(bean.getSbcCalf());
                                userBean.setSbcLegLength(bean.getSbcLegLength());
                                userBean.setSbcAbdominal(bean.getSbcAbdominal());
                                userBean.setSbcWrist(bean.getSbcWrist());
                                userBean.setSbcLowerWaist(bean.getSbcLowerWaist());
                                userBean.setSbcNeck(bean.getSbcNeck());

                                userBean.setLastScore(bean.getLastScore());
                                userBean.setThisScore(bean.getThisScore());
                                userBean.setBestScore(bean.getBestScore());

                                // Name and avatar come from the stored "nickname" and "avatar"
                                // preferences, defaulting to "" when a key is missing.
                                String img = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "avatar", "");
                                String nickName = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "nickname", "");
                                userBean.setAvatar(img);
                                userBean.setUserName(nickName);

                                Intent intent = new Intent(getActivity(), DataDetailsActivity.class);
                                intent.putExtra("userBean", userBean);
                                intent.putExtra("isShowHistory", true);
                                // The details page reads the bean from "userBean", and
                                // "isShowHistory" true tells it the bean is a history record;
                                // finishAfter decides whether this screen closes behind it.
                                getActivity().startActivity(intent);

                                // 需要时关闭当前页面
                                if (finishAfter) {
                                    getActivity().finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * 按编号获取测量数据并打开详情页
     */
    public void loadHistory(final boolean finishAfter, String orderNo) {
        // Works like loadLatestHistory, but requests the records for the given code, which
        // checkAndSave passes from MyApplication.historyCode. Name and avatar come from
        // MyApplication.historyNickname and historyAvatar rather than from preferences.
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        addDisposable(ApiClient.getInstance().getHistory(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HistoryListData>() {
                    @Override
                    public void onNext(HistoryListData response) {
                        StyledDialog.dismissLoading();
                        int status = response.getStatus();
                        LogUtils.logDebug(status + "=========" + response.getMsg());
                        if (status == Constants.SUCCESS_CODE && response.getData().size() > 0) {
                            {
                                // 获取历史数据成功
                                HistoryBean bean = response.getData().get(0);
                                UserBean userBean = new UserBean();
                                // The later call wins, so beans opened here carry isMe "N", unlike
                                // the "Y" from loadLatestHistory.
                                userBean.setIsMe("Y");
                                userBean.setIsMe("N");
                                userBean.setShoulder(bean.getShoulder());
                                userBean.setBicep(bean.getBicep());
                                userBean.setChest(bean.getChest());
                                userBean.setWaist(bean.getWaist());
                                userBean.setArmLength(bean.getArmLength());
                                userBean.setThigh(bean.getThigh());
                                userBean.setHips(bean.getHips());
                                userBean.setCalf(bean.getCalf());
                                userBean.setLegLength(bean.getLegLength());
                                userBean.setNeck(bean.getNeck());
                                userBean.setAbdominal(bean.getAbdominal());
                                userBean.setWrist(bean.getWrist());
                                userBean.setLowerWaist(bean.getLowerWaist());
                                userBean.setSbcShoulder(bean.getSbcShoulder());
                                userBean.setSbcChest(bean.getSbcChest());
                                userBean.setSbcBicep(bean.getSbcBicep());
                                userBean.setSbcArmLength(bean.getSbcArmLength());
                                userBean.setSbcWaist(bean.getSbcWaist());
                                userBean.setSbcHips(bean.getSbcHips());
                                userBean.setSbcThigh(bean.getSbcThigh());
                                userBean.setSbcCalf(bean.getSbcCalf());
                                userBean.setSbcLegLength(bean.getSbcLegLength());
                                userBean.setSbcAbdominal(bean.getSbcAbdominal());
                                userBean.setSbcWrist(bean.getSbcWrist());
                                userBean.setSbcLowerWaist(bean.getSbcLowerWaist());
                                userBean.setSbcNeck(bean.getSbcNeck());

                                userBean.setLastScore(bean.getLastScore());
                                userBean.setThisScore(bean.getThisScore());
                                userBean.setBestScore(bean.getBestScore());

                                // Each value falls back to "" when the application field is empty.
                                String img = !ClipboardUtils.isNullOrEmpty(MyApplication.historyAvatar) ?
                                        MyApplication.historyAvatar : "";
                                String nickName = !ClipboardUtils.isNullOrEmpty(MyApplication.historyNickname) ?
                                        MyApplication.historyNickname : "";
                                userBean.setAvatar(img);
                                userBean.setUserName(nickName);

                                // The one-shot history request is consumed here, after its values
                                // have been copied: the flag drops to "0" and the name and avatar
                                // are cleared, so checkAndSave does not load this record again.
                                // This happens only on a successful, non-empty reply; a failure
                                // leaves the fields set.
                                MyApplication.historyFlag = "0";
                                MyApplication.historyAvatar = "";
                                MyApplication.historyNickname = "";

                                Intent intent = new Intent(getActivity(), DataDetailsActivity.class);
                                intent.putExtra("userBean", userBean);
                                intent.putExtra("isShowHistory", true);
                                getActivity().startActivity(intent);

                                // 需要时关闭当前页面
                                if (finishAfter) {
                                    // Closing only when asked lets a caller keep the current
                                    // screen beneath the details page; every call in this class
                                    // passes true.
                                    getActivity().finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * 保存子账号信息后打开历史数据页
     */
    public void saveUserAndOpen(final UserBean user) {
        // Saves the profile through saveUserProfile, the path the form uses for memberType "1". On
        // success it opens HistoryDataActivity with the user and closes this screen. Unlike
        // saveUser, it stores nothing through UserSessionHelper.
        StyledDialog.buildLoading("保存中...").show();
        addDisposable(ApiClient.getInstance().saveUserProfile(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData response) {
                        StyledDialog.dismissLoading();
                        int status = response.getStatus();
                        String msg = response.getMsg();
                        LogUtils.logDebug(status + "=========" + msg);
                        if (status == Constants.SUCCESS_CODE) {
                            // 保存用户信息成功
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.save_success));
                            Intent intent = new Intent(getActivity(), HistoryDataActivity.class);
                            intent.putExtra("show", true);
                            intent.putExtra("userInfoBean", user);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * Saves a measurement behind a loading dialog. For the user's own measurement, it rebuilds the
     * profile from preferences, posts DataEvent "updateData", routes through checkAndSave, and
     * then, when a device bean and a chest code are both present, calls deleteUser(chestCode). For
     * another person it posts "measureSuccess" while the view exists.
     */
    public void saveMeasure(String nickName, String userCode, String age, String height, boolean isSelf, DeviceBean deviceBean, String chestCode) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.saving)).show();
        addDisposable(ApiClient.getInstance().saveMeasure(new DataBean(age, height, nickName, userCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData response) {
                        StyledDialog.dismissLoading();
                        int status = response.getStatus();
                        String msg = response.getMsg();
                        LogUtils.logDebug(status + "=========" + msg);
                        if (status == Constants.SUCCESS_CODE) {
                            if (isSelf) {
                                // These locals shadow the method's nickName and age parameters.
                                // Missing keys fall back to sex "3", nickname "未知" and weight, age
                                // and height "0". A zero makes checkAndSave open the profile form,
                                // and memberType "" makes that form save through saveUser.
                                String sex = (String) PreferenceUtils.getPref(getActivity(), "sex", "3");
                                String nickName = (String) PreferenceUtils.getPref(getActivity(), "nickname", "未知");
                                String weight = (String) PreferenceUtils.getPref(getActivity(), "weight", "0");
                                String age = (String) PreferenceUtils.getPref(getActivity(), "age", "0");
                                String height = (String) PreferenceUtils.getPref(getActivity(), "height", "0");
                                UserBean user = new UserBean();
                                user.setUserName(nickName);
                                // The stored strings must parse as numbers: age through
                                // Integer.valueOf, and height and weight through Float.valueOf.
                                user.setAge(Integer.valueOf(age));
                                user.setHeight(Float.valueOf(height));
                                user.setWeight(Float.valueOf(weight));
                                user.setSex(sex);
                                user.setMemberType("");
                                // 更新Home数据
                                EventBus.getDefault().post(new DataEvent().withType("updateData"));
                                checkAndSave(user);
                                // deleteUser is called after checkAndSave has already started its
                                // request or screen change, and its result is not awaited.
                                if (deviceBean != null) {
                                    if (!ClipboardUtils.isNullOrEmpty(chestCode)) {
                                        deleteUser(chestCode);
                                    }
                                }
                            } else if (getView() != null) {
                                MeasureEvent measureEvent = new MeasureEvent().withTypeData("measureSuccess");
                                EventBus.getDefault().post(measureEvent);
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * Confirms a pending chest code with no dialog of its own. On success it clears
     * MyApplication.pendingChestCode, posts a shop reload and opens the latest record with
     * finishAfter true. Another status toasts the message and leaves the code set.
     */
    public void confirmChest(String chestCode) {
        addDisposable(ApiClient.getInstance().confirmChest(chestCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData response) {
                        // The dismiss closes a dialog a caller may have left open, since nothing
                        // in this method opens one.
                        StyledDialog.dismissLoading();
                        int status = response.getStatus();
                        String msg = response.getMsg();
                        LogUtils.logDebug(status + "=========" + msg);
                        if (status == Constants.SUCCESS_CODE) {
                            // 更新数据
                            MyApplication.pendingChestCode = "";
                            EventBus.getDefault().post(new ShopWebEvent().withType("reload"));
                            loadLatestHistory(true);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Chest counterpart of uploadMeasure, with no dialog. For the user's own measurement it posts
     * "updateData" and goes straight to ChestHistoryDataActivity with the given user, closing this
     * screen; checkAndSave is not involved.
     */
    public void uploadChest(String userCode, String nickName, String age, String height, String weight, boolean isSelf, UserBean user) {
        addDisposable(ApiClient.getInstance().uploadChest(new DataBean(userCode, height, weight, nickName, age))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData response) {
                        int status = response.getStatus();
                        String msg = response.getMsg();
                        LogUtils.logDebug(status + "=========" + msg);
                        if (status == Constants.SUCCESS_CODE) {
                            if (isSelf) {
                                EventBus.getDefault().post(new DataEvent().withType("updateData"));
                                Intent intent = new Intent(getActivity(), ChestHistoryDataActivity.class);
                                intent.putExtra("show", true);
                                intent.putExtra("userInfoBean", user);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            } else if (getView() != null) {
                                MeasureEvent measureEvent = new MeasureEvent().withTypeData("measureSuccess");
                                EventBus.getDefault().post(measureEvent);
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Saves a chest measurement with no dialog. For the user's own measurement there are three
     * outcomes. A pending detail code with an orderNo clears the code, posts a reload and opens
     * ChestDetailsActivity without finishing. A pending code without an orderNo goes through
     * openChestDetails. No pending code opens ChestHistoryDataActivity, runs the optional
     * deleteUser and finishes.
     */
    public void saveChestMeasure(String nickName, String userCode, String age, String height, boolean isSelf, DeviceBean deviceBean, String chestCode) {
        addDisposable(ApiClient.getInstance().saveChestMeasure(new DataBean(age, height, nickName, userCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData response) {
                        int status = response.getStatus();
                        String msg = response.getMsg();
                        LogUtils.logDebug(status + "=========" + msg);
                        if (status == Constants.SUCCESS_CODE) {
                            if (isSelf) {
                                if (!ClipboardUtils.isNullOrEmpty(MyApplication.pendingChestDetailCode)) {
                                    // With an orderNo, the details page opens at once and the
                                    // pending code is cleared first; without one, openChestDetails
                                    // clears it only after the server accepts the code.
                                    if (!ClipboardUtils.isNullOrEmpty(MyApplication.orderNo)) {
                                        MyApplication.pendingChestDetailCode = "";
                                        // 通知商城页面重新加载
                                        EventBus.getDefault().post(new ShopWebEvent().withType("reload"));
                                        Intent intent = new Intent(getActivity(), ChestDetailsActivity.class);
                                        intent.putExtra("isShowHistory", true);
                                        getActivity().startActivity(intent);
                                    } else {
                                        openChestDetails(MyApplication.pendingChestDetailCode);
                                    }
                                } else {
                                    Intent intent = new Intent(getActivity(), ChestHistoryDataActivity.class);
                                    // The user bean is read from the "subaccountUserBean" extra of
                                    // the intent that started the current activity, not from the
                                    // arguments. If that extra is absent, getSerializableExtra
                                    // returns null and the history page receives null.
                                    UserBean userBean = (UserBean) getActivity().getIntent().getSerializableExtra("subaccountUserBean");
                                    intent.putExtra("userInfoBean", userBean);
                                    intent.putExtra("show", true);
                                    getActivity().startActivity(intent);
                                    // The delete runs only with both a device bean and a non-empty
                                    // chest code, and it is sent before this screen finishes.
                                    if (deviceBean != null) {
                                        if (!ClipboardUtils.isNullOrEmpty(chestCode)) {
                                            deleteUser(chestCode);
                                        }
                                    }
                                    getActivity().finish();
                                }
                            } else if (getView() != null) {
                                MeasureEvent measureEvent = new MeasureEvent().withTypeData("measureSuccess");
                                EventBus.getDefault().post(measureEvent);
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Fetches the chest record for the given code with no dialog of its own. On success it clears
     * pendingChestDetailCode, posts a shop reload and opens ChestDetailsActivity with
     * isShowHistory true, leaving this screen open. Another status toasts the message and keeps
     * the code set.
     */
    public void openChestDetails(String chestCode) {
        addDisposable(ApiClient.getInstance().fetchChest(chestCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData response) {
                        StyledDialog.dismissLoading();
                        int status = response.getStatus();
                        String msg = response.getMsg();
                        LogUtils.logDebug(status + "=========" + msg);
                        if (status == Constants.SUCCESS_CODE) {
                            MyApplication.pendingChestDetailCode = "";
                            EventBus.getDefault().post(new ShopWebEvent().withType("reload"));
                            // Only the isShowHistory flag is passed, not the code or the reply
                            // data.
                            Intent intent = new Intent(getActivity(), ChestDetailsActivity.class);
                            intent.putExtra("isShowHistory", true);
                            getActivity().startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
