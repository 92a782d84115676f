/*
 * Looks up a member by code and opens the stranger profile screen with the result. It also fetches
 * an invite poster, stores it on the SharePosterPresenter view model and can share it. Both
 * requests run on the RxJava I/O scheduler, deliver on the main thread, and treat a status equal
 * to Constants.maxCount as success. Both are tracked with addDisposable. start separately asks the
 * ChatManager singleton to load messages.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.SearchFriendData;
import com.solronor.ctmm.entity.model.SharePosterData;
import com.solronor.ctmm.presenter2.SharePosterPresenter;
import com.solronor.ctmm.ui.activity.friend.StrangerActivity;
import com.solronor.ctmm.utils.ChatManager;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.ShareUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;
import com.hss01248.dialog.StyledDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class FriendSearchPresenter extends BasePresenter<BaseView, SharePosterPresenter> {

    public FriendSearchPresenter(BaseView view, SharePosterPresenter binding) {
        super(view, binding);
    }

    public void searchFriend(String memberCode) {
        // The loading dialog carries the "搜索中..." label and stays open until one of the three
        // callbacks dismisses it.
        StyledDialog.buildLoading("搜索中...").show();
        addDisposable(ApiClient.getInstance().searchFriend(memberCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SearchFriendData>() {
                    @Override
                    public void onNext(SearchFriendData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String statusText = data.getMsg();
                        // Status and message are logged at error level on every reply, including
                        // successful ones.
                        LogUtils.logError(status + "=========" + statusText);
                        // On success the payload from data.getData() goes into the Intent under
                        // the key "searchFriendBean", so StrangerActivity must read that key. Any
                        // other status shows the server message as a toast and stays on this
                        // screen.
                        if (status == Constants.maxCount) {
                            Intent intent = new Intent(getActivity(), StrangerActivity.class);
                            intent.putExtra("searchFriendBean", data.getData());
                            getActivity().startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(statusText);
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
     * 邀请好友分享海报
     */
    public void sharePoster(String memberCode, boolean isLoading, boolean isShare) {
        // isLoading only decides whether the dialog is shown. The dismissLoading calls in the
        // callbacks run either way.
        if (isLoading) {
            StyledDialog.buildLoading().show();
        }
        addDisposable(ApiClient.getInstance().getSharePoster(memberCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SharePosterData>() {
                    @Override
                    public void onNext(SharePosterData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String statusText = data.getMsg();
                        LogUtils.logError(status + "=========" + statusText);
                        // Any status other than Constants.maxCount is dropped without a toast,
                        // unlike searchFriend.
                        if (status == Constants.maxCount) {
                            // The poster is stored on the view model whether or not isShare is
                            // set, so a later share can use it without refetching.
                            getViewModel().setPoster(data.getData());
                            if (isShare) {
                                // The image path is imageDir + current member code + "_invite0" +
                                // memberCode + ".jpg". For a current member "A1" inviting "B2" it
                                // is imageDir + "A1_invite0B2.jpg". The boolean false is passed to
                                // ShareUtils.sharePoster as given.
                                ShareUtils.sharePoster(getActivity(), data.getData(), false, FileUtils.imageDir + UserSessionHelper.getMemberCode() + "_invite0" + memberCode + ".jpg");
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
        // The message load runs through ChatManager, not through addDisposable, so it is not tied
        // to this presenter's subscriptions.
        ChatManager.getInstance().loadMessages();
    }
}
