/*
 * Sends address create and update requests through ApiClient on the RxJava I/O scheduler and
 * handles each reply on the Android main thread. A StyledDialog loading indicator stays up until
 * the request finishes. Both methods share one flow. A reply whose status is 0 shows a toast,
 * posts an AddrEvent of type "success" on the default EventBus for any subscriber, and finishes
 * the view. Each subscription is registered with addDisposable from BasePresenter.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.AddrEvent;
import com.solronor.ctmm.entity.model.AddressBean;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.presenter2.ContentPresenter;
import com.solronor.ctmm.utils.ToastUtils;
import com.galvovan.mvpvmlib.base.BaseView;
import com.hss01248.dialog.StyledDialog;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AddressEditPresenter extends BasePresenter<BaseView, ContentPresenter> {

    public AddressEditPresenter(BaseView view, ContentPresenter binding) {
        super(view, binding);
    }

    /**
     * 添加地址事件
     */
    public void saveAddress(AddressBean data) {
        // The loading dialog is dismissed in every observer callback. This closes it whether the
        // request emits, fails or completes, even though a normal reply dismisses it twice
        // (onNext, then onComplete).
        StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().addAddress(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String statusText = data.getMsg();
                        // Only status 0 counts as success. Any other status leaves the screen open
                        // with no message, and the dialog is already gone by this point.
                        if (status == 0) {
                            ToastUtils.showShortToast("新建地址成功");
                            EventBus.getDefault().post(new AddrEvent().withType("success"));
                            getView().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        // On a failed request the error is passed to handleError from
                        // BasePresenter, and the screen stays open.
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * 修改地址事件
     */
    public void updateAddress(AddressBean data) {
        // Same flow as saveAddress apart from the endpoint and the toast text. A successful edit
        // posts the same "success" event type, so a listener cannot tell a create from an update
        // by the event alone.
        StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().updateAddress(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String statusText = data.getMsg();
                        if (status == 0) {
                            ToastUtils.showShortToast("修改地址成功");
                            EventBus.getDefault().post(new AddrEvent().withType("success"));
                            getView().finish();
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
     * Nothing runs on start; the two requests run only when the view calls them.
     */
    @Override
    public void start() {

    }

}
