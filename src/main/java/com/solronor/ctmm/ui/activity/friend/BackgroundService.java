/*
 * Ties the chat connection to the device's network state for as long as the service lives.
 * onCreate asks ChatManager to reconnect and registers a receiver for Wi-Fi and connectivity
 * broadcasts. That receiver reconnects when a Wi-Fi or mobile network is connected and available,
 * and disposes the connection when the network is in any other state. onDestroy clears the paused
 * flag, tears down the connection and media player, and unregisters the receiver that onCreate
 * created. Binding returns a LocalBinder that adds no methods of its own.
 */
package com.solronor.ctmm.ui.activity.friend;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.solronor.ctmm.utils.ChatManager;

public class BackgroundService extends Service {
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then reconnects and registers the receiver again.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ChatManager.getInstance().reconnect();

        registerNetworkReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the paused flag that the chat tab sets, before the connection is disposed.
        ChatManager.getInstance().setPaused(false);
        ChatManager.getInstance().disconnectAndDispose();
        ChatManager.getInstance().releaseMediaPlayer();

        // This must be the same instance that registerNetworkReceiver registered; Android throws
        // IllegalArgumentException when unregistering a receiver it does not know.
        unregisterReceiver(receiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 网络变化广播接收器
     */
    NetWorkChangReceiver receiver;
    public class NetWorkChangReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // Defaults to 0 when the extra is absent. The value is only logged and changes no
                // connection state.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                Log.e("TAG", "wifiState:" + wifiState);
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // A broadcast without network info is ignored and leaves the connection as it is.
                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            ChatManager.getInstance().reconnectIfNeeded();
                        }
                    } else {
                        // Any non-null info that is not both CONNECTED and available, such as
                        // DISCONNECTED, disposes the connection. A connected network of a type
                        // other than Wi-Fi or mobile does nothing.
                        ChatManager.getInstance().disconnectAndDispose();
                    }
                }
            }
        }
    }
    private void registerNetworkReceiver() {
        // The receiver is kept in the field so that onDestroy can unregister this exact object.
        receiver = new NetWorkChangReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
    }
}
