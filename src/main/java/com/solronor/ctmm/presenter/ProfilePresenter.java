/*
 * Runs the profile screen's server calls: login, avatar upload and update, a points update, and a
 * member-upgrade query that only logs its answer. Each request runs on the io scheduler with
 * results on the main thread, and a status equal to Constants.maxCount counts as success. Avatar
 * changes are chained. uploadAvatar opens a loading dialog and passes the returned URL to
 * updateAvatar, which saves it, shows it through the view model and posts a HomeEvent. A
 * successful points update posts events for other screens, starts the upgrade query and finishes
 * the current activity.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.MainEvent;
import com.solronor.ctmm.entity.event.MyEvent;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.MemberUpgradeData;
import com.solronor.ctmm.entity.model.StringData;
import com.solronor.ctmm.entity.model.UploadData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.presenter2.TipPresenter;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

public class ProfilePresenter extends BasePresenter<BaseView, TipPresenter>{

    public ProfilePresenter(BaseView view, TipPresenter tipPresenter) {
        super(view,tipPresenter);
    }

    @Override
    public void start() {

    }

    /**
     * Called only from updateIntegral's success path. The status and message are logged and
     * nothing else is done with the result. Errors and completion are ignored.
     */
    private void loadMemberUpgrade(){
        addDisposable(ApiClient.getInstance().getMemberUpgrade().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<MemberUpgradeData>() {

                    @Override
                    public void onNext(MemberUpgradeData upgradeData) {
                        handleResult(upgradeData);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleResult(MemberUpgradeData result) {
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        LogUtils.logError(status + "------" + msg);
                    }
                }));
    }

    /**
     * No dialog is shown for login. Errors go to handleError, and a rejected status shows the
     * server message as a toast.
     */
    public void login(UserBean user) {
        addDisposable(ApiClient.getInstance().login(user).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UserData>() {

                    @Override
                    public void onNext(UserData userData) {
                        handleResult(userData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResult(UserData result) {
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        LogUtils.logError(status + "=========" + msg);

                        if (status == Constants.maxCount) {//成功
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.login_success));

                            UserBean uBean = result.getData();
                            // Only userType from the returned user is stored here, under the
                            // preference key "userType", before the activity closes.
                            PreferenceUtils.putPref(getActivity(), "userType", uBean.getUserType());

                            getActivity().finish();

                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }

    /**
     * Opens no dialog of its own. Its dismiss calls close the dialog that uploadAvatar opened,
     * which stays visible across both requests.
     */
    public void updateAvatar(String avatarUrl){
        addDisposable(ApiClient.getInstance().updateAvatar(avatarUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseData>() {

                    @Override
                    public void onNext(BaseData userData) {
                        handleResult(userData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    private void handleResult(BaseData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();

                        if (status == Constants.maxCount) {//成功
                            ToastUtils.showLongToast(ResourceUtils.getString2(R.string.update_success));
                            // avatarUrl is the method parameter captured by the observer, so the
                            // value saved and shown is the one that was sent, not a value from
                            // this response.
                            PreferenceUtils.putPref(getActivity(), "avatar", avatarUrl);
                            getViewModel().showTip(avatarUrl);
                            // Posts a HomeEvent typed "updateMyPrivilegePopupData" after the new
                            // avatar has been saved and shown.
                            EventBus.getDefault().post(new HomeEvent().withType("updateMyPrivilegePopupData"));

                        } else {
                            ToastUtils.showShortToast(msg);
                        }


                    }
                }));
    }

    /**
     * integral is sent as given. On error the dialog is dismissed and handleError runs.
     */
    public void updateIntegral(String integral){
        addDisposable(ApiClient.getInstance().updateIntegral(integral).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<StringData>() {

                    @Override
                    public void onNext(StringData userData) {
                        handleResult(userData);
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

                    private void handleResult(StringData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();

                        if (status == Constants.maxCount) {//成功
                            // When isNullOrEmpty reports the returned data string empty, a
                            // successful status does nothing more. No events are posted, no
                            // upgrade query runs and the activity stays open.
                            if(!ClipboardUtils.isNullOrEmpty(result.getData())) {
                                // The returned data string is posted as the HomeEvent level. A
                                // MainEvent with index "0" follows, before the upgrade query
                                // starts.
                                EventBus.getDefault().post(new HomeEvent().withLevel(result.getData()));
                                EventBus.getDefault().post(new MainEvent().withIndex("0"));

                                loadMemberUpgrade();

                                // The refreshIntegral event is posted just before the activity
                                // finishes. The upgrade query started above is still running at
                                // that point.
                                EventBus.getDefault().post(new MyEvent().withType("refreshIntegral"));
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }

                    }
                }));
    }

    /**
     * The dialog opened here is dismissed only on error or a rejected status. onComplete does not
     * touch it, so on success it stays up until updateAvatar's callbacks close it.
     */
    public void uploadAvatar(RequestBody[] requestBodyArr){
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.updating_avatar)).show();
        addDisposable(ApiClient.getInstance().uploadFiles(requestBodyArr).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UploadData>() {

                    @Override
                    public void onNext(UploadData userData) {
                        handleResult(userData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();

                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleResult(UploadData result) {
                        int status = result.getStatus();
                        String msg = result.getMsg();

                        if (status == Constants.maxCount) {//成功
                            // On success the second request starts with the URL taken from the
                            // upload response's data.
                            updateAvatar(result.getData().getUrl());
                        } else {
                            StyledDialog.dismissLoading();
                            ToastUtils.showShortToast(msg);
                        }

                    }
                }));
    }
}
