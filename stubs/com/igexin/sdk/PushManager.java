// Stand-in for Getui's com.igexin.sdk.PushManager (not served by Maven Central).
package com.igexin.sdk;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * No push connection: registration issues this install a client id (kept in the stand-in's own preferences) and hands
 * it to the registered GTIntentService once the SDK is initialized; messages arrive only through the test hooks, which
 * start the registered GTIntentService the way the SDK does.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private Class<? extends Service> pushServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    private String clientId;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        pushServiceClass = userServiceClass;
        android.content.SharedPreferences prefs = context.getSharedPreferences("com.igexin.sdk", Context.MODE_PRIVATE);
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            clientId = java.util.UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        deliverClientId(context, clientId);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        intentServiceClass = userIntentService;
        if (clientId != null) deliverClientId(context, clientId);
    }

    public Class<? extends GTIntentService> getRegisteredIntentService() {
        return intentServiceClass;
    }

    /** Feedback goes nowhere: no push server. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return false;
    }

    public String getClientid(Context context) {
        return clientId;
    }

    /** Test hook: starts the registered intent service with a pass-through message. Null when none is registered. */
    public ComponentName deliverTransmitMessage(Context context, GTTransmitMessage msg) {
        return start(context, new Intent().putExtra(GTIntentService.EXTRA_TRANSMIT, msg));
    }

    /** Test hook: starts the registered intent service with a client id. Null when none is registered. */
    public ComponentName deliverClientId(Context context, String clientId) {
        return start(context, new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    private ComponentName start(Context context, Intent intent) {
        if (intentServiceClass == null) return null;
        return context.startService(intent.setClass(context, intentServiceClass));
    }
}
