/*
 * Keeps one Bluetooth LE GATT connection for a client in the same process and reports every event
 * as a local broadcast. A client binds, gets the instance through LocalBinder, calls initialize to
 * obtain the adapter, then calls connect with a device address. gattCallback turns connection
 * changes, service discovery, characteristic reads and notifications, and RSSI readings into
 * intents with string actions, exposing data bytes and a smoothed RSSI as extras. Scanning is a
 * second path: startScan feeds leScanCallback, which stops the scan and connects once a pending
 * target address is seen. close, also run on unbind, stops scanning and releases the GATT client;
 * mBluetoothGatt, connectionState and smoothedRssi are shared between caller methods and the
 * callbacks.
 */
package com.solronor.ctmm.ui.activity;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solronor.ctmm.utils.NumberFormatHelper;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.util.UUID;

public class UartService extends Service {

    private static final String TAG = "UartService";

    public static final UUID TX_POWER_SERVICE_UUID = UUID.fromString("00001804-0000-1000-8000-00805f9b34fb");
    public static final UUID TX_POWER_LEVEL_UUID = UUID.fromString("00002a07-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_REVISION_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICE_INFO_SERVICE_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID UART_SERVICE_UUID = UUID
            .fromString("00003000-0606-0505-0404-030302020101");
    public static final UUID UART_RX_UUID = UUID
            .fromString("00003001-0606-0505-0404-030302020101");
    public static final UUID UART_TX_UUID = UUID
            .fromString("00003002-0606-0505-0404-030302020101");

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private String lastConnectedAddress;
    /**
     * Holds 0 while disconnected, 1 once connect has asked for a connection, and 2 after the
     * callback reports it connected; it is written by both the public methods and gattCallback.
     */
    private int connectionState = 0; // Disconnected

    private BluetoothGatt mBluetoothGatt;
    /**
     * The five data fields all start as UART_TX_UUID; broadcastCharacteristic checks an incoming
     * characteristic against each of them to decide whether its bytes go into the intent.
     */
    private UUID mServiceUuid = UART_SERVICE_UUID;
    private UUID mRxUuid = UART_RX_UUID;
    private UUID mPrimaryDataUuid = UART_TX_UUID;
    private UUID mSecondaryDataUuid = UART_TX_UUID;
    private UUID mTertiaryDataUuid = UART_TX_UUID;
    private UUID mQuaternaryDataUuid = UART_TX_UUID;
    private UUID mQuinaryDataUuid = UART_TX_UUID;
    private String deviceAddress;
    /**
     * Starts unset (NaN) and is reset on each new connection. The first reading then seeds the
     * average directly, so early values match the real level.
     */
    private double smoothedRssi = Double.NaN; // 类成员变量，用于存储平滑后的RSSI值
    /**
     * Weight kept for the old average, so each reading moves it 15% of the way: an average of -60
     * followed by a reading of -70 gives 0.85*-60 + 0.15*-70 = -61.5.
     */
    private double rssiSmoothingFactor = 0.85; // α的值，根据实际情况调整

    // 扫描到目标设备后是否延时连接
    private boolean connectPending = false;
    
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void  onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // 已成功连接到GATT服务器。
                connectionState = 2;
                smoothedRssi = Double.NaN;
                broadcastAction("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED");
                LogUtils.logError(TAG, "Connected to GATT server.");
                // Discovery is started from inside the connected callback; its boolean only shows
                // whether the request was accepted, and the result arrives later in
                // onServicesDiscovered.
                LogUtils.logError(TAG, "Attempting to start service discovery:" +
                        gatt.discoverServices());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // 断开与GATT服务器的连接。
                connectionState = 0;
                LogUtils.logError(TAG, "Disconnected from GATT server.");
                broadcastAction("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED");

            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        	// A NaN average means no reading since the last connection, so the first value is
        	// taken as is instead of being blended with NaN, which would stay NaN forever.
        	if (Double.isNaN(smoothedRssi)) {
        		smoothedRssi = rssi;
        	} else {
        		smoothedRssi = rssiSmoothingFactor * smoothedRssi + (1 - rssiSmoothingFactor) * rssi;
        	}
            broadcastRssi("com.nordicsemi.nrfUART.ACTION_DATA_RSSI", smoothedRssi);
            LogUtils.logError(TAG,"接收返回的RSSI: " + rssi + " 处理后的RSSI: " + smoothedRssi );
            
        }
        
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Only a successful discovery is broadcast; on any other status the code just logs it,
            // so receivers get no event.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.logDebug(TAG, "mBluetoothGatt = " + mBluetoothGatt );
                broadcastAction("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED");

            	
            } else {
                LogUtils.logDebug(TAG, "onServicesDiscovered received: " + status);
            }


        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         final BluetoothGattCharacteristic characteristic, int status) {
        	LogUtils.logError(TAG, "BluetoothGatt status: " + status);
            // A read that fails is logged and dropped without any broadcast.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastCharacteristic("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE", characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            final BluetoothGattCharacteristic characteristic) {

            byte[] data = characteristic.getValue();
            
            // A null value is only logged differently; the broadcast below goes out either way.
            if (data == null)
            {
            	LogUtils.logDebug(TAG, "onCharacteristicChanged value=null");
            }
            else {
            	
            	LogUtils.logError(TAG, "onCharacteristicChanged value="+ NumberFormatHelper.bytesToHex(data));
            }
            
             broadcastCharacteristic("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE", characteristic);
            
            
 
        }

    };
    
    /**
     * 开启rssi广播
     */
    private void broadcastRssi(String action, double rssivalue) {
        Intent intent = new Intent(action);
        // The extra holds the smoothed double, not the raw integer reading.
        intent.putExtra("com.nordicsemi.nrfUART.RSSI_DATA", rssivalue);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 开启数据广播
     */
    private void broadcastCharacteristic(String action, BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(action);

        // 只有数据特征值才附带原始数据
        if (mPrimaryDataUuid.equals(characteristic.getUuid()) || mSecondaryDataUuid.equals(characteristic.getUuid()) || mTertiaryDataUuid.equals(characteristic.getUuid())
                || mQuaternaryDataUuid.equals(characteristic.getUuid()) || mQuinaryDataUuid.equals(characteristic.getUuid())  )
        {
        	intent.putExtra("com.nordicsemi.nrfUART.EXTRA_DATA", characteristic.getValue());
        
        }
        
        


        // Sent even when nothing matched, so receivers get the action without the data extra.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 开启广播
     */
    private void broadcastAction(String action) {
        final Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    
    
    /**
     * Gives a client bound in the same process a direct reference to this service.
     */
    public class LocalBinder extends Binder {
        public UartService getService() {
            return UartService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // 保证资源是关闭的
        close();
        return super.onUnbind(intent);
    }

    private final IBinder binder = new LocalBinder();
    /**
     * 初始化
     */
    public boolean initialize() {
        // The manager is fetched once and cached, while the adapter is fetched again on every
        // call.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                LogUtils.logInfo(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogUtils.logInfo(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * 与Mac的设备连接
     */
    public boolean connect(final String address) {
        // Fails until initialize has set the adapter, or when no address is given.
        if (bluetoothAdapter == null || address == null) {
            LogUtils.logDebug(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        // Previously connected device.  Try to reconnect.
        if (lastConnectedAddress != null && address.equals(lastConnectedAddress)
                && mBluetoothGatt != null) {
            LogUtils.logWarning(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            if (mBluetoothGatt.connect()) {
                connectionState = 1; // Connecting
                return true;
            } else {
                return false;
            }
        }

        BluetoothDevice device = null;
		try {
			// getRemoteDevice throws on a malformed address; the catch leaves device null, so the
			// method returns false below.
			device = bluetoothAdapter.getRemoteDevice(address);
		} catch (Throwable ignore) {
			ignore.printStackTrace();
		}
		if (device == null) {
            LogUtils.logDebug(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        if (mBluetoothGatt != null) {
            // The previous client is closed before a new one replaces it, so only one GATT client
            // is held at a time.
            mBluetoothGatt.close();
        }
        mBluetoothGatt =  device.connectGatt(this, false, gattCallback);

        LogUtils.logWarning(TAG, "Trying to create a new connection.");
        // Remembering the address lets the next connect to it take the reuse path above.
        lastConnectedAddress = address;
        connectionState = 1; // Connecting
        return true;
    }
    
    

	/**
	 * Matches scan results against deviceAddress and connects once the target is seen.
	 */
	private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            try {
                if (connectPending && !TextUtils.isEmpty(deviceAddress)) {
                    LogUtils.logError(TAG, "onLeScan name=" + device.getName()+ ", mac=" + device.getAddress());
                    if( deviceAddress.equals(device.getAddress())) {
                        stopScan();

                        LogUtils.logInfo(TAG, "测试延时执行连接操作");
                        // The sleep blocks the scan callback thread for 3000 ms before the connect
                        // runs.
                        Thread.sleep(3000);

                        connectPending = false; // 重置标志
                        LogUtils.logInfo(TAG, "延时结束，开始连接操作");
                        connect(deviceAddress); // 执行连接操作

                    }
                }
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }

        }
    };
	
	/**
	 * Guarded on the manager set by initialize; scan results go to leScanCallback.
	 */
	public void startScan() {
        if(bluetoothManager != null) {
            bluetoothAdapter.startLeScan(leScanCallback);
        }
    }
	
	public void stopScan() {
        if(bluetoothManager != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    /**
     * close the gatt resource
     */
    public void close() {
        // Scanning stops even when there is no GATT client to close.
        stopScan();
        if (mBluetoothGatt == null) {
            return;
        }
        LogUtils.logDebug(TAG, "mBluetoothGatt closed");
        // Clearing the address makes the next connect build a new client instead of reusing this
        // one.
        lastConnectedAddress = null;
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    
    
}
