/*
 * Drives a device-list screen: it loads the device list into the view model, and deletes or
 * renames devices through ApiClient, reloading the list after each successful change. Each request
 * runs on the io scheduler, delivers on the Android main thread, and is registered with
 * addDisposable so the base presenter holds it. The adapter's item events are routed here through
 * setItemEventHandler. onClick asks for confirmation before deleteDevice, and showEditDialog
 * collects a new name before updateDevice. Success in every callback is a response status equal to
 * Constants.maxCount; other statuses are logged and otherwise ignored.
 */
package com.solronor.ctmm.presenter;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.DeviceBean;
import com.solronor.ctmm.entity.model.DeviceListData;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.PopupHelper;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DevicePresenter extends BasePresenter<BaseView, com.solronor.ctmm.presenter2.DevicePresenter> {

    public DevicePresenter(BaseView baseView, com.solronor.ctmm.presenter2.DevicePresenter devicePresenter) {
        super(baseView, devicePresenter);
    }

    @Override
    public void start() {
        // Registers this presenter as the adapter's item handler before the first load, so item
        // events from the rows reach this presenter.
        getViewModel().getAdapter().setItemEventHandler(this);
        loadDevices(true);
    }

    /**
     * The flag does not control the indicator: showLoading is always called, and the flag is only
     * passed on to showDevices.
     */
    public void loadDevices(boolean loading) {
        getActivity().showLoading();
        DisposableObserver<DeviceListData> disposableObserver = new DisposableObserver<DeviceListData>() {
            @Override
            public void onNext(DeviceListData data) {
                // Loading is hidden in onNext, onError and onComplete, so the indicator is cleared
                // on both the success and the failure path.
                getActivity().hideLoading();
                int status = data.getStatus();
                LogUtils.logError(status + "=========" + data.getMsg());
                // A non-matching status leaves the current list on screen; only the log line
                // records it.
                if (status == Constants.maxCount) {
                    getViewModel().showDevices(data, loading);
                }
            }

            @Override
            public void onError(Throwable t) {
                getActivity().hideLoading();
                handleError(t);
            }

            @Override
            public void onComplete() {
                getActivity().hideLoading();
            }
        };
        addDisposable(ApiClient.getInstance().getDeviceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

    public void deleteDevice(String code) {
        getActivity().showLoading();
        DisposableObserver<BaseData> disposableObserver = new DisposableObserver<BaseData>() {
            @Override
            public void onNext(BaseData data) {
                getActivity().hideLoading();
                int status = data.getStatus();
                LogUtils.logError(status + "=========" + data.getMsg());
                if (status == Constants.maxCount) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.delete_success));
                    // Reloads the whole list after a successful delete, so the removed device
                    // disappears; a failed status leaves the list as it was.
                    loadDevices(true);
                }
            }

            @Override
            public void onError(Throwable t) {
                getActivity().hideLoading();
                handleError(t);
            }

            @Override
            public void onComplete() {
                getActivity().hideLoading();
            }
        };
        addDisposable(ApiClient.getInstance().deleteDevice(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

    public void updateDevice(DeviceBean bean) {
        getActivity().showLoading();
        DisposableObserver<BaseData> disposableObserver = new DisposableObserver<BaseData>() {
            @Override
            public void onNext(BaseData data) {
                getActivity().hideLoading();
                int status = data.getStatus();
                LogUtils.logError(status + "=========" + data.getMsg());
                if (status == Constants.maxCount) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.update_success));
                    // Rebuilds the list from the server so the renamed device shows its new name.
                    loadDevices(true);
                }
            }

            @Override
            public void onError(Throwable t) {
                getActivity().hideLoading();
                handleError(t);
            }

            @Override
            public void onComplete() {
                getActivity().hideLoading();
            }
        };
        addDisposable(ApiClient.getInstance().updateDevice(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

    public void showEditDialog(DeviceBean bean) {
        // The popup is centred over the recycler view, so that view must be in the activity's
        // current layout for findViewById to return it.
        PopupHelper popup = new PopupHelper(getActivity(), R.layout.popup_update_device);
        popup.showAtLocation(getActivity().findViewById(R.id.mRecyclerView), Gravity.CENTER);
        EditText text = (EditText) popup.findView(R.id.etDeviceName);
        // Prefilled with the device's current remarks so the user edits the existing name rather
        // than typing it from scratch.
        text.setText(bean.getRemarks());
        popup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trim, a name of only spaces counts as empty: it is rejected with a
                // toast and the popup stays open for another try.
                String name = text.getText().toString().trim();
                if (ClipboardUtils.isNullOrEmpty(name)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.input_device_name));
                } else {
                    popup.dismiss();
                    // Only the device code and the new name go into the update; a new DeviceBean
                    // is built rather than changing the bean passed in.
                    updateDevice(new DeviceBean(bean.getDeviceCode(), name));
                }
            }
        });
    }

    /**
     * Shows a two-button alert whose first button text is the cancel string; onFirst does nothing,
     * and onSecond starts deleteDevice with this bean's device code.
     */
    public void onClick(DeviceBean bean) {
        StyledDialog.buildIosAlert(ResourceUtils.getString2(R.string.tips),
                ResourceUtils.getString2(R.string.delete_device_tips), new MyDialogListener() {
                    @Override
                    public void onFirst() {

                    }

                    @Override
                    public void onSecond() {
                        deleteDevice(bean.getDeviceCode());
                    }
                }).setBtnText(ResourceUtils.getString2(R.string.cancal), ResourceUtils.getString2(R.string.confirm)).show();
    }
}
