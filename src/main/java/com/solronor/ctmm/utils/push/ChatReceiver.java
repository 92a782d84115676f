/*
 * Handles taps on chat push notifications and ignores them unless the "isLogin" preference is
 * true. For the chat action it reuses the incoming intent to open MainActivity in a new task with
 * a "skinChat" extra, then posts a MainEvent with index "5" over EventBus. FLAG_ACTIVITY_NEW_TASK
 * is required because the start comes from a receiver context rather than an activity.
 */
package com.solronor.ctmm.utils.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solronor.ctmm.MainActivity;
import com.solronor.ctmm.entity.event.MainEvent;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：{@link DemoIntentService}：当离线透传消息或透传消息到来时执行。
 * {@link ChatReceiver}：Broadcast广播接受聊天类推送点击事件
 */
public class ChatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isLogin = (boolean) PreferenceUtils.getPref(context, "isLogin", false);
        if (!isLogin) {
            return;
        }
        if (Constants.chatNotificationAction.equals(intent.getAction())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, MainActivity.class);
            intent.putExtra("skinChat", "skinChat");
            context.startActivity(intent);
            EventBus.getDefault().post(new MainEvent().withIndex("5"));
        }
    }
}
