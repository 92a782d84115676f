/*
 * Receives push SDK callbacks. It stores the client id, acknowledges each pass-through message,
 * parses the message payload as JSON into a NotifyBean and acts on its type. While the app is
 * running, types "1" and "2" become in-app broadcasts, "3" becomes an EventBus user-update event
 * and "201" opens a shop web page. When the app is not running, types "1" and "2" become system
 * notifications whose taps broadcast the matching actions. createChannel supplies the channel id
 * that both notification builders need on Android 8 and later, and the static pushCounter is
 * shared by every message handled in the process.
 */
package com.solronor.ctmm.utils.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.solronor.ctmm.MainActivity;
import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.model.NotifyBean;
import com.solronor.ctmm.utils.AppUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.galvovan.mvpvmlib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息
 * <ul>
 * <li> onReceiveMessageData 处理透传消息
 * <li> onReceiveClientId 接收 cid
 * </ul>
 */
public class DemoIntentService extends GTIntentService {
    private final static String TAG = "GTIntentService";
    /**
     * Suffix for payloads equal to the default pass-through text. It rises by one per such
     * message, so the first two become text-0 and text-1, and it resets only when the process
     * restarts.
     */
    private static int pushCounter = 0;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * Saves the client id under "pushClientId" in PermanentPrefs, overwriting any value stored
     * earlier.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "----------------clientid = " + clientid);
        LogUtils.logError("----------------clientid = " + clientid);
        PermanentPrefs.put("pushClientId", clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkgName = msg.getPkgName();
        String clientId = msg.getClientId();

        // feedback
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The feedback call above reports the task and message ids with a fixed action code. Its
        // boolean result is only logged, and handling continues either way.
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkgName + "\ncid = " + clientId);
        if (payload != null) {
            // Decodes with the platform default charset, since no charset is passed.
            String data = new String(payload);
            if (data.equals(getResources().getString(R.string.push_transmission_data))) {
                // 与默认透传内容相同时追加序号
                data = (data + "-" + pushCounter);
                pushCounter++;
            }
            Log.i(TAG, "111111111111111111111111111111 receivermsg = " + data);

            NotifyBean notifyBean;
            try {
                // A payload that is not valid JSON ends handling here after a log line. Gson
                // returns null for empty input, and the next check catches that case.
                notifyBean = new Gson().fromJson(data, NotifyBean.class);
            } catch (JsonParseException e) {
                Log.e(TAG, "receiver payload parse error", e);
                return;
            }
            // A bean without a type cannot be routed, so it is dropped.
            if (notifyBean == null || notifyBean.getType() == null) {
                Log.e(TAG, "receiver payload without type");
                return;
            }
            String type = notifyBean.getType();
            // The same type takes a different path depending on this check: in-app delivery while
            // the app runs, system notifications otherwise.
            boolean isOpen = AppUtils.isAppRunning(context);
            if (isOpen) {
                switch (type) {
                    case "1":
                        sendShakeBroadcast();
                        break;
                    case "2":
                        sendAuthBroadcast(notifyBean);
                        break;
                    case "3":
                        EventBus.getDefault().post(new DataEvent().withType("updateUser"));
                        break;
                    case "201":
                        // Requires data for the id. For example, id 42 gives shopBaseUrl +
                        // "#/apphomelogo?id=42". MyApplication.isUploading is set before the page
                        // opens.
                        if (notifyBean.getData() != null) {
                            String url = UrlConfig.shopBaseUrl + "#/apphomelogo?id=" + notifyBean.getData().getId();
                            MyApplication.isUploading = true;
                            NavigationHelper.openShopWebPageTitled(context, url, "");
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // In this branch, types "3" and "201" and unknown values produce no notification.
                switch (type) {
                    case "1":
                        showShakeNotification(context, notifyBean);
                        break;
                    case "2":
                        showAuthNotification(context, notifyBean);
                        break;
                    case "3":
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(context, MainActivity.class);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // With a null payload all routing is skipped and only the log lines run.
            Log.e(TAG, "receiver payload = null");
        }
        Log.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + gtNotificationMessage.getAppid() +
                "\ntaskid = " + gtNotificationMessage.getTaskId() + "\nmessageid = " + gtNotificationMessage.getMessageId() +
                "\npkg = " + gtNotificationMessage.getPkgName() + "\ncid = " + gtNotificationMessage.getClientId() +
                "\ntitle = " + gtNotificationMessage.getTitle() + "\ncontent = " + gtNotificationMessage.getContent());
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    /**
     * 创建渠道
     */
    public static String createChannel(Context context) {
        // On Android 8 and later, registers channel "channelId" and returns that id. Registering
        // an existing id again does not add a second channel, so calling this for every
        // notification creates only one. Below Android 8 it returns null, and NotificationCompat
        // ignores the channel there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channelId", "channelName", NotificationManager.IMPORTANCE_DEFAULT);
            String description = "channelDescription";
            channel.setDescription(description);
            channel.enableVibration(true);
            // 锁屏时显示通知内容
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 配置通知渠道的属性
            notificationManager.createNotificationChannel(channel);
            return "channelId";
        }
        return null;
    }

    /**
     * 用于唤起shakeActivity页面
     */
    @SuppressLint("WrongConstant")
    private void sendShakeBroadcast() {
        Intent intent = new Intent();
        // The "shake" extra marks this intent as sent from inside the app, and ShakeReceiver
        // checks it to skip opening MainActivity first.
        intent.putExtra("shake", "shake");
        intent.setAction(Constants.shakeNotificationAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(16777216);
        }
        sendBroadcast(intent);
    }

    /**
     * 用于唤起AuthDataActivity页面
     */
    @SuppressLint("WrongConstant")
    private void sendAuthBroadcast(NotifyBean notifyBean) {
        Intent intent = new Intent();
        // The "authData" extra marks this intent as sent from inside the app, and PushReceiver
        // checks it to open AuthDataActivity directly.
        intent.putExtra("authData", "authData");
        intent.putExtra("notifyBean", notifyBean);
        intent.setAction(Constants.authDataNotificationAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(16777216);
        }
        sendBroadcast(intent);
    }

    /**
     * 通知摇一摇消息
     *
     * @param notifyBean 通知消息实体
     */
    public void showShakeNotification(Context context, NotifyBean notifyBean) {
        String channelId = createChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        // The tap broadcasts the bare shake action without the "shake" extra, so ShakeReceiver
        // opens MainActivity before ShakeActivity.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(Constants.shakeNotificationAction), PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = builder.setContentTitle(notifyBean.getTitle())
                .setContentText(notifyBean.getContent())
                .setSmallIcon(R.mipmap.ctmmlogo)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ctmmlogo))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)// 设置为可取消（清除）的通知
                .setDefaults(Notification.DEFAULT_ALL)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();
        // With the fixed id 1, a new shake notification replaces the previous one instead of
        // stacking. Auth notifications use id 2, so the two kinds can coexist.
        NotificationManagerCompat.from(getApplicationContext()).notify(1, notification);
    }

    /**
     * 通知数据授权消息
     *
     * @param notifyBean 通知消息实体
     */
    public void showAuthNotification(Context context, NotifyBean notifyBean) {
        String channelId = createChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        // Carries the bean but not the "authData" extra, so PushReceiver goes through MainActivity
        // first. setPackage limits delivery to this app's receivers.
        Intent intent = new Intent(Constants.authDataNotificationAction);
        intent.putExtra("notifyBean", notifyBean);
        intent.setPackage(context.getPackageName());
        // With request code 0, FLAG_UPDATE_CURRENT replaces the extras of an existing matching
        // PendingIntent, so a tap always delivers the latest notifyBean. FLAG_IMMUTABLE is added
        // only from Android 6, where the flag exists.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags);

        Notification notification = builder.setContentTitle("超体密码")
                .setContentText("是否同意授权数据?")
                .setSmallIcon(R.mipmap.ctmmlogo)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ctmmlogo))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)// 设置为可取消（清除）的通知
                .setDefaults(Notification.DEFAULT_ALL)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();
        // With the fixed id 2, each auth notification replaces the previous one.
        NotificationManagerCompat.from(getApplicationContext()).notify(2, notification);
    }
}
