// Stand-in for Getui's com.igexin.sdk.GTIntentService (not served by Maven Central).
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The SDK starts this service with a message intent and it calls the matching callback (in the stand-in, on the thread
 * that runs onStartCommand).
 */
public abstract class GTIntentService extends Service {
    static final String EXTRA_TRANSMIT = "com.igexin.sdk.transmit";
    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.clientid";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the pass-through message and client id extras are dispatched here;
        // onReceiveServicePid, onReceiveOnlineState, onReceiveCommandResult and both notification
        // callbacks are never called in this stub, whereas the Getui SDK does call them.
        if (intent != null) {
            Object msg = intent.getSerializableExtra(EXTRA_TRANSMIT);
            if (msg instanceof GTTransmitMessage) onReceiveMessageData(this, (GTTransmitMessage) msg);
            String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
            if (clientId != null) onReceiveClientId(this, clientId);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
