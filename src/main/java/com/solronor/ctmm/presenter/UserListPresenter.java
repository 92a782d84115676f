/*
 * Fetches the full user list and passes it to the UserListViewModel. start calls loadUserList
 * right away; that method shows a loading dialog, requests the list on an IO thread and handles
 * the reply on the Android main thread. Only a status equal to Constants.maxCount updates the view
 * model; any other status is just logged.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ResourceUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserListPresenter extends BasePresenter<BaseView, com.solronor.ctmm.presenter2.UserListViewModel> {

    public UserListPresenter(BaseView baseView, com.solronor.ctmm.presenter2.UserListViewModel userListPresenter) {
        super(baseView, userListPresenter);
    }

    @Override
    public void start() {
        // Calling start is enough to fill the list. Each call sends a new request and opens a new
        // loading dialog.
        loadUserList();
    }

    public void loadUserList() {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        addDisposable(ApiClient.getInstance().getUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(UserListData myResponse) {
                        StyledDialog.dismissLoading();
                        int status = myResponse.getStatus();
                        LogUtils.logError(status + "=========" + myResponse.getMsg());
                        // A non-success status leaves the current list unchanged and shows the
                        // user nothing beyond the log line.
                        if (status == Constants.maxCount) {
                            getViewModel().setUsers(myResponse.getData());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((UserListData) o);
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


}
