/*
 * Manages sub-account users: it loads a video record at start, shows a foot-measure hint popup,
 * and adds, deletes and re-lists users. While doing so it keeps the shared MyApplication fields
 * loginUser, pendingUser, userList, subAccountFlag and reselectUserOnRefresh in step with the
 * server. A successful add or delete ends by calling refreshUsers, which replaces userList,
 * updates the UserInfoPresenter view model and, when reselectUserOnRefresh is set, re-matches the
 * login user by code against the fresh list. HomeEvent, ShopEvent and DataEvent messages are
 * posted on the EventBus after these changes. Each request runs on the io scheduler, is delivered
 * on the main thread, is tracked with addDisposable and succeeds only when status equals
 * Constants.maxCount.
 */
package com.solronor.ctmm.presenter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.ShopEvent;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.FootMeasureHintPopupBean;
import com.solronor.ctmm.entity.model.FootMeasureHintPopupData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.entity.model.VideoData;
import com.solronor.ctmm.presenter2.UserInfoPresenter;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.PopupHelper;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Pairs a BaseView with a UserInfoPresenter used as the view model.
 */
public class UserPresenter2 extends BasePresenter<BaseView, UserInfoPresenter> {
    public UserPresenter2(BaseView mView, UserInfoPresenter viewHelper) {
        super(mView, viewHelper);
    }

    @Override
    public void start() {
        // start only triggers the video load; the user list is fetched through refreshUsers alone.
        loadVideo();
    }

    /**
     * On success stores the returned video in MyApplication.currentVideo; other statuses are
     * logged and ignored.
     */
    public void loadVideo() {
        addDisposable(ApiClient.getInstance().getVideoData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VideoData>() {
                    @Override
                    public void onNext(VideoData data) {
                        int status = data.getStatus();
                        LogUtils.logError(status + "=========" + data.getMsg());
                        if (status == Constants.maxCount) {
                            MyApplication.currentVideo = data.getData();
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
     * Fetches the hint text and, on success, shows the popup anchored on the given view. A failed
     * request or a non-success status shows nothing.
     */
    public void loadMeasureHint(View view) {
        addDisposable(ApiClient.getInstance().getFootMeasureHintContent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FootMeasureHintPopupData>() {
                    @Override
                    public void onNext(FootMeasureHintPopupData data) {
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "脚型测量提示弹窗查询=========" + msg);
                        if (status == Constants.maxCount) {
                            showMeasureHint(view, data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void showMeasureHint(View view, FootMeasureHintPopupBean footMeasureHintPopupBean) {
        // Returns without a popup when the bean is missing or its measure content is empty, so a
        // blank popup never appears.
        if (footMeasureHintPopupBean == null || ClipboardUtils.isNullOrEmpty(footMeasureHintPopupBean.getMeasureContent())) {
            return;
        }

        final PopupHelper popup = new PopupHelper(getActivity(), R.layout.popup_foot_measure_hint, true);
        popup.showAtLocation(view, Gravity.CENTER);
        TextView tvMeasureHintContent = (TextView) popup.findView(R.id.tvMeasureHintContent);
        // The eight leading spaces indent the first line of the hint text.
        tvMeasureHintContent.setText("        " + footMeasureHintPopupBean.getMeasureContent());
        // swallows clicks on the popup content so they do not reach the background
        popup.findView(R.id.clPopupFootMeasureBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The close icon and the view_bg area both just dismiss the popup.
        popup.findView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.findView(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.findView(R.id.btnPopupMeasureHint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays a click on the anchor view so its own listener runs, then closes the
                // popup. Because of this order, the anchor's action starts while the popup is
                // still showing.
                view.performClick();
                popup.dismiss();
            }
        });
    }

    /**
     * Adds the user. On success it toasts, shows the name, sets subAccountFlag to 1 and makes the
     * new user the login user before refreshing the list.
     */
    public void addUser(UserBean user) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.adding)).show();
        addDisposable(ApiClient.getInstance().addUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserData>() {
                    @Override
                    public void onNext(UserData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.add_success));
                            getViewModel().showUserName(user);
                            MyApplication.subAccountFlag = 1;

                            // bean is the same object as user, not a copy, so the code and member
                            // type set below also change the caller's UserBean and the object now
                            // held in loginUser.
                            UserBean bean = user;
                            bean.setUserCode(data.getData().getSubaccountCode());
                            MyApplication.loginUser = bean;

                            bean.setUserName(user.getUserName());
                            bean.setMemberType("1");
                            // This flag makes the refreshUsers call below look up the new code in
                            // the fresh list and select it. For example, if the returned
                            // subaccountCode is S2, the refresh finds the entry with code S2 and
                            // stores it as loginUser and pendingUser.
                            MyApplication.reselectUserOnRefresh = true;

                            EventBus.getDefault().post(new HomeEvent().withType("updateData"));
                            EventBus.getDefault().post(new ShopEvent().withType("updateData"));
                            EventBus.getDefault().post(new DataEvent().withType("updateData"));
                            // delete false skips the loading dialog, and selectFirst false leaves
                            // the selection to the reselect step.
                            refreshUsers(false, false);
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
     * Deletes by user code; id is compared with the current login user's code to decide whether
     * the selection has to move.
     */
    public void deleteUser(String id) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.deleting)).show();
        addDisposable(ApiClient.getInstance().deleteUser(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.delete_success));
                            boolean selectFirst = false;
                            // When the deleted user is the one logged in, the account falls back
                            // to the first entry of the list held before this refresh. This needs
                            // userList to be non-empty, otherwise get(0) throws
                            // IndexOutOfBoundsException.
                            if (TextUtils.equals(id, MyApplication.loginUser.getUserCode())) {
                                MyApplication.subAccountFlag = 0;

                                UserBean bean = MyApplication.userList.get(0);
                                MyApplication.loginUser = bean;

                                MyApplication.pendingUser = bean;

                                EventBus.getDefault().post(new ShopEvent().withType("deleteUser"));
                                EventBus.getDefault().post(new HomeEvent().withType("deleteUser"));
                                EventBus.getDefault().post(new DataEvent().withType("updateData"));
                                // selectFirst makes refreshUsers show the first user of the new
                                // list once it arrives.
                                selectFirst = true;
                            }

                            // delete true shows a loading dialog for the list fetch, even when the
                            // deleted user was not the current one.
                            refreshUsers(true, selectFirst);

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
     * Fetches all users, replaces MyApplication.userList and the view model's list, then applies
     * the two selection rules; delete only controls whether a loading dialog is shown.
     */
    public void refreshUsers(boolean delete, boolean selectFirst) {
        if (delete) {
            StyledDialog.buildLoading().show();
        }
        addDisposable(ApiClient.getInstance().getUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserListData>() {
                    @Override
                    public void onNext(UserListData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        LogUtils.logError(status + "=========" + data.getMsg());
                        if (status == Constants.maxCount) {
                            MyApplication.userList = data.getData();
                            getViewModel().setUsers(data.getData());
                            // get(0) here and in saveUserProfile below assume the server returns
                            // at least one user.
                            if (selectFirst) {
                                getViewModel().showUserName(data.getData().get(0));
                            }
                            if (MyApplication.reselectUserOnRefresh) {

                                // keep the current user if still listed, otherwise fall back to the first one
                                boolean isSame = false;
                                // Matching is by user code; equals is called on code, so the login
                                // user's code must not be null.
                                String code = MyApplication.loginUser.getUserCode();
                                UserBean bean = null;
                                for (UserBean loginUser : data.getData()) {
                                    if (code.equals(loginUser.getUserCode())) {
                                        isSame = true;
                                        bean = loginUser;
                                        break;
                                    }
                                }
                                if (!isSame){
                                    bean = data.getData().get(0);
                                }
                                MyApplication.loginUser = bean;
                                MyApplication.pendingUser = bean;
                                getViewModel().showUserName(bean);
                            }
                            // The flag is cleared after every successful list, whether or not it
                            // was set, so reselection happens at most once per addUser.
                            MyApplication.reselectUserOnRefresh = false;
                            // UserSessionHelper saves the first user in the list, not the selected
                            // loginUser.
                            UserSessionHelper.saveUserProfile(getActivity(), data.getData().get(0));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure leaves MyApplication untouched, so the previous list and
                        // selection remain in place.
                        StyledDialog.dismissLoading();

                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }
}
