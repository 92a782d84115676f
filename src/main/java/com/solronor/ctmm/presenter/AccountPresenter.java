/*
 * Drives two account requests: sending a check code to a mobile number, and changing a password
 * with that code. Each method shows a loading dialog, runs an ApiClient call on Schedulers.io(),
 * delivers the reply on the Android main thread, and hands the subscription to addDisposable. A
 * DisposableObserver sends each BaseData reply from onNext to handleData. A reply counts as
 * success only when its status equals Constants.maxCount. Success either starts a countdown on the
 * CountdownPresenter2 view model or finishes the view; any other status shows the server's msg as
 * a toast. Errors and completion both dismiss the dialog.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.presenter2.CountdownPresenter2;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AccountPresenter extends BasePresenter<BaseView, CountdownPresenter2> {


    public AccountPresenter(BaseView view, CountdownPresenter2 presenter) {
        super(view, presenter);
    }

    /**
     * Nothing is loaded on start; each request runs only when its own method is called.
     */
    @Override
    public void start() {
    }

    /**
     * mobile and type reach ApiClient.sendCheckCode unchanged, so empty or malformed input is left
     * for the server to reject.
     */
    public void sendCheckCode(String mobile, String type) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.get_check_code)).show();
        Disposable disposable = ApiClient.getInstance().sendCheckCode(mobile, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    public void handleData(BaseData data) {
                        // The dialog is closed before the status is checked, so it goes away on
                        // both success and rejection; onComplete then dismisses it again after a
                        // normal reply.
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status+"=========" + msg);
                        // Only this status starts the countdown; any other value shows the
                        // server's msg and leaves the countdown untouched.
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.send_success));
                            // This is safe to call on the view model because observeOn has already
                            // moved delivery to the main thread.
                            getViewModel().startCountdown();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onNext(BaseData o) {
                        handleData(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures skip handleData entirely, so this path shows
                        // a fixed message instead of a server msg.
                        StyledDialog.dismissLoading();
                        ToastUtils.showShortToast("验证码发送失败!");
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                });
        addDisposable(disposable);
    }

    /**
     * account, checkCode and password go to ApiClient.updatePassword as given; no local check is
     * made.
     */
    public void updatePassword(String account, String checkCode, String password) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.updating)).show();
        Disposable disposable = ApiClient.getInstance().updatePassword(account, checkCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseData>() {
                    // Unlike the sendCheckCode handler, this one does not dismiss the dialog
                    // itself; it closes only in onComplete or onError.
                    public void handleData(BaseData data) {
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status+"=========" + msg);
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.update_pwd_success));
                            // The view is finished only after the server accepts the change; a
                            // rejected change keeps the screen open and shows the reply's msg.
                            getView().finish();
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                    @Override
                    public void onNext(BaseData o) {
                        handleData(o);
                    }

                    // An error closes the dialog and shows a fixed toast instead of going through handleError.
                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        ToastUtils.showShortToast("密码修改失败!");
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                });
        addDisposable(disposable);
    }
}
