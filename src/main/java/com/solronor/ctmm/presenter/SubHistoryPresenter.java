/*
 * Loads, saves and deletes sub-account history records and saves a user profile, reporting results
 * through the FootHistoryPresenter view model, toasts and a StyledDialog loading dialog. start
 * reads the sub-account code from the launching Intent, keeps it in a field and loads the history.
 * deleteHistory later reuses that field to reload the list, so start has to run before any delete.
 * Requests run on the io scheduler, are delivered on the main thread and are tracked with
 * addDisposable; only a status equal to Constants.maxCount counts as success.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.SubHistoryBean;
import com.solronor.ctmm.entity.model.SubHistoryData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.presenter2.FootHistoryPresenter;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Pairs a BaseView with a FootHistoryPresenter used as the view model.
 */
public class SubHistoryPresenter extends BasePresenter<BaseView,FootHistoryPresenter> {
    /**
     * Set only in start; it stays null until then, and deleteHistory's reload passes whatever it
     * holds.
     */
    String subaccountCode;
    public SubHistoryPresenter(BaseView mView, FootHistoryPresenter viewHelper) {
        super(mView, viewHelper);
    }

    /**
     * Shows a blocking loading dialog, posts the history record and, on success, toasts and calls
     * reset on the view model. A non-success status only closes the dialog and logs; no toast
     * appears.
     */
    public void saveHistory(SubHistoryBean.SubHistory.History history){
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.saving)).show();
        addDisposable(ApiClient.getInstance().saveHistory(history)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        LogUtils.logError(status + "=========" + data.getMsg());
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.save_success));
                            getViewModel().reset();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();

                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        // dismissLoading also runs in onNext and onError; calling it here closes
                        // the dialog however the stream ends.
                        StyledDialog.dismissLoading();

                    }
                }));
    }

    /**
     * Saves the profile and always toasts once a response arrives: a fixed success text when the
     * status matches, otherwise the server message.
     */
    public void saveUser(UserBean user){
        StyledDialog.buildLoading("保存中...").show();
        addDisposable(ApiClient.getInstance().saveUserProfile(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        ToastUtils.showShortToast(status == Constants.maxCount?"保存成功":msg);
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
     * The parameter shadows the field, so loading a different code here does not change which code
     * deleteHistory reloads.
     */
    public void loadHistory(String subaccountCode){
        addDisposable(ApiClient.getInstance().queryHistory(subaccountCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SubHistoryData>() {
                    @Override
                    public void onNext(SubHistoryData data) {
                        int status = data.getStatus();
                        LogUtils.logError(status + "=========" + data.getMsg());
                        if (status == Constants.maxCount) {
                            // Binds with the third argument 0, then posts a DataEvent of type
                            // success. Both happen only on the success status; other statuses are
                            // logged and dropped.
                            getViewModel().bind(getActivity(),data.getData(),0);
                            EventBus.getDefault().post(new DataEvent().withType("success"));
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

    @Override
    public void start() {
        // getStringExtra returns null when the launching Intent lacks the key, and that null is
        // stored and passed on to queryHistory.
        subaccountCode = getActivity().getIntent().getStringExtra("subaccountCode");
        loadHistory(subaccountCode);
    }

    /**
     * Deletes one record by id. No loading dialog is built here, so the dismiss calls only close a
     * dialog opened elsewhere.
     */
    public void deleteHistory(String id){
        addDisposable(ApiClient.getInstance().deleteHistory(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast("删除成功");
                            // Reloads with the field set by start, not with a parameter, so the
                            // list refreshes for the screen's own sub-account.
                            loadHistory(subaccountCode);
                        } else {
                            ToastUtils.showShortToast(msg);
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
}
