/*
 * Loads the list of shared users when the presenter starts and again whenever loadShareUsers is
 * called. The request runs on the io scheduler behind a loading dialog. On a status equal to
 * Constants.maxCount, the records inside the response data go to the view model's showFriends;
 * other statuses show the server message as a toast.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.ShareUserListData;
import com.solronor.ctmm.presenter2.ShareFriendPresenter;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ShareUserListPresenter extends BasePresenter<BaseView, ShareFriendPresenter> {

    public ShareUserListPresenter(BaseView view, ShareFriendPresenter shareFriendPresenter) {
        super(view,shareFriendPresenter);
    }

    @Override
    public void start() {
        // start triggers the load, so any caller of start fetches the list immediately, and each
        // call opens a new dialog and request.
        loadShareUsers();
    }

    public void loadShareUsers() {
        StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().getShareUserList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ShareUserListData>() {

                    @Override
                    public void onNext(ShareUserListData shareData) {
                        handleResult(shareData);

                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();

                        // handleError receives the throwable after the dialog has been closed.
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    private void handleResult(ShareUserListData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        LogUtils.logError(status + "=========" + msg);

                        if (status == Constants.maxCount) {//成功
                            // Only getRecords of the response data reaches the view model; no
                            // other field of the data is used here.
                            getViewModel().showFriends(getActivity(),result.getData().getRecords());

                        } else {
                            ToastUtils.showShortToast(msg);
                        }

                    }
                }));
    }

}
