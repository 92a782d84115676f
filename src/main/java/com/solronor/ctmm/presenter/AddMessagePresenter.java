/*
 * Sends a message text to the server through ApiClient.addFriend while a loading dialog is shown.
 * On a success status it posts a refresh event, sets result code 1091 on the host activity and
 * closes the view. The view model is a WithdrawDetailPresenter, and start does nothing, so work
 * only begins when addMessage is called.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.MessageListEvent;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.presenter2.WithdrawDetailPresenter;
import com.hss01248.dialog.StyledDialog;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AddMessagePresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, WithdrawDetailPresenter> {
    public AddMessagePresenter(com.galvovan.mvpvmlib.base.BaseView view, WithdrawDetailPresenter binding) {
        super(view, binding);
    }

    public void addMessage(String message) {
        StyledDialog.buildLoading("添加中...").show();
        // The request runs on the io scheduler and its result arrives on the main thread, so
        // toasts, the EventBus post and finishing the view all run on the UI thread; addDisposable
        // ties the subscription to the presenter.
        addDisposable(ApiClient.getInstance().addFriend(message).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseData>() {
            @Override
            public void onNext(BaseData resultData) {
                StyledDialog.dismissLoading();
                int status = resultData.getStatus();
                String msg = resultData.getMsg();
                com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                // Only a status equal to Constants.maxCount counts as success; any other status
                // just shows the server's msg and leaves the screen open.
                if (status == Constants.maxCount) {
                    ToastUtils.showShortToast("添加成功");
                    EventBus.getDefault().post(new MessageListEvent().withType("refreshData"));
                    // The result code is set before finish so that the calling activity receives
                    // 1091 when this screen closes.
                    getActivity().setResult(1091);
                    getView().finish();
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
                // Dismissing here as well closes the dialog when the stream completes without
                // delivering an item.
                StyledDialog.dismissLoading();
            }
        }));
    }

    @Override
    public void start() {

    }
}
