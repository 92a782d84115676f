/*
 * Loads the friend list and searches users by keyword through ApiClient. Each request runs on the
 * IO scheduler and reports back on the Android main thread. A response whose status equals
 * Constants.maxCount counts as success: list data goes to the UserSortPresenter view model, and a
 * search hit opens StrangerActivity. Any other status shows the server's msg as a toast, and
 * stream errors go to the inherited handleError.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.SearchFriendData;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.presenter2.UserSortPresenter;
import com.solronor.ctmm.ui.activity.friend.StrangerActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class FriendPresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, UserSortPresenter> {
    public FriendPresenter(com.galvovan.mvpvmlib.base.BaseView baseView, UserSortPresenter userSortPresenter) {
        super(baseView, userSortPresenter);
    }

    /**
     * Sets up the view model's adapter for the current activity, then requests the list right
     * away; both calls need getActivity() to be available at this point.
     */
    @Override
    public void start() {
        getViewModel().initAdapter(getActivity());
        loadUserList();
    }


    public void loadUserList() {
        // The subscription is registered through addDisposable so the base presenter holds it. The
        // request runs on Schedulers.io() and its callbacks on the main thread, which they need
        // because they touch dialogs, toasts and views.
        addDisposable(ApiClient.getInstance().getFriendsList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UserListData>() {
                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    // Each branch first dismisses the loading dialog and logs status and msg. Only
                    // the success status passes the data to initView; otherwise the message is
                    // toasted and the view keeps what it had.
                    @Override
                    public void onNext(UserListData userListData) {
                        StyledDialog.dismissLoading();
                        int status = userListData.getStatus();
                        String msg = userListData.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().initView(getActivity(), userListData.getData());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }

    /**
     * Shows a blocking loading dialog for the search; onComplete, onError and onNext each dismiss
     * it, so it closes whether the call succeeds, fails or returns an error status.
     */
    public void searchFriend(String keyWord) {
        StyledDialog.buildLoading("搜索中...").show();
        addDisposable(ApiClient.getInstance().searchFriend(keyWord).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<SearchFriendData>() {
                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onNext(SearchFriendData searchFriendData) {
                        StyledDialog.dismissLoading();
                        int status = searchFriendData.getStatus();
                        String msg = searchFriendData.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            Intent strangerIntent = new Intent(getActivity(), StrangerActivity.class);
                            // The result reaches StrangerActivity only through the extra key
                            // "searchFriendBean", so that activity must read the same key.
                            strangerIntent.putExtra("searchFriendBean", searchFriendData.getData());
                            getActivity().startActivity(strangerIntent);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }

                    }
                }));
    }
}
