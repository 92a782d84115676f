/*
 * Fetches one user's info by code and binds it to the view model. When the server reports any
 * status other than Constants.maxCount, null is bound instead. Loading runs on the io scheduler
 * with results on the main thread. No dialog is opened here, but each callback still calls
 * StyledDialog.dismissLoading.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.presenter2.UserCardPresenter;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter2 extends BasePresenter<BaseView, UserCardPresenter> {

    public UserInfoPresenter2(BaseView view, UserCardPresenter userCardPresenter) {
        super(view,userCardPresenter);
    }

    @Override
    public void start() {

    }

    /**
     * code is passed to the API unchanged, and the request is registered with addDisposable.
     */
    public void loadUserInfo(String code) {
        addDisposable(ApiClient.getInstance().getUserInfo(code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UserData>() {

                    @Override
                    public void onNext(UserData userBaseData) {
                        handleResult(userBaseData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        // Errors go to handleError without calling bindUser, so the view keeps
                        // whatever it showed before.
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    private void handleResult(UserData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        LogUtils.logError(status + "=========" + msg);

                        if (status == Constants.maxCount) {//成功
                            // isMe is set to an empty string before binding, replacing whatever
                            // value the server returned.
                            result.getData().setIsMe("");
                            getViewModel().bindUser(result.getData());

                        } else {
                            ToastUtils.showShortToast(msg);
                            // bindUser receives null after the toast on a rejected status, so its
                            // implementation must accept null.
                            getViewModel().bindUser(null);
                        }


                    }
                }));
    }
}
