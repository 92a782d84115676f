/*
 * Drives the people screen. start fires the people-list and history requests side by side. Each
 * add, delete or save request runs through reloadAfter, which fetches the people list again when
 * the server accepts the change. Every request runs on the io scheduler, reports back on the main
 * thread and is registered with addDisposable. Only a status equal to Constants.maxCount is
 * treated as success; any other status shows the server's message, or, for history, is dropped
 * without a message.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.HistoryListData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.presenter.viewmodel.DataViewModel;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.galvovan.mvpvmlib.base.BaseView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * DataActivity's presenter: loads the account's people and own history; adds, deletes and saves
 * people, reloading the list after each. A loaded list selects its first entry and posts
 * DataEvent "success", on which the screen shows that entry's data.
 */
public class DataPresenter extends BasePresenter<BaseView, DataViewModel> {

    public DataPresenter(BaseView view, DataViewModel viewModel) {
        super(view, viewModel);
    }

    @Override
    public void start() {
        // The two requests are independent, so the people list and the history may arrive in
        // either order.
        loadUserList();
        addDisposable(ApiClient.getInstance().getAllHistoryList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HistoryListData>() {
                    @Override
                    public void onNext(HistoryListData data) {
                        // A non-success history response shows no toast and leaves the history
                        // list the view model already held.
                        if (data.getStatus() == Constants.maxCount) getViewModel().setHistoryList(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void loadUserList() {
        addDisposable(ApiClient.getInstance().getUserList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserListData>() {
                    @Override
                    public void onNext(UserListData data) {
                        // A successful response with an empty list falls to the else branch and
                        // toasts the server message, so the view model keeps its previous list and
                        // selection.
                        if (data.getStatus() == Constants.maxCount && !data.getData().isEmpty()) {
                            getViewModel().setUserList(data.getData());
                            // Index 0 always exists here because the list was checked non-empty.
                            // The fields are filled before the event posts, so subscribers find
                            // the first person already shown.
                            getViewModel().selectUser(data.getData(), 0);
                            EventBus.getDefault().post(new DataEvent().withType("success"));
                        } else {
                            ToastUtils.showShortToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /** Adds the account id as a family member under the given remark. */
    public void addMember(String id, String name) {
        reloadAfter(ApiClient.getInstance().addFamily(new UserBean(null, id, name)));
    }

    public void deleteMember(String memberCode) {
        reloadAfter(ApiClient.getInstance().deleteUserByCode(memberCode));
    }

    public void saveUserData(UserBean userBean) {
        reloadAfter(ApiClient.getInstance().saveUser(userBean));
    }

    /** Shows the server's message, and on success reloads the list. */
    private void reloadAfter(Observable<BaseData> request) {
        // The spinner opens before subscribing. onNext and onError each close it before anything
        // else runs, so a toast or a reload never appears under it.
        getViewModel().showLoading();
        addDisposable(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        getViewModel().hideLoading();
                        ToastUtils.showShortToast(data.getMsg());
                        // Only an accepted change calls loadUserList, which selects index 0 again,
                        // so after a save or delete the first person in the new list is shown.
                        if (data.getStatus() == Constants.maxCount) loadUserList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewModel().hideLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
