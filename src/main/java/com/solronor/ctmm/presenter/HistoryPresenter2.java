/*
 * Loads two lists over ApiClient: the full history, which is bound into the view model, and the
 * user list, which is stored in MyApplication.userList and announced on the EventBus. Both
 * requests run on the io scheduler, deliver on the main thread and are registered with
 * addDisposable. start does nothing, so a caller must invoke loadHistory or loadUsers itself. A
 * response counts as successful only when its status equals Constants.maxCount.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.DataDetailsEvent;
import com.solronor.ctmm.entity.model.HistoryListData;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.presenter2.BodyDataPresenter;
import com.solronor.ctmm.utils.Constants;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class HistoryPresenter2 extends BasePresenter<BaseView, BodyDataPresenter> {

    public HistoryPresenter2(BaseView baseView, BodyDataPresenter bodyDataPresenter) {
        super(baseView, bodyDataPresenter);
    }

    @Override
    public void start() {

    }

    /**
     * This method opens no loading dialog, yet each callback calls StyledDialog.dismissLoading, so
     * a dialog opened earlier, for example by loadUsers(true), is closed by this request's result.
     */
    public void loadHistory() {
        DisposableObserver<HistoryListData> disposableObserver = new DisposableObserver<HistoryListData>() {
            @Override
            public void onNext(HistoryListData data) {
                StyledDialog.dismissLoading();
                int status = data.getStatus();
                LogUtils.logError(status + "=========" + data.getMsg());
                if (status == Constants.maxCount) {
                    getViewModel().bindHistory(getActivity(), data);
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
        addDisposable(ApiClient.getInstance().getAllHistoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

    /**
     * showLoading only decides whether the dialog is opened; the dismiss calls in the callbacks
     * run either way.
     */
    public void loadUsers(boolean showLoading) {
        if (showLoading) {
            StyledDialog.buildLoading().show();
        }
        DisposableObserver<UserListData> disposableObserver = new DisposableObserver<UserListData>() {
            @Override
            public void onNext(UserListData data) {
                StyledDialog.dismissLoading();
                int status = data.getStatus();
                LogUtils.logError(status + "=========" + data.getMsg());
                if (status == Constants.maxCount) {
                    // Replaces the shared list before posting, so subscribers handling the event
                    // read the new list.
                    MyApplication.userList = data.getData();
                    // Posted only on success; the "GetSubAccountDetailsSuccess" type lets
                    // listeners tell this event apart from other DataDetailsEvent posts.
                    EventBus.getDefault().post(new DataDetailsEvent().withType("GetSubAccountDetailsSuccess"));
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
        addDisposable(ApiClient.getInstance().getUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }
}
