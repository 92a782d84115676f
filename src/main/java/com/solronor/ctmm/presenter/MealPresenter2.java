/*
 * Fetches three things for a given code through ApiClient and hands each to the
 * MeasureListPresenter view model: a last-time value, the bar meal list, and a user profile. Every
 * request runs on the io scheduler, delivers on the main thread, and is registered with
 * addDisposable. Only loadMealList shows a loading dialog; the other two load silently and do
 * nothing on completion. A response is used only when its status equals Constants.maxCount; other
 * statuses are logged and dropped.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.BarMealListData;
import com.solronor.ctmm.entity.model.StringData;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.presenter2.MeasureListPresenter;
import com.solronor.ctmm.utils.Constants;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MealPresenter2 extends BasePresenter<BaseView, MeasureListPresenter> {

    public MealPresenter2(BaseView baseView, MeasureListPresenter measureListPresenter) {
        super(baseView, measureListPresenter);
    }

    @Override
    public void start() {

    }

    /**
     * Requests getLastTime for the code and passes the string payload to showLastTime; failures go
     * only to handleError.
     */
    public void loadMealItems(String code) {
        DisposableObserver<StringData> disposableObserver = new DisposableObserver<StringData>() {
            @Override
            public void onNext(StringData data) {
                int status = data.getStatus();
                LogUtils.logError(status + "=========" + data.getMsg());
                if (status == Constants.maxCount) {
                    getViewModel().showLastTime(data.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                handleError(t);
            }

            @Override
            public void onComplete() {

            }
        };
        addDisposable(ApiClient.getInstance().getLastTime(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

    /**
     * Only code is sent to the server; mealCode is handed to bindList together with the returned
     * list.
     */
    public void loadMealList(String code, String mealCode) {
        StyledDialog.buildLoading().show();
        DisposableObserver<BarMealListData> disposableObserver = new DisposableObserver<BarMealListData>() {
            @Override
            public void onNext(BarMealListData data) {
                // Dismissed in onNext, onError and onComplete, so the dialog opened above closes
                // whether the request succeeds or fails.
                StyledDialog.dismissLoading();
                int status = data.getStatus();
                LogUtils.logError(status + "=========" + data.getMsg());
                if (status == Constants.maxCount) {
                    getViewModel().bindList(getActivity(), data.getData(), mealCode);
                }
            }

            @Override
            public void onError(Throwable t) {
                StyledDialog.dismissLoading();
                handleError(t);
            }

            @Override
            public void onComplete() {
                StyledDialog.dismissLoading();
            }
        };
        addDisposable(ApiClient.getInstance().getBarMealList(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

    /**
     * Loads the profile for code without a loading dialog and passes the payload to showUser on
     * success.
     */
    public void loadUserProfile(String code) {
        DisposableObserver<UserData> disposableObserver = new DisposableObserver<UserData>() {
            @Override
            public void onNext(UserData data) {
                int status = data.getStatus();
                LogUtils.logError(status + "=========" + data.getMsg());
                if (status == Constants.maxCount) {
                    getViewModel().showUser(data.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                handleError(t);
            }

            @Override
            public void onComplete() {

            }
        };
        addDisposable(ApiClient.getInstance().getUserProfile(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }
}
