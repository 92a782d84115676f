/*
 * Opens AuthDataActivity for the auth-data action, but only while the "isLogin" preference is
 * true. An intent without the "authData" extra, like the one showAuthNotification builds, first
 * opens MainActivity and then AuthDataActivity on top of it. An intent carrying the extra, as
 * sendAuthBroadcast sends, opens AuthDataActivity directly. The same intent object, with its
 * notifyBean extra, is retargeted for each start.
 */
package com.solronor.ctmm.utils.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solronor.ctmm.MainActivity;
import com.solronor.ctmm.ui.activity.AuthDataActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PreferenceUtils;

/**
 * 功能描述：{@link PushReceiver}：Broadcast广播接受授权类推送点击事件
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isLogin = (boolean) PreferenceUtils.getPref(context, "isLogin", false);
        if (!isLogin) {
            return;
        }
        if (Constants.authDataNotificationAction.equals(intent.getAction())) {
            if (intent.getStringExtra("authData") == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setClass(context, AuthDataActivity.class);
            context.startActivity(intent);
        }
    }
}
