/*
 * Presenter for the user-management screen. Each public method sends one ApiClient request on an
 * RxJava IO thread, observes it on the Android main thread and registers the subscription through
 * addDisposable. The callbacks follow one pattern: hide the loading indicator, log status and
 * message, and treat a status equal to Constants.maxCount as success. Success then refreshes the
 * view, reloads the user list or history, and posts HomeEvent, ShopEvent or DataEvent messages on
 * the default EventBus for other screens. Shared state lives in MyApplication static fields
 * (loginUser, pendingUser, subAccountFlag, searchKeyword) and in the profile stored through
 * UserSessionHelper. Adding a sub-account leads into a measure-type popup that launches
 * DeviceActivity or FootMainActivity.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.ShopEvent;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.HistoryListData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.presenter2.UserHistoryPresenter;
import com.solronor.ctmm.ui.activity.DeviceActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.camera.FootMainActivity;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The generic arguments bind the view type to BaseView and the second collaborator to
 * UserHistoryPresenter. View updates go through getViewModel(), and context-bound work such as
 * popups, intents and stored profiles goes through getActivity().
 */
public class UserManagePresenter extends BasePresenter<BaseView, UserHistoryPresenter> {
    /**
     * Passes both collaborators straight to BasePresenter; the class declares no fields, so all
     * its state is either inherited or held in MyApplication statics.
     */
    public UserManagePresenter(BaseView baseView, UserHistoryPresenter userHistoryPresenter) {
        super(baseView, userHistoryPresenter);
    }

    /**
     * Deletes a user through deleteUserByCode. On success it reloads the user list with a dialog
     * and sends a deleteUser event to the shop and home screens; on any other status it toasts the
     * server message. deleteUser below follows the same flow and differs only in the ApiClient
     * call.
     */
    public void deleteUserByCode(String userCode) {
        // The loading dialog opened here is dismissed in onNext, onComplete and onError, so it
        // does not stay up whether the stream ends normally or with an error.
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.deleting)).show();
        // Subscribing on the IO scheduler and observing on the main thread lets the callbacks
        // below touch dialogs, toasts and the view directly.
        addDisposable(ApiClient.getInstance().deleteUserByCode(userCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        // A status equal to Constants.maxCount is the success branch throughout
                        // this class; every other status falls through to the server's msg or is
                        // only logged.
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.delete_success));
                            // The reload passes isLogin false, so MyApplication.loginUser is not
                            // reassigned by it, even if the deleted user was the current one.
                            loadUserList(true, false);
                            // These events are posted as soon as the reload has been started, not
                            // after it finishes, so listeners run before the refreshed list
                            // reaches the view.
                            EventBus.getDefault().post(new ShopEvent().withType("deleteUser"));
                            EventBus.getDefault().post(new HomeEvent().withType("deleteUser"));
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Saves the user's code. On success it toasts, calls showLabels and fetches the history for
     * that same code, which replaces the shown history through loadHistoryByCode.
     */
    public void saveUserCode(UserBean user) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.saving)).show();
        addDisposable(ApiClient.getInstance().saveUserCode(user)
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
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.save_success));
                            getViewModel().showLabels();
                            // Uses the code from the submitted UserBean, so the history shown is
                            // that user's rather than the full list that loadHistory fetches.
                            loadHistoryByCode(user.getUserCode());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Sends basic user fields. Success only calls showLabels; a non-success status is only logged
     * and shows no toast.
     */
    public void updateUserBasic(UserBean user) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.updating)).show();
        addDisposable(ApiClient.getInstance().updateUserBasic(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        LogUtils.logError(status + "=========" + data.getMsg());
                        if (status == Constants.maxCount) {
                            getViewModel().showLabels();
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Fetches all users and passes them to the view with setUsers. isShowProgress only controls
     * whether a loading dialog is opened here; onNext and onComplete call dismissLoading either
     * way. isLogin also reselects the current user. A non-success status leaves the view unchanged
     * and shows nothing.
     */
    public void loadUserList(boolean isShowProgress, final boolean isLogin) {
        if (isShowProgress) {
            StyledDialog.buildLoading().show();
        }
        addDisposable(ApiClient.getInstance().getUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserListData>() {
                    @Override
                    public void onNext(UserListData response) {
                        StyledDialog.dismissLoading();
                        int status = response.getStatus();
                        LogUtils.logError(status + "=========" + response.getMsg());
                        if (status == Constants.maxCount) {
                            getViewModel().setUsers(response.getData());
                            if (isLogin) {
                                // changUser is posted before loginUser is reassigned below.
                                EventBus.getDefault().post(new DataEvent().withType("changUser"));
                                // Keep the current user if still listed, otherwise fall back to the first one
                                UserBean user = null;
                                // Example: with users coded A1 and B2 and a session code of B2,
                                // the loop stops at B2 and keeps it; with a session code of C3
                                // nothing matches and A1, the first entry, is chosen. Because
                                // equals is called on the session code, MyApplication.loginUser
                                // must already hold a user with a code here.
                                String sessionUserCode = MyApplication.loginUser.getUserCode();
                                boolean isExistUser = false;
                                for (UserBean userModel : response.getData()) {
                                    if (sessionUserCode.equals(userModel.getUserCode())) {
                                        isExistUser = true;
                                        user = userModel;
                                        break;
                                    }
                                }
                                if (!isExistUser) {
                                    user = response.getData().get(0);
                                }
                                // loginUser and pendingUser end up pointing at the same UserBean
                                // object.
                                MyApplication.loginUser = user;
                                MyApplication.pendingUser = user;
                            }
                            // success is posted on every successful load, after any reselection
                            // has finished.
                            EventBus.getDefault().post(new DataEvent().withType("success"));
                            // Stores the first listed user as the profile, whichever user was
                            // chosen above and even when isLogin is false. Both this line and the
                            // fallback read index 0, so the code expects the response to hold at
                            // least one user.
                            UserSessionHelper.saveUserProfile(getActivity(), response.getData().get(0));
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }
                }));
    }

    /**
     * Loads one user's history and hands it to setHistories. No dialog is used, so errors go only
     * to handleError and a non-success status is silent. loadHistory also feeds setHistories, so
     * when both are in flight the response that arrives last decides what is shown.
     */
    public void loadHistoryByCode(final String userCode) {
        addDisposable(ApiClient.getInstance().getHistory(userCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HistoryListData>() {
                    @Override
                    public void onNext(HistoryListData response) {
                        int status = response.getStatus();
                        LogUtils.logError(status + "=========" + response.getMsg());
                        if (status == Constants.maxCount) {
                            getViewModel().setHistories(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Loads the history list through getAllHistoryList without a user code; it is called from
     * start and after updateUserInfo succeeds.
     */
    public void loadHistory() {
        addDisposable(ApiClient.getInstance().getAllHistoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HistoryListData>() {
                    @Override
                    public void onNext(HistoryListData response) {
                        int status = response.getStatus();
                        LogUtils.logError(status + "=========" + response.getMsg());
                        if (status == Constants.maxCount) {
                            getViewModel().setHistories(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Saves user info. Success toasts and calls showLabels but reloads nothing; a non-success
     * status is only logged.
     */
    public void saveUserInfo(UserBean user) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.saving)).show();
        addDisposable(ApiClient.getInstance().saveUserInfo(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        LogUtils.logError(status + "=========" + data.getMsg());
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.save_success));
                            getViewModel().showLabels();
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * On success it stores the submitted UserBean, not a server copy, through UserSessionHelper
     * and shows it with showUser. It then posts three refresh events: updateMyPrivilegePopupData
     * and updateData to home, and updateData to shop. The dialog text is a literal rather than a
     * string resource.
     */
    public void saveUserSettings(final UserBean user) {
        StyledDialog.buildLoading("保存中...").show();
        addDisposable(ApiClient.getInstance().saveUser(user)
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
                            // The local profile is overwritten only after the server accepted the
                            // change, so on failure the stored profile keeps its old value.
                            UserSessionHelper.saveUserProfile(getActivity(), user);
                            getViewModel().showUser(user);
                            EventBus.getDefault().post(new HomeEvent().withType("updateMyPrivilegePopupData"));
                            EventBus.getDefault().post(new HomeEvent().withType("updateData"));
                            EventBus.getDefault().post(new ShopEvent().withType("updateData"));
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Works like saveUserSettings but does not write the profile itself. Instead it reloads the
     * user list, and that reload's onNext stores the first listed user as the profile.
     */
    public void saveUserProfile(final UserBean user) {
        StyledDialog.buildLoading("保存中...").show();
        addDisposable(ApiClient.getInstance().saveUserProfile(user)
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
                            getViewModel().showUser(user);
                            ToastUtils.showShortToast("保存成功");
                            // Passes isShowProgress false because this callback has already
                            // dismissed its own dialog, so the reload runs without a new one.
                            loadUserList(false, false);
                            EventBus.getDefault().post(new HomeEvent().withType("updateData"));
                            EventBus.getDefault().post(new ShopEvent().withType("updateData"));
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * On success it stores userNew as the profile, then reloads both the user list, with a dialog,
     * and the full history. When the list reload succeeds it overwrites the stored profile with
     * the first listed user, so the stored value finally settles on that user.
     */
    public void updateUserInfo(final UserBean userNew) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.updating)).show();
        addDisposable(ApiClient.getInstance().updateUserInfo(userNew)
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
                            getViewModel().showLabels();
                            UserSessionHelper.saveUserProfile(getActivity(), userNew);
                            loadUserList(true, false);
                            // The two reloads run in parallel and neither waits for the other.
                            loadHistory();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Same flow as deleteUserByCode, but the request goes through ApiClient.deleteUser.
     */
    public void deleteUser(String userCode) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.deleting)).show();
        addDisposable(ApiClient.getInstance().deleteUser(userCode)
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
                            loadUserList(true, false);
                            EventBus.getDefault().post(new ShopEvent().withType("deleteUser"));
                            EventBus.getDefault().post(new HomeEvent().withType("deleteUser"));
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Success calls showLabels and reloads the user list with a dialog; a non-success status is
     * only logged.
     */
    public void updateUserSetting(UserBean user) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.updating)).show();
        addDisposable(ApiClient.getInstance().updateUserSetting(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        LogUtils.logError(status + "=========" + data.getMsg());
                        if (status == Constants.maxCount) {
                            getViewModel().showLabels();
                            loadUserList(true, false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * The request goes to saveUserFootDataWithMmCode with session passed through unchanged.
     * Success only calls showLabels; a non-success status is only logged.
     */
    public void updateUser(UserBean userBean, String session) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.updating)).show();
        addDisposable(ApiClient.getInstance().saveUserFootDataWithMmCode(userBean, session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        LogUtils.logError(status + "=========" + data.getMsg());
                        if (status == Constants.maxCount) {
                            getViewModel().showLabels();
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Same handling as updateUserSetting: success calls showLabels and reloads the list with a
     * dialog, and a failure status is only logged.
     */
    public void updateUserPreference(UserBean user) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.updating)).show();
        addDisposable(ApiClient.getInstance().updateUserPreference(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        LogUtils.logError(status + "=========" + data.getMsg());
                        if (status == Constants.maxCount) {
                            getViewModel().showLabels();
                            loadUserList(true, false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Adds a family member through addFamily. On success it requests a verification code for the
     * user's other-user code, reloads the list and posts updateData to home and shop.
     */
    public void addUser(final UserBean user) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.adding)).show();
        addDisposable(ApiClient.getInstance().addFamily(user)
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
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.add_success));
                            // The verify-code request and the list reload start together.
                            // sendVerifyCode shows its own toast, so a second toast follows the
                            // add_success one.
                            sendVerifyCode(user.getOtherUserCode());
                            loadUserList(true, false);
                            EventBus.getDefault().post(new HomeEvent().withType("updateData"));
                            EventBus.getDefault().post(new ShopEvent().withType("updateData"));
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Creates a sub-account through addUser. On success it makes the new account the current user
     * and opens the measure-type popup for it.
     */
    public void addSubAccount(final UserBean user) {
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
                            // subAccountFlag is set before the reload and the events below, so
                            // their listeners already see it.
                            MyApplication.subAccountFlag = 1;
                            // tempUser is the same object as user, not a copy, so the code, name
                            // and member type set here also change the caller's UserBean and the
                            // object now held in loginUser.
                            UserBean tempUser = user;
                            // The server-assigned sub-account code replaces the request's code.
                            // Because of that, loadUserList(true, true) can match this user by
                            // code and keep it as the current user.
                            tempUser.setUserCode(data.getData().getSubaccountCode());
                            MyApplication.loginUser = tempUser;
                            tempUser.setUserName(user.getUserName());
                            tempUser.setMemberType("1");
                            loadUserList(true, true);
                            EventBus.getDefault().post(new HomeEvent().withType("updateData"));
                            EventBus.getDefault().post(new ShopEvent().withType("updateData"));
                            EventBus.getDefault().post(new DataEvent().withType("addSubAccountSuccess"));
                            // The popup opens at once, before the reload returns, with tempUser as
                            // the user to measure.
                            showMeasureTypePopup(tempUser);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }


    /**
     * Saves foot data for a sub-account through saveSubUserFootDataWithMmCode. Success toasts and
     * calls showLabels; a non-success status is only logged.
     */
    public void saveUserWithCode(final UserBean user, final String subaccount) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.saving)).show();
        addDisposable(ApiClient.getInstance().saveSubUserFootDataWithMmCode(user, subaccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        LogUtils.logError(status + "=========" + data.getMsg());
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.save_success));
                            getViewModel().showLabels();
                        }
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Close-button handler for the measure-type popup; it only dismisses the popup.
     */
    static void dismissPopup(PopupHelper popupHelper, View view) {
        popupHelper.dismiss();
    }

    /**
     * Shows the measure-type popup centred over linearBodyDataDeatils, so the current activity
     * must contain that view. Each option closes the popup and starts a measurement for the given
     * user.
     */
    public void showMeasureTypePopup(UserBean user) {
        PopupHelper popupHelper = new PopupHelper(getActivity(), R.layout.popup_measure_type);
        View layoutRoot = getActivity().findViewById(R.id.linearBodyDataDeatils);
        popupHelper.showAtLocation(layoutRoot, Gravity.CENTER);
        // The chest option is made visible and given a handler only when the user's sex is "2";
        // for other values its visibility stays as the layout defines it.
        if ("2".equals(user.getSex())) {
            popupHelper.findView(R.id.tv_chest).setVisibility(View.VISIBLE);
            popupHelper.findView(R.id.tv_chest).setOnClickListener(v -> openChestMeasure(popupHelper, user, v));
        }
        popupHelper.findView(R.id.tv_body).setOnClickListener(v -> openBodyMeasure(popupHelper, user, v));
        popupHelper.findView(R.id.tv_foot).setOnClickListener(v -> openFootMeasure(popupHelper, user, v));
        popupHelper.findView(R.id.btn_close_popup).setOnClickListener(v -> dismissPopup(popupHelper, v));
    }


    /**
     * Clears MyApplication.searchKeyword and sets the member type to "1". It then starts
     * DeviceActivity with measureType 1 and the user as subaccountUserBean.
     */
    final void openChestMeasure(PopupHelper popupHelper, UserBean user, View v) {
        popupHelper.dismiss();
        Intent intent = new Intent(getActivity(), DeviceActivity.class);
        MyApplication.searchKeyword = "";
        // This changes the passed UserBean itself; when the popup came from addSubAccount, that is
        // the same object as MyApplication.loginUser.
        user.setMemberType("1");
        intent.putExtra("measureType", 1);
        intent.putExtra("subaccountUserBean", user);
        getActivity().startActivity(intent);
    }

    /**
     * Body measurement: the same steps as openChestMeasure, but with measureType 0.
     */
    final void openBodyMeasure(PopupHelper popupHelper, UserBean user, View v) {
        popupHelper.dismiss();
        Intent intent = new Intent(getActivity(), DeviceActivity.class);
        MyApplication.searchKeyword = "";
        user.setMemberType("1");
        intent.putExtra("measureType", 0);
        intent.putExtra("subaccountUserBean", user);
        getActivity().startActivity(intent);
    }

    /**
     * Asks the server whether foot measurement can start, using the view's showLoading and
     * hideLoading rather than a StyledDialog. There are three outcomes: success selects index 1
     * and posts measurement_foot, status 1200 selects index 2 and shows the tip popup, and any
     * other status toasts the message.
     */
    public void startFootMeasure() {
        getViewModel().showLoading();
        addDisposable(ApiClient.getInstance().checkFootMeasure()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        getViewModel().hideLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().setSelectedIndex(1);
                            EventBus.getDefault().post(new DataEvent().withType("measurement_foot"));
                        } else if (status == 1200) {
                            // Foot measurement not allowed right now: show the tip popup
                            getViewModel().setSelectedIndex(2);
                            showFootTip();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        getViewModel().hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getViewModel().hideLoading();
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Requests a verification code. It toasts a fixed literal on success and the server message
     * otherwise; no dialog is used, so errors only reach handleError.
     */
    public void sendVerifyCode(String phone) {
        addDisposable(ApiClient.getInstance().sendVerifyCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        ToastUtils.showShortToast(status == Constants.maxCount ? "发送成功" : msg);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * The history request starts at once, while the user-list load runs 100 ms later with a
     * loading dialog. The Handler binds to the calling thread's Looper, so start must run on a
     * thread that has one, normally the main thread.
     */
    @Override
    public void start() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadUserList(true, false);
            }
        }, 100L);
        loadHistory();
    }

    /**
     * Starts FootMainActivity with the user under both subaccountUserBean and userBean, then posts
     * createMeasureFoot. Unlike the other two openers, it does not reset
     * MyApplication.searchKeyword.
     */
    final void openFootMeasure(PopupHelper popupHelper, UserBean user, View v) {
        popupHelper.dismiss();
        Intent intent = new Intent(getActivity(), FootMainActivity.class);
        user.setMemberType("1");
        intent.putExtra("subaccountUserBean", user);
        intent.putExtra("userBean", user);
        getActivity().startActivity(intent);
        // startActivity only queues the launch, so this event is posted before the new activity is
        // shown.
        EventBus.getDefault().post(new DataEvent().withType("createMeasureFoot"));
    }

    /**
     * Shows the tip popup centred over mRecyclerView, which must exist in the current activity;
     * tapping tv_cancal only closes it.
     */
    private void showFootTip() {
        PopupHelper popupHelper = new PopupHelper(getActivity(), R.layout.popup_meafoot_tip);
        popupHelper.showAtLocation(getActivity().findViewById(R.id.mRecyclerView), Gravity.CENTER);
        popupHelper.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.dismiss();
            }
        });
    }
}
