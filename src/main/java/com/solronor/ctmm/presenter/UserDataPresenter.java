/*
 * Backs a user-data screen: it saves the user profile, fetches share data, cards and posters for
 * the SharePosterPresenter2 view model, and opens detail screens after loading the data they need.
 * Each method runs one ApiClient request on the io scheduler, handles it on the main thread and
 * registers it with addDisposable; where a result is checked, success means a status equal to
 * Constants.maxCount. start loads the user card, and loadUserList picks the current user, stores
 * it in MyApplication.loginUser and may chain into openSubBodyHistory. Some calls show a loading
 * dialog and dismiss it in onNext, onError and onComplete; the others run without one.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.ChestHistoryListData;
import com.solronor.ctmm.entity.model.HistoryBean;
import com.solronor.ctmm.entity.model.HistoryListData;
import com.solronor.ctmm.entity.model.ShareData;
import com.solronor.ctmm.entity.model.SharePosterData;
import com.solronor.ctmm.entity.model.SubBodyHistoryData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.presenter2.SharePosterPresenter2;
import com.solronor.ctmm.ui.activity.DataDetailsActivity;
import com.solronor.ctmm.ui.activity.chest.ChestDetailsActivity;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ShareUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.camera.FootMainActivity;
import com.hss01248.dialog.StyledDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class UserDataPresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, SharePosterPresenter2> {
    public UserDataPresenter(com.galvovan.mvpvmlib.base.BaseView view, SharePosterPresenter2 binding) {
        super(view, binding);
    }

    /**
     * On success both a DataEvent and a HomeEvent with type "updateData" are posted, so
     * subscribers to either event type are notified; on failure only the server's msg is shown.
     */
    public void saveUserInfo(UserBean userBean) {
        StyledDialog.buildLoading("保存中...").show();
        addDisposable(ApiClient.getInstance().saveUser(userBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseData>() {
            @Override
            public void onNext(BaseData resultData) {
                StyledDialog.dismissLoading();
                int status = resultData.getStatus();
                String msg = resultData.getMsg();
                com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                if (status == Constants.maxCount) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.save_success));
                    EventBus.getDefault().post(new DataEvent().withType("updateData"));
                    EventBus.getDefault().post(new HomeEvent().withType("updateData"));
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
     * Runs without a loading dialog; on success the share data, the current activity and the same
     * code go to the view model's bindShare.
     */
    public void loadShareInfo(String code) {
        addDisposable(ApiClient.getInstance().getCustomShare(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ShareData>() {
            @Override
            public void onNext(ShareData resultData) {
                int status = resultData.getStatus();
                String msg = resultData.getMsg();
                com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                if (status == Constants.maxCount) {
                    // This path checks that the view model is non-null before binding and
                    // otherwise drops the result.
                    if (getViewModel() != null) {
                        getViewModel().bindShare(getActivity(), resultData.getData(), code);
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
     * Loads the user's history list and opens DataDetailsActivity with userBean updated from the
     * first entry; with an empty list the bean keeps the scores and measurements the caller gave
     * it but the screen still opens.
     */
    public void openHistoryDetails(String userCode, UserBean userBean) {
        addDisposable(ApiClient.getInstance().getHistoryList(userCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<HistoryListData>() {
            @Override
            public void onNext(HistoryListData resultData) {
                int status = resultData.getStatus();
                String msg = resultData.getMsg();
                com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                // A non-success status is dropped: no toast is shown and no screen opens.
                if (status == Constants.maxCount) {
                    Intent intent = new Intent(getActivity(), DataDetailsActivity.class);
                    ArrayList<HistoryBean> listHistory = resultData.getData();
                    // Only index 0 is read; its last, this and best scores and each sbc
                    // measurement overwrite the values on the caller's bean.
                    if (listHistory.size() > 0) {
                        userBean.setLastScore(listHistory.get(0).getLastScore());
                        userBean.setThisScore(listHistory.get(0).getThisScore());
                        userBean.setBestScore(listHistory.get(0).getBestScore());
                        userBean.setSbcShoulder(listHistory.get(0).getSbcShoulder());
                        userBean.setSbcChest(listHistory.get(0).getSbcChest());
                        userBean.setSbcBicep(listHistory.get(0).getSbcBicep());
                        userBean.setSbcArmLength(listHistory.get(0).getSbcArmLength());
                        userBean.setSbcWaist(listHistory.get(0).getSbcWaist());
                        userBean.setSbcHips(listHistory.get(0).getSbcHips());
                        userBean.setSbcThigh(listHistory.get(0).getSbcThigh());
                        userBean.setSbcCalf(listHistory.get(0).getSbcCalf());
                        userBean.setSbcLegLength(listHistory.get(0).getSbcLegLength());
                        userBean.setSbcAbdominal(listHistory.get(0).getSbcAbdominal());
                        userBean.setSbcWrist(listHistory.get(0).getSbcWrist());
                        userBean.setSbcLowerWaist(listHistory.get(0).getSbcLowerWaist());
                        userBean.setSbcNeck(listHistory.get(0).getSbcNeck());
                    }
                    // Whether or not history exists, the bean is marked "Y" for isMe and takes the
                    // session nickname and avatar from UserSessionHelper.
                    userBean.setIsMe("Y");
                    userBean.setUserName(UserSessionHelper.getNickname());
                    userBean.setAvatar(UserSessionHelper.getAvatar());
                    intent.putExtra("userBean", userBean);
                    // isShowHistory is false here, while openChestHistory passes true.
                    intent.putExtra("isShowHistory", false);
                    getActivity().startActivity(intent);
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
     * Fetches the poster and stores it in the view model; when isShowShare is true, shareType
     * decides the action, and a type matching no case does nothing beyond storing the poster.
     */
    public void loadPoster(String code, String shareType, boolean isShowShare) {
        StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().getSharePoster(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<SharePosterData>() {
            @Override
            public void onNext(SharePosterData resultData) {
                StyledDialog.dismissLoading();
                int status = resultData.getStatus();
                com.galvovan.mvpvmlib.util.LogUtils.logDebug(status + "===获取分享海报信息===" + resultData.getMsg() + "===" + String.valueOf(resultData.getData()), new Object[0]);
                // A non-success status leaves the view model's poster unchanged and shows nothing,
                // unlike the save and share-info calls that toast msg.
                if (status == Constants.maxCount) {
                    getViewModel().setPoster(resultData.getData());
                    if (isShowShare) {
                        switch (shareType) {
                            // "shareWeChat" and "shapeWeChatMoments" both call
                            // ShareUtils.sharePoster with the same file path and differ only in
                            // the boolean, false here and true below.
                            case "shareWeChat":
                                // The local image path is FileUtils.imageDir, then the member
                                // code, "_invite0", the code and ".jpg"; for member code "M9" and
                                // code "A1" it is imageDir + "M9_invite0A1.jpg", so each member
                                // and code pair gets its own file.
                                ShareUtils.sharePoster(getActivity(), resultData.getData(), false, FileUtils.imageDir + UserSessionHelper.getMemberCode() + "_invite0" + code + ".jpg");
                                break;
                            case "shapeWeChatMoments":
                                ShareUtils.sharePoster(getActivity(), resultData.getData(), true, FileUtils.imageDir + UserSessionHelper.getMemberCode() + "_invite0" + code + ".jpg");
                                break;
                            case "codeLine":
                                // Copies the poster's URL to the clipboard instead of sharing an
                                // image.
                                ClipboardUtils.copyToClipboard(getActivity(), resultData.getData().getUrl(), "复制链接成功");
                                break;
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
     * Chooses the current user from the account's user list: the entry whose userCode equals
     * userCode, else the first entry. For list [U1, U2], userCode "U2" picks U2, "U9" picks U1,
     * and a null or empty userCode picks U1 without searching.
     */
    public void loadUserList(boolean showLoading, String userCode, boolean isMealMeasure) {
        if (showLoading) {
            StyledDialog.buildLoading().show();
        }
        addDisposable(ApiClient.getInstance().getUserList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UserListData>() {
            @Override
            public void onNext(UserListData resultData) {
                // The dialog closes before any chained call, and openSubBodyHistory shows none of
                // its own.
                StyledDialog.dismissLoading();
                int status = resultData.getStatus();
                com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + resultData.getMsg());
                if (status == Constants.maxCount) {
                    UserBean currentUserBean;
                    if (!ClipboardUtils.isNullOrEmpty(userCode)) {
                        boolean isMe = false;
                        UserBean loginUserBean = null;
                        for (UserBean bean : resultData.getData()) {
                            if (userCode.equals(bean.getUserCode())) {
                                loginUserBean = bean;
                                isMe = true;
                                break;
                            }
                        }
                        // isMe stays false when the loop found no match, so the first entry
                        // becomes the fallback.
                        if (!isMe) {
                            loginUserBean = resultData.getData().get(0);
                        }
                        currentUserBean = loginUserBean;
                    } else {
                        currentUserBean = resultData.getData().get(0);
                    }
                    // The chosen user becomes the app-wide MyApplication.loginUser before any
                    // screen opens.
                    MyApplication.loginUser = currentUserBean;
                    // isMealMeasure routes to openSubBodyHistory, which makes a second request
                    // before opening DataDetailsActivity; otherwise FootMainActivity opens at once
                    // with "hideChangeAccount" set to the string "true".
                    if (isMealMeasure) {
                        openSubBodyHistory(currentUserBean);
                    } else {
                        Intent intent = new Intent(getActivity(), FootMainActivity.class);
                        intent.putExtra("userBean", currentUserBean);
                        intent.putExtra("hideChangeAccount", "true");
                        getActivity().startActivity(intent);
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

    @Override
    public void start() {
        // start only loads the user card for the fixed code "0002"; the result goes to the view
        // model's updateShare.
        loadUserCard("0002");
    }

    /**
     * Loads sub-body history for userBean's userCode, copies its scores and sbc measurements onto
     * that same bean and opens DataDetailsActivity with isShowHistory false; a non-success status
     * opens nothing.
     */
    public void openSubBodyHistory(UserBean userBean) {
        addDisposable(ApiClient.getInstance().getSubBodyHistory(userBean.getUserCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<SubBodyHistoryData>() {
            @Override
            public void onNext(SubBodyHistoryData resultData) {
                int status = resultData.getStatus();
                com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + resultData.getMsg());
                if (status == Constants.maxCount) {
                    Intent intent = new Intent(getActivity(), DataDetailsActivity.class);
                    userBean.setLastScore(resultData.getData().getLastScore());
                    userBean.setThisScore(resultData.getData().getThisScore());
                    userBean.setBestScore(resultData.getData().getBestScore());
                    userBean.setSbcShoulder(resultData.getData().getSbcShoulder());
                    userBean.setSbcChest(resultData.getData().getSbcChest());
                    userBean.setSbcBicep(resultData.getData().getSbcBicep());
                    userBean.setSbcArmLength(resultData.getData().getSbcArmLength());
                    userBean.setSbcWaist(resultData.getData().getSbcWaist());
                    userBean.setSbcHips(resultData.getData().getSbcHips());
                    userBean.setSbcThigh(resultData.getData().getSbcThigh());
                    userBean.setSbcCalf(resultData.getData().getSbcCalf());
                    userBean.setSbcLegLength(resultData.getData().getSbcLegLength());
                    userBean.setSbcAbdominal(resultData.getData().getSbcAbdominal());
                    userBean.setSbcWrist(resultData.getData().getSbcWrist());
                    userBean.setSbcLowerWaist(resultData.getData().getSbcLowerWaist());
                    userBean.setSbcNeck(resultData.getData().getSbcNeck());
                    userBean.setUserName(userBean.getUserName());
                    // The bean's avatar URL is copied into its avatar field, whereas
                    // openHistoryDetails takes the avatar from the session.
                    userBean.setAvatar(userBean.getAvatarUrl());
                    intent.putExtra("userBean", userBean);
                    intent.putExtra("isShowHistory", false);
                    getActivity().startActivity(intent);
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
     * Same flow as loadShareInfo but calls ApiClient.getShareLink, passing the code on to
     * bindShare.
     */
    public void loadShareLink(String code) {
        addDisposable(ApiClient.getInstance().getShareLink(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ShareData>() {
            @Override
            public void onNext(ShareData resultData) {
                int status = resultData.getStatus();
                String msg = resultData.getMsg();
                com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                if (status == Constants.maxCount) {
                    getViewModel().bindShare(getActivity(), resultData.getData(), code);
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
     * The returned list is not read; a success status just opens ChestDetailsActivity with
     * isShowHistory true, and any other status does nothing.
     */
    public void openChestHistory(String userCode, UserBean userBean) {
        addDisposable(ApiClient.getInstance().getChestHistoryList(userCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ChestHistoryListData>() {
            @Override
            public void onNext(ChestHistoryListData resultData) {
                int status = resultData.getStatus();
                com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + resultData.getMsg());
                if (status == Constants.maxCount) {
                    Intent intent = new Intent(getActivity(), ChestDetailsActivity.class);
                    intent.putExtra("isShowHistory", true);
                    getActivity().startActivity(intent);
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
     * The response is ignored; only errors reach handleError.
     */
    public void markAllRead() {
        addDisposable(ApiClient.getInstance().markAllRead().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseData>() {
            @Override
            public void onNext(BaseData resultData) {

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
     * Passes the card data to the view model's updateShare on success; errors skip handleError, so
     * a failed load shows nothing and leaves the screen as it was.
     */
    public void loadUserCard(String code) {
        addDisposable(ApiClient.getInstance().getUserCard(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ShareData>() {
            @Override
            public void onNext(ShareData resultData) {
                int status = resultData.getStatus();
                com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + resultData.getMsg());
                if (status == Constants.maxCount) {
                    getViewModel().updateShare(resultData.getData());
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
}
