/*
 * Drives the flow before a measurement with a Bluetooth measuring device. Based on intent extras
 * and account state, it decides whether to check device binding, offer binding, resume a previous
 * measurement or let the user pick a measurement and a mode, and finally opens the measurement
 * screen through NavigationHelper. The three-argument start stores the device details that later
 * steps read. Server calls subscribe on the IO thread, deliver on the main thread and go through
 * addDisposable, and a reply counts as successful only when its status equals Constants.maxCount.
 * Choices pass between popups through the shared MyApplication.pendingCount and the bindFlag
 * field.
 */
package com.solronor.ctmm.presenter;

import android.bluetooth.BluetoothDevice;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.DeviceBean;
import com.solronor.ctmm.entity.model.IsBindData;
import com.solronor.ctmm.entity.model.LastMeasureData;
import com.solronor.ctmm.entity.model.LastMeasureData.LastMeasureBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.VideoBean;
import com.solronor.ctmm.entity.model.VideoData;
import com.solronor.ctmm.presenter2.VideoPresenter;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.PopupHelper;
import com.hss01248.dialog.StyledDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MeasurePresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, VideoPresenter> {
    /**
     * Set only by start(deviceCode, ...). When it is non-empty it sends the flow straight to mode
     * selection, and it is passed on to the measurement screen.
     */
    private String deviceCode;

    /**
     * Also set only by start(...). startMeasure and the bind button call getName() on it, so those
     * paths depend on start having received a device.
     */
    private BluetoothDevice bluetoothDevice = null;
    private String deviceAddress = null;
    /**
     * Binding state handed to the measurement screen inside DeviceBean: "0" at first and after a
     * successful bind, "1" once the user chooses not to bind.
     */
    private String bindFlag = "0";

    private PopupHelper bindPopup = null;
    PopupHelper measureSelectPopup = null;
    /**
     * Reset to true each time the measure-select popup opens, and flipped to false there when
     * measureType is 1. The popup's buttons read it at click time to pick pendingCount 1–3 or 4–6.
     */
    private boolean chestMode = true;
    /**
     * Read from the "subaccountUserBean" intent extra in start. When it is present the bind check
     * is skipped, and the user is forwarded to the measurement screen.
     */
    private UserBean subAccountUser; //副账号
    private PopupHelper modePopup = null;

    public MeasurePresenter(com.galvovan.mvpvmlib.base.BaseView mvpView, VideoPresenter proxy) {
        super(mvpView, proxy);
    }

    @Override
    public void start() {

    }

    /**
     * 加载视频
     */
    public void loadVideoData() {
        // On success the video is handed to the view model's showVideo; startMeasure reads the
        // view model's video through getVideo().
        addDisposable(ApiClient.getInstance().getVideoData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VideoData>() {
                    @Override
                    public void onNext(VideoData data) {
                        handleVideo(data);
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

    private void handleVideo(VideoData data) {
        int status = data.getStatus();
        String msg = data.getMsg();
        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
        if (status == Constants.maxCount) {
            getViewModel().showVideo(data.getData());
        }
    }

    /**
     * 展示绑定设备的弹窗
     */
    public void showBindDialog() {
        // A bind popup that is still showing is dismissed and dropped before a new one is built,
        // so only one tracked instance is open. The popup is centered over the activity's tvTips
        // view.
        if (bindPopup != null && bindPopup.isShowing()) {
            bindPopup.dismiss();
            bindPopup = null;
        }
        bindPopup = new PopupHelper(getActivity(), R.layout.popup_binddevice);
        bindPopup.showAtLocation(getActivity().findViewById(R.id.tvTips), Gravity.CENTER);

        TextView bindText1 = (TextView) bindPopup.findView(R.id.bindText1);
        bindText1.setText("是否绑定" + deviceAddress + "魔尺");

        bindPopup.findView(R.id.ivBindDevice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPopup.dismiss();
                // The new binding is sent with bind flag "0"; what happens next depends on the
                // server reply in handleResult.
                bindDevice(new DeviceBean(deviceAddress, bluetoothDevice.getName(), "0"));
            }
        });

        bindPopup.findView(R.id.ivUnBindDevice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPopup.dismiss();
                // Declining to bind still continues the flow: bindFlag becomes "1" and the last
                // measurement is loaded anyway.
                bindFlag = "1";
                loadLastMeasure();
            }
        });

        bindPopup.findView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPopup.dismiss();
            }
        });

    }

    /**
     * flag is forwarded unchanged to getDeviceInfo. Errors are ignored, and a reply is only logged
     * by handleDeviceInfo.
     */
    public void loadDeviceInfo(String flag) {
        addDisposable(ApiClient.getInstance().getDeviceInfo(flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        handleDeviceInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void handleDeviceInfo(BaseData data) {
        com.galvovan.mvpvmlib.util.LogUtils.logError(data.getStatus() + "=========" + data.getMsg());
        int maxCount = Constants.maxCount;
    }

    /**
     * 绑定设备
     */
    public void bindDevice(DeviceBean deviceInfo) {
        addDisposable(ApiClient.getInstance().bindDevice(deviceInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        handleResult(data);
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

    /**
     * After a successful bind, bindFlag returns to "0", device info is requested for deviceAddress
     * and the last measurement is loaded. Any other status shows the server message as a toast,
     * and the flow stops there.
     */
    private void handleResult(BaseData data) {
        int status = data.getStatus();
        String msg = data.getMsg();
        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
        int maxCount = Constants.maxCount;
        if (status == maxCount) {
            bindFlag = "0";
            loadDeviceInfo(deviceAddress);
            loadLastMeasure();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * 加载设备以及用户最后一次测量返回的值
     */
    public void loadLastMeasure() {
        addDisposable(ApiClient.getInstance().getLastMeasure()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LastMeasureData>() {
                    @Override
                    public void onNext(LastMeasureData data) {
                        handleLastMeasure(data);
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

    /**
     * 处理最后一次测量返回的数据
     */
    public void handleLastMeasure(LastMeasureData data) {
        int status = data.getStatus();
        String msg = data.getMsg();
        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
        int maxCount = Constants.maxCount;
        if (status == maxCount) {
            LastMeasureBean lastMeasure = data.getData();
            // measureOrder "0" sends the user to a fresh body-part choice; any other value offers
            // to continue from lastMeasure. A failed reply is only logged, so no popup appears.
            if ("0".equals(lastMeasure.getMeasureOrder())) {
                showMeasureSelect();
            } else {
                showMeasureConfirm(lastMeasure);
            }
        }
    }

    /**
     * 显示上次测量至的弹窗
     */
    private void showMeasureConfirm(LastMeasureBean lastMeasure) {
        // This popup is local and not kept in a field, so unlike the others it is not dismissed
        // when another one opens.
        PopupHelper popup = new PopupHelper(getActivity(), R.layout.popup_keep);
        popup.showAtLocation(getActivity().findViewById(R.id.tvTips), Gravity.CENTER);

        popup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // To continue, measureMethod "1" goes straight to the measurement screen with
                // method -1; any other value asks for a mode first and carries lastMeasure along.
                if ("1".equals(lastMeasure.getMeasureMethod())) {
                    startMeasure(-1, lastMeasure);
                } else {
                    showModeSelect(lastMeasure);
                }
            }
        });
        popup.findView(R.id.tv_restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                showMeasureSelect();
            }
        });
    }

    //匹配手机和设备
    public void start(String deviceCode, BluetoothDevice bluetoothDevice, String mac) {
        // This is the real entry point, separate from the empty no-argument start(). The checks
        // run in a fixed order and the first match wins. measureType 1 opens the measure
        // selection, a meal measurement starts at once, and a non-empty deviceCode or
        // MyApplication.measureTag opens mode selection. A sub-account opens the measure
        // selection, and only a main account with none of these asks the server whether mac is
        // bound.
        this.deviceCode = deviceCode;
        this.bluetoothDevice = bluetoothDevice;
        this.deviceAddress = mac;
        subAccountUser = (UserBean) getActivity().getIntent().getSerializableExtra("subaccountUserBean");
        boolean mealMeasure = getActivity().getIntent().getBooleanExtra("mealMeasureType", false);
        int measureType = getActivity().getIntent().getIntExtra("measureType", 0);
        if (measureType == 1) { //胸围
            showMeasureSelect();
            return;
        }

        if (mealMeasure) { //餐前餐后测量
            startMeasure(-1, null);
            return;
        }

        if (!ClipboardUtils.isNullOrEmpty(deviceCode)) {
            showModeSelect(null);
            return;
        }
        if (!ClipboardUtils.isNullOrEmpty(MyApplication.measureTag)) {
            // pendingCount 3 lies outside 4–6, so showModeSelect still shows the mode popup
            // instead of starting directly.
            MyApplication.pendingCount = 3;
            showModeSelect(null);
            return;
        }

        //副账号无需绑定魔尺
        if (subAccountUser != null) {
            showMeasureSelect();
            return;
        }

        // 主账号每次都要去查询是否有绑定魔尺
        StyledDialog.buildLoading("连接中，请稍后...").show();
        addDisposable(ApiClient.getInstance().isDeviceBound(mac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<IsBindData>() {
                    @Override
                    public void onNext(IsBindData data) {
                        handleBind(data);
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
     * If the device is not bound, the bind popup opens; if it is bound, the flow skips straight to
     * the last measurement. A failed status is only logged and ends the flow.
     */
    private void handleBind(IsBindData data) {
        StyledDialog.dismissLoading();
        int status = data.getStatus();
        String msg = data.getMsg();
        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
        int maxCount = Constants.maxCount;
        if (status == maxCount) {
            if (!data.isBind()) {// 未绑定的
                showBindDialog();
            } else {// 已绑定
                loadLastMeasure();
            }
        }
    }

    /**
     * 开始测量，如果有上次测量值，根据上次测量值作为参考进行测量，没有上次测量值，则用户手动选择测量方法
     */
    private void startMeasure(int measureMethod, LastMeasureBean lastMeasure) {
        // Method -1 is passed when no mode was chosen in the popup. The "measureIndexUser" extra
        // is read fresh from the intent each time. It is forwarded with the stored device code,
        // the video, the sub-account user and a DeviceBean built from the current bindFlag.
        VideoBean video = getViewModel().getVideo();
        UserBean chooseUser = (UserBean) getActivity().getIntent().getSerializableExtra("measureIndexUser");
        NavigationHelper.startMeasure(getActivity(), lastMeasure, measureMethod, deviceCode, video, subAccountUser,
                new DeviceBean(deviceAddress, bluetoothDevice.getName(), bindFlag), chooseUser);
    }

    /**
     * Rebuilds the body-part selection popup each time, first dismissing any copy still visible.
     */
    private void showMeasureSelect() {
        chestMode = true;
        if (measureSelectPopup != null && measureSelectPopup.isShowing()) {
            measureSelectPopup.dismiss();
            measureSelectPopup = null;
        }
        measureSelectPopup = new PopupHelper(getActivity(), R.layout.popup_measure_select);
        measureSelectPopup.showAtLocation(getActivity().findViewById(R.id.tvTips), Gravity.CENTER);
        measureSelectPopup.findView(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                measureSelectPopup.dismiss();
                // The three buttons map to pendingCount 1, 2 and 3 while chestMode is true, and to
                // 4, 5 and 6 after the flip. showModeSelect uses that split to decide whether a
                // mode must still be chosen.
                MyApplication.pendingCount = chestMode ? 1 : 4;
                showModeSelect(null);
            }
        });
        measureSelectPopup.findView(R.id.imageView5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                measureSelectPopup.dismiss();
                MyApplication.pendingCount = chestMode ? 2 : 5;
                showModeSelect(null);
            }
        });
        measureSelectPopup.findView(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                measureSelectPopup.dismiss();
                MyApplication.pendingCount = chestMode ? 3 : 6;
                showModeSelect(null);
            }
        });
        measureSelectPopup.findView(R.id.iv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                measureSelectPopup.dismiss();
            }
        });
        // chestMode was just set to true, so for measureType 1 it always ends up false here, which
        // swaps the title and all four other images to their alternatives. Example: with
        // measureType 1, tapping imageView5 sets pendingCount to 5, and showModeSelect then opens
        // the measurement screen directly with method -1.
        int measureType = getActivity().getIntent().getIntExtra("measureType", 0);
        if (measureType == 1) { //胸围
            chestMode = !chestMode;

            measureSelectPopup.setImageResource3(R.id.imageViewTitle, chestMode ? R.mipmap.measure_title : R.mipmap.chest_title);
            measureSelectPopup.setImageResource3(R.id.imageView2, chestMode ? R.mipmap.measure5 : R.mipmap.chest_five);
            measureSelectPopup.setImageResource3(R.id.imageView5, chestMode ? R.mipmap.measure9 : R.mipmap.chest_nine);
            measureSelectPopup.setImageResource3(R.id.imageView6, chestMode ? R.mipmap.measure13 : R.mipmap.chest_thirteen);
            measureSelectPopup.setImageResource3(R.id.imageView7, chestMode ? R.mipmap.measure_chest : R.mipmap.measure_body);
        }

    }

    /**
     * pendingCount 4, 5 or 6 skips the mode popup and starts with method -1. Otherwise the mode
     * popup offers method 0 (ivMode1) or 1 (ivMode2), and both forward lastMeasure, which is null
     * unless the call comes from the continue branch.
     */
    public void showModeSelect(LastMeasureBean lastMeasure) {
        if (MyApplication.pendingCount == 4
                || MyApplication.pendingCount == 5
                || MyApplication.pendingCount == 6) {
            startMeasure(-1, lastMeasure);
            return;
        }
        if (modePopup != null && modePopup.isShowing()) {
            modePopup.dismiss();
            modePopup = null;
        }
        modePopup = new PopupHelper(getActivity(), R.layout.popup_mode);
        modePopup.showAtLocation(getActivity().findViewById(R.id.tvTips), Gravity.CENTER);

        modePopup.findView(R.id.ivMode1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modePopup.dismiss();
                startMeasure(0, lastMeasure);
            }
        });

        modePopup.findView(R.id.ivMode2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modePopup.dismiss();
                startMeasure(1, lastMeasure);
            }
        });

        modePopup.findView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modePopup.dismiss();
            }
        });
    }
}
