/*
 * Loads the activity list as soon as the presenter starts and binds it into the ActSelectPresenter
 * view model. The request runs on Schedulers.io(), is observed on the main thread, and its
 * subscription goes to addDisposable. A reply whose status equals Constants.maxCount passes its
 * data and the current activity to bindList. Any other status shows the server message as a toast.
 * A thrown error dismisses the loading dialog and goes to handleError.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.ActListData;
import com.solronor.ctmm.presenter2.ActSelectPresenter;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ActListPresenter extends BasePresenter<BaseView, ActSelectPresenter> {


    public ActListPresenter(BaseView view, ActSelectPresenter presenter) {
        super(view, presenter);
    }

    @Override
    public void start() {
        // Each call to start sends a fresh request; there is no cached list and no check for an
        // earlier load.
        loadActList();
    }

    /**
     * No loading dialog is built here, so the dismissLoading calls below only close one opened by
     * other code.
     */
    public void loadActList() {
        // Work is subscribed on Schedulers.io() and observed on the main thread, because the
        // callbacks touch dialogs, toasts and the view.
        Disposable disposable = ApiClient.getInstance().getActList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ActListData>() {
                    public void handleData(ActListData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            // data.getData() goes to bindList without a null check, so a success
                            // reply with no data reaches the view model as null.
                            getViewModel().bindList(getActivity(), data.getData());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onNext(ActListData o) {
                        handleData(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        // Unlike AccountPresenter, failures here go to the shared handleError
                        // rather than a fixed toast.
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                });
        addDisposable(disposable);
    }
}
