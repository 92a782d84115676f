/*
 * Lists nearby Bluetooth LE devices, lets the user pick one from the list or by scanning a
 * 6-character code, and turns that device's advertisement packets into measurement events. Tapping
 * the search panel asks for Bluetooth to be turned on, then starts an LE scan. Each scan callback
 * decodes readings for the selected device and adds new devices to the list, using two lists that
 * share one index: devices and addresses. Three handlers run on the main thread: one animates the
 * searching dots, one sends a connection-status tick every second, and one offers the GPS settings
 * if 8 seconds of scanning find nothing. releaseResources tears all of this down once, and
 * onResume rebuilds it after a return from the location settings.
 */
package com.solronor.ctmm.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.ScanBaseBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter2.VideoPresenter;
import com.solronor.ctmm.presenter.MeasurePresenter;
import com.solronor.ctmm.entity.event.DeviceEvent;
import com.solronor.ctmm.entity.event.MeasureEvent;
import com.solronor.ctmm.entity.model.VideoBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.CommonUtils;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.qrcode.CaptureActivity;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 设备扫描以及连接页面
 *
 */
public class DeviceActivity extends BaseActivity<ScanBaseBinding> {
    private Context context;

    /**
     * Cycles messages 1→2→3→4→1 every 500 ms, so the search label shows "", ".", "..", "..." in a
     * two-second loop until its messages are removed.
     */
    Handler blinkHandler;
    /**
     * Runs scan-result actions on the main thread: what 91 clicks the list row at msg.obj, and
     * what 92 shows the "device not found" popup.
     */
    private Handler resultHandler;
    private MeasurePresenter presenter;
    /**
     * Popup shown when a scanned code matches no listed device; onDeviceFound checks it so it can
     * select the device if it shows up later.
     */
    private PopupHelper tipsPopup;
    private DeviceAdapter adapter;
    /**
     * Kept index-aligned with addresses: entry i of each belongs to the same device, and both are
     * replaced together in setScanning.
     */
    private List<BluetoothDevice> devices;
    private Map<String, Integer> rssiByAddress;
    /**
     * Per-device display or match code: either 6 hex characters taken from the scan record, or the
     * MAC address. QR codes are compared against these.
     */
    private List<String> addresses = null;
    private BluetoothAdapter bluetoothAdapter = null;
    /**
     * Device whose advertisements are decoded into readings; non-null also keeps the
     * measureHandler tick loop going.
     */
    private BluetoothDevice selectedDevice = null;
    private UartService uartService = null;
    /**
     * Taken from the launching intent and passed unchanged to presenter.start when a device is
     * picked.
     */
    private String measureIndex = null;

    /**
     * Request code for the QR scanner; the same number is also used as the GPS-check message code
     * in scanTimeoutHandler.
     */
    private final int scanRequest = 1010;
    private final int measureTick = 1011;
    private String scannedCode;
    private PopupHelper modePopup = null;

    /**
     * Two-step guide state: the first tap on the guide's confirm button moves to the scan hint,
     * the second closes the guide.
     */
    boolean firstGuideStep = true;

    private void playSound(int sound) {
        // A new player replaces the field on each call; onPause stops and releases whichever
        // player is current.
        mediaPlayer = MediaPlayer.create(this, sound);
        mediaPlayer.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Registered here and unregistered in onDestroy; it receives DeviceEvent "finishActivity"
        // through onMessageEvent.
        EventBus.getDefault().register(this);
        context = this;
        measureIndex = getIntent().getStringExtra("measureIndex");

        // presenter is dereferenced here, so createPresenter must already have created it before
        // initView runs.
        getBinding().setModel(presenter);
        getBinding().setPresenter(presenter.getViewModel());
        presenter.getViewModel().setBinding(getBinding());

        blinkHandler = new Handler() {   //文字动效
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        getBinding().searchText.setText("");
                        blinkHandler.sendEmptyMessageDelayed(2, 500);
                        break;
                    case 2:
                        getBinding().searchText.setText(".");
                        blinkHandler.sendEmptyMessageDelayed(3, 500);
                        break;
                    case 3:
                        getBinding().searchText.setText("..");
                        blinkHandler.sendEmptyMessageDelayed(4, 500);
                        break;
                    case 4:
                        getBinding().searchText.setText("...");
                        blinkHandler.sendEmptyMessageDelayed(1, 500);
                        break;
                    default:
                        break;
                }
            }
        };

        initToolbar(getBinding().toolbar, "");
        initBluetooth();
        presenter.loadVideoData();
        playSound(R.raw.connect);

        try {
            // The search GIF plays at half speed; if it fails to load, the trace is printed and
            // the screen continues without it.
            final GifDrawable gif = new GifDrawable(getResources(), R.drawable.ctmmbluesearch);
            gif.setSpeed(.5f);
            getBinding().scanDeviceImage.setImageDrawable(gif);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the search: swaps the intro panel for the device list, then either asks to enable
        // Bluetooth or starts scanning at once, and starts the dots animation.
        getBinding().searchRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBinding().searchRelative.setVisibility(View.GONE);
                getBinding().deviceLayout.setVisibility(View.VISIBLE);
                enableBluetooth();
                blinkHandler.sendEmptyMessage(1);
            }
        });

        getBinding().scanDeviceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 23 and above, the camera permission is requested if missing and this tap
                // returns without opening the scanner; the scanner opens on a later tap once the
                // permission is granted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(DeviceActivity.this, new String[]{Manifest.permission.CAMERA}, 1001);
                        return;
                    }
                }
                startActivityForResult(new Intent(DeviceActivity.this, CaptureActivity.class), scanRequest);
            }
        });

        // Runs after the click listeners are set, because both of its paths end in
        // searchRelative.performClick().
        showGuide();

        resultHandler = new Handler() {  //识别相关
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                //扫码未找到设备，弹窗提示
                if (msg.what == 92) {
                    tipsPopup = new PopupHelper(context, R.layout.popup_device_tips);
                    tipsPopup.setAnimStyle(android.R.style.Animation_Dialog);
                    // Popup is anchored at the centre of the tvTips view; clearing scannedCode on
                    // dismiss stops onDeviceFound from matching against a stale code.
                    tipsPopup.showAtLocation(findViewById(R.id.tvTips), Gravity.CENTER);
                    tipsPopup.setDismissCallback(new PopupHelper.DismissCallback() {
                        @Override
                        public void onDismiss2() {
                            scannedCode = null;
                        }
                    });
                }

                if (msg.what == 91) {
                    final int position = (Integer) msg.obj;
                    // Goes through the list's own click path, so a scanned match runs the same
                    // selection logic as a manual tap.
                    getBinding().listView.performItemClick(null, position, getBinding().listView.getItemIdAtPosition(position));
                }
            }
        };
        //点击视频入口
        getBinding().videoRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view model is cast to VideoPresenter; a null video means loading has not
                // finished, so a toast is shown instead of the popup.
                VideoBean video = ((VideoPresenter) presenter.getViewModel()).getVideo();
                if (video != null) {
                    showModePopup(video);
                } else {
                    ToastUtils.showShortToast("视频加载中，请稍后");
                }
            }
        });
    }

    /**
     * Closes any popup still open, then offers two choices: ivMode1 plays the URLs of
     * getVideoSingleList and ivMode2 plays those of getVideoList. Both open through
     * NavigationHelper with the same flags.
     */
    public void showModePopup(final VideoBean video) {
        if (modePopup != null && modePopup.isShowing()) {
            modePopup.dismiss();
            modePopup = null;
        }
        modePopup = new PopupHelper(context, R.layout.popup_mode);
        modePopup.findView(R.id.tvModeText).setVisibility(View.GONE);
        modePopup.showAtLocation(findViewById(R.id.tvTips), Gravity.CENTER);
        modePopup.findView(R.id.ivMode1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modePopup.dismiss();
                NavigationHelper.openVideoPlayer(context, video.getVideoSingleList().getAllVideoUrl(), true, false);
            }
        });

        modePopup.findView(R.id.ivMode2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modePopup.dismiss();
                NavigationHelper.openVideoPlayer(context, video.getVideoList().getAllVideoUrl(), true, false);
            }
        });

        modePopup.findView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modePopup.dismiss();
            }
        });
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // Builds the presenter once and reuses it; the VideoPresenter view model is bound to the
        // same layout binding.
        if (presenter == null) {
            presenter = new MeasurePresenter(this, new VideoPresenter(getBinding()));
        }
        return presenter;
    }

    //引导页
    public void showGuide() {
        // 首次呈现引导
        if ((boolean) PermanentPrefs.get("guide_device", true)) {
            // The 500 ms delay gives the layout time to exist before the popup is anchored on
            // tvTips.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PermanentPrefs.put("guide_device", false);
                    final PopupHelper guidePopup = new PopupHelper(DeviceActivity.this, R.layout.guide_device, true);
                    guidePopup.showAtLocation(findViewById(R.id.tvTips), Gravity.CENTER);
                    final ImageView measureImage = (ImageView) guidePopup.findView(R.id.ivMeasure);
                    final ImageView scanImage = (ImageView) guidePopup.findView(R.id.ivScanDevice);
                    guidePopup.findView(R.id.ivKnown).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (firstGuideStep) {
                                firstGuideStep = false;
                                measureImage.setVisibility(View.GONE);
                                scanImage.setVisibility(View.VISIBLE);
                            } else {
                                guidePopup.dismiss();
                                getBinding().searchRelative.performClick();
                            }
                        }
                    });
                }
            }, 500);

        } else {
            getBinding().searchRelative.performClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //如果调用扫码返回
        if (requestCode == scanRequest && resultCode == RESULT_OK) {
            scannedCode = data.getStringExtra("result_string");
            // Only 6-character codes are looked up, since that is the length of the codes stored
            // in addresses; the first matching index is sent as message 91. For example, a code
            // equal to addresses.get(2) clicks row 2.
            if (!ClipboardUtils.isNullOrEmpty(scannedCode) && scannedCode.length() == 6) {
                boolean scanResult = false;
                for (int i = 0; i < addresses.size(); i++) {
                    if (scannedCode.equals(addresses.get(i))) {
                        //找到扫描设备
                        Message msg = new Message();
                        msg.what = 91;
                        msg.obj = i;
                        resultHandler.sendMessage(msg);
                        scanResult = true;
                        break;
                    }
                }
                if (!scanResult) {
                    //未找到
                    Message msg = new Message();
                    msg.what = 92;
                    resultHandler.sendMessage(msg);
                }
            } else {
                // Any other scan result, including an empty one, only shows a toast with an empty
                // message.
                ToastUtils.showShortToast("");
            }
        } else if (requestCode == 1991 && resultCode == 1991) {
            setResult(1991, data);
            finish();
        }

        // 用户选择开启蓝牙
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.bluetooth_opened));
            setScanning(true);
        } else if (requestCode == 1) {
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.bluetooth_closed));
            finish();
        }
    }

    //释放资源
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Safe to reach after onPause has already released resources, because releaseResources
        // returns early once released is set.
        releaseResources();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceEvent event) {
        if ("finishActivity".equals(event.getType())) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Releasing here when finishing stops scanning and the handlers before onDestroy is
        // reached.
        if (isFinishing())
            releaseResources();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the selection makes the next measureHandler tick return without rescheduling,
        // which ends the status loop until a device is picked again.
        selectedDevice = null;
        // scanTimeoutHandler shows the GPS prompt only while this flag is false.
        MyApplication.isNightMode = false;
        // Set when the user leaves for location settings and cleared by any scan callback, so the
        // full restart only happens if no device has been heard since.
        if (gpsSettingsOpened) {
            gpsSettingsOpened = false;
            // 从设置界面返回，重启功能
            releaseResources();
            // Cleared so that a later releaseResources call runs again on the rebuilt Bluetooth
            // state.
            released = false;
            initBluetooth();
            enableBluetooth();
        }
    }

    private class DeviceAdapter extends BaseListAdapter<BluetoothDevice> {
        public DeviceAdapter(Context context, List<BluetoothDevice> dataList, int list_item_layout) {
            super(context, dataList, list_item_layout);
        }

        @Override
        public void convert(ItemHolder holder, BluetoothDevice bluetoothDevice) {
            holder.setText3(R.id.tvDeviceName, bluetoothDevice.getName());
            // The position is checked against addresses because that list is filled in step with
            // devices. Addresses are cut to 8 characters: a MAC such as "AA:BB:CC:DD:EE:FF" shows
            // as "AA:BB:CC", and a 6-character code shows in full.
            if (holder.getPosition() < addresses.size()) {
                String address = addresses.get(holder.getPosition());
                if (address.length() > 8) address = address.substring(0, 8);
                holder.setText3(R.id.tvAddress, address);
            }
            try {
                GifImageView imageView = (GifImageView) holder.getView(R.id.gifImageView);
                // A new GIF is decoded at half speed for every row bound; failures are only
                // printed.
                final GifDrawable gif = new GifDrawable(getResources(), R.drawable.device_right);
                gif.setSpeed(.5f);
                imageView.setImageDrawable(gif);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Called on the main thread for every advertisement. The RSSI map is refreshed each time, but
     * a device is appended, with its code or MAC, only the first time its MAC is seen. This keeps
     * devices and addresses aligned by index.
     */
    private void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        //发现设备后关闭GPS提示对话框
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        // 防止已经存在于列表中的设备重复添加
        boolean deviceFound = false;
        for (BluetoothDevice bluetoothDevice : devices) {
            if (bluetoothDevice.getAddress().equals(device.getAddress())) {
                deviceFound = true;
                break;
            }
        }

        rssiByAddress.put(device.getAddress(), rssi);
        //自定义扫描接收到的设备
        if (!deviceFound) {
            //添加addresses属性
            String address;
            // The scan record is hex-encoded, two characters per byte. The characters at 30–32
            // choose between two layouts: a 6-character code taken from the characters at 24–30,
            // or the device's MAC.
            String originalManufacturingData = NumberFormatHelper.bytesToHex(scanRecord);
            if ("".equals(originalManufacturingData.substring(30, 32))) {
                address = originalManufacturingData.substring(24, 30);
            } else {
                address = device.getAddress();
            }
            addresses.add(address);
            devices.add(device);
            updateDeviceList(devices);
            //扫描识别码更新监听
            if (tipsPopup != null && tipsPopup.isShowing() && scannedCode.equals(address)) {
                for (int i = 0; i < addresses.size(); i++) {
                    if (scannedCode.equals(addresses.get(i))) {
                        //找到扫描设备
                        Message msg = new Message();
                        msg.what = 91;
                        msg.obj = i;
                        resultHandler.sendMessage(msg);
                        break;
                    }
                }
                tipsPopup.dismiss();
            }
        }
    }

    private void updateDeviceList(final List<BluetoothDevice> devices) {
        // The adapter is created once; later calls only refresh it, and setScanning replaces its
        // items with new lists.
        if (adapter == null) {
            adapter = new DeviceAdapter(context, devices, R.layout.item_list_bluetooth);
            getBinding().listView.setAdapter(adapter);
        }

        adapter.notifyDataSetChanged();

        // The listener is set again on every call so that it reads the current devices list that
        // was passed in.
        getBinding().listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // 判断蓝牙是否启动
                if (!bluetoothAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, 1);
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        selectedDevice = devices.get(position);
                        // Starts the once-per-second connection-status tick; measureHandler
                        // removes pending ticks before posting the next, so repeated selections do
                        // not stack loops.
                        measureHandler.sendEmptyMessage(1011);
                        presenter.start(measureIndex, selectedDevice, addresses.get(position));
                    }
                });
            }
        });
    }

    /**
     * Called by the LE scan for each advertisement. It filters by device name, decodes a reading
     * if the sender is the selected device, and always hands the device to onDeviceFound on the UI
     * thread.
     */
    BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice,//设备信息
                             final int rssi,
                             final byte[] scanRecord) {//原始报文信息
            // 标记不用重启页面
            gpsSettingsOpened = false;
            //名称为""的设备才记录地址
            if (!"".equals(bluetoothDevice.getName())) {
                return;
            }
            // lastMeasureTime records the last advertisement from the selected device;
            // measureHandler uses it to report status "2" after 10 seconds of silence.
            if (selectedDevice != null && selectedDevice.getAddress().equals(bluetoothDevice.getAddress())) {
                lastMeasureTime = new Date().getTime();
                String originalManufacturingData = NumberFormatHelper.bytesToHex(scanRecord);
                String hexValue = null;
                String hexValueTop = null;
                String hexValUnit = null;//单位
                String batteryValueHex = null;
                // Same layout test as onDeviceFound; the two layouts store value, unit and battery
                // at different offsets.
                if ("".equals(originalManufacturingData.substring(30, 32))) {
                    hexValue = originalManufacturingData.substring(36, 38);
                    hexValueTop = originalManufacturingData.substring(34, 36);
                    hexValUnit = originalManufacturingData.substring(38, 40);
                    batteryValueHex = originalManufacturingData.substring(32, 34);
                } else {
                    hexValue = originalManufacturingData.substring(30, 32);
                    hexValueTop = originalManufacturingData.substring(28, 30);
                    hexValUnit = originalManufacturingData.substring(32, 34);
                    batteryValueHex = originalManufacturingData.substring(26, 28);
                }
                //获取真实数值
                Integer realHex = Integer.parseInt(hexValue + hexValueTop, 16);

                if ("55".equals(hexValUnit)) {
                    measuredValue = (Float.valueOf(realHex) / 10) * 0.91f + 2.2f;
                } else {
                    measuredValue = (Float.valueOf(realHex) / 10) * 0.91f;
                }
                // The battery byte is read as a plain hex number; for example, "5A" gives 90. It
                // is sent with every status tick.
                batteryLevel = Integer.parseInt(batteryValueHex, 16);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String resultVal = NumberFormatHelper.formatOneDecimal(measuredValue);
                        // The reading is posted with one decimal place as a "success"
                        // MeasureEvent, on the UI thread.
                        EventBus.getDefault().post(new MeasureEvent().withTypeData("success", resultVal));
                    }
                });
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onDeviceFound(bluetoothDevice, rssi, scanRecord);
                }
            });
        }
    };

    /**
     * New lists are created on every call, so each scan, or each stop, begins with an empty device
     * list. The 8-second GPS check is scheduled either way.
     */
    private void setScanning(boolean isScanning) {
        devices = new ArrayList<>();
        rssiByAddress = new HashMap<>();
        addresses = new ArrayList<>();
        if (adapter != null) adapter.setItems(devices);
        if (isScanning) {
            bluetoothAdapter.startLeScan(scanCallback);
        } else {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
        // 8秒后检查是否需要提示打开GPS
        scanTimeoutHandler.sendEmptyMessageDelayed(1010, 8 * 1000);
    }

    private Handler scanTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1010 && !MyApplication.isNightMode) {
                // Shows the GPS prompt only if nothing has been found after 8 seconds, the device
                // runs API 21 or above, and location is off. Confirming opens location settings
                // and sets the flag that makes onResume restart Bluetooth.
                if (devices.size() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!CommonUtils.isGpsEnabled(context)) {
                        gpsDialog = StyledDialog.buildIosAlert(ResourceUtils.getString2(R.string.reminder), ResourceUtils.getString2(R.string.open_gps_tips), new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                                gpsSettingsOpened = true;
                            }
                        }).setBtnText(ResourceUtils.getString2(R.string.cancal), ResourceUtils.getString2(R.string.confirm)).setBtnColor(R.color.theme_color, R.color.theme_color, R.color.theme_color).show();
                    }
                }
            }
        }
    };

    private Handler measureHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (selectedDevice == null) {
                return;
            }
            //添加任务推送设备连接状态
            if (msg.what == measureTick) {
                // lastMeasureTime starts at 0, so the first tick after selecting a device reports
                // "2" until an advertisement from that device arrives.
                if (new Date().getTime() - lastMeasureTime >= 10 * 1000) {
                    EventBus.getDefault().post(new MeasureEvent().withTypeData("2", batteryLevel));
                } else {
                    EventBus.getDefault().post(new MeasureEvent().withTypeData("1", batteryLevel));
                }
                // Removing pending ticks before scheduling the next keeps exactly one tick queued,
                // even when message 1011 is also sent from a list tap.
                measureHandler.removeMessages(measureTick);
                measureHandler.sendEmptyMessageDelayed(measureTick, 1000);
            }
        }
    };

    private void initBluetooth() {
        // 初始化蓝牙
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // A null adapter means the device has no Bluetooth, so the screen closes before binding
        // the service.
        bluetoothAdapter = bluetoothManager.getAdapter();
        // 判断是否支持蓝牙
        if (bluetoothAdapter == null) {
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.bluetooth_disable));
            finish();
            return;
        }
        Intent gattServiceIntent = new Intent(this, UartService.class);
        bindService(gattServiceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            uartService = ((UartService.LocalBinder) iBinder).getService();
            // 判断uartService服务是否开启成功
            if (!uartService.initialize()) {
                finish();
            } else {
                uartService.startScan();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            uartService = null;
        }
    };

    /**
     * If Bluetooth is off, asks the user to turn it on, and scanning starts from onActivityResult
     * once it is on; if it is already on, scanning starts at once.
     */
    private void enableBluetooth() {
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 1);
        } else {
            setScanning(true);
        }
    }

    private MediaPlayer mediaPlayer;
    private Dialog gpsDialog;
    private boolean released = false;
    private Integer batteryLevel = 0;
    /**
     * Time in milliseconds of the last advertisement decoded for the selected device.
     */
    private long lastMeasureTime = 0;//上次收到设备广播
    private float measuredValue = 0;

    /**
     * Set when the GPS prompt sends the user to location settings; checked and cleared in
     * onResume.
     */
    private boolean gpsSettingsOpened = false;

    private void releaseResources() {
        // Runs at most once per setup: onPause (when finishing), onDestroy and the onResume
        // restart all call it, and the flag stops a second teardown.
        if (released) return;
        // The scan is stopped before the adapter reference is dropped, since stopping needs the
        // adapter.
        bluetoothAdapter.stopLeScan(scanCallback);
        resultHandler.removeCallbacksAndMessages(null);
        measureHandler.removeCallbacksAndMessages(null);
        blinkHandler.removeCallbacksAndMessages(null);
        // 取消GPS延时检查
        scanTimeoutHandler.removeMessages(1010);
        scanTimeoutHandler.removeCallbacksAndMessages(null);
        bluetoothAdapter = null;
        if (uartService != null) {
            // The service is unbound and stopped only if it connected.
            unbindService(serviceConnection);
            uartService.stopSelf();
            uartService = null;
        }
        released = true;
    }
}
