/*
 * Opens ShakeActivity for the shake action, but only while the "isLogin" preference is true. An
 * intent without the "shake" extra, like the one behind showShakeNotification's tap, first opens
 * MainActivity and then ShakeActivity on top of it. An intent carrying the extra, as
 * sendShakeBroadcast sends, opens ShakeActivity directly. The incoming intent is reused and
 * retargeted for each start, with FLAG_ACTIVITY_NEW_TASK set first.
 */
package com.solronor.ctmm.utils.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solronor.ctmm.MainActivity;
import com.solronor.ctmm.ui.activity.integral.ShakeActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PreferenceUtils;

/**
 * 功能描述：{@link ShakeReceiver}：Broadcast广播接受摇一摇点击事件
 */
public class ShakeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isLogin = (boolean) PreferenceUtils.getPref(context, "isLogin", false);
        if (!isLogin) {
            return;
        }
        if (Constants.shakeNotificationAction.equals(intent.getAction())) {
            if (intent.getStringExtra("shake") == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setClass(context, ShakeActivity.class);
            context.startActivity(intent);
        }
    }
}
