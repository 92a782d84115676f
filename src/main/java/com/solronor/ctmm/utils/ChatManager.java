/*
 * Keeps one STOMP websocket chat connection per process and routes what arrives over it to the
 * message list screen, notifications and sounds. connectStomp reads the login flag and access
 * token from preferences, builds a client with a bearer header, observes its lifecycle on the main
 * thread and connects. When the connection opens it subscribes to the user's private messages.
 * Each incoming message is parsed, passed to the listener, counted, triggers loadMessages and a
 * notification, and plays a sound. loadMessages subscribes to the message list and user-merchant
 * topics, and each handler unsubscribes after its first reply. Subscriptions kept in the
 * CompositeDisposable are dropped when the connection closes and before each new connect.
 */
package com.solronor.ctmm.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.entity.event.MainEvent;
import com.solronor.ctmm.entity.event.MessageListEvent;
import com.solronor.ctmm.entity.model.ChatBean;
import com.solronor.ctmm.entity.model.MessageBean;
import com.solronor.ctmm.stomp.Stomp;
import com.solronor.ctmm.stomp.StompClient;
import com.solronor.ctmm.stomp.StompConfig;
import com.solronor.ctmm.stomp.dto.LifecycleEvent;
import com.solronor.ctmm.stomp.dto.StompHeader;
import com.solronor.ctmm.stomp.dto.StompMessage;
import com.solronor.ctmm.ui.activity.friend.MessageListFragment.MessageListListener;
import com.solronor.ctmm.utils.push.ChatReceiver;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChatManager {
    /**
     * Shared instance, created lazily by the first getInstance call.
     */
    private static ChatManager instance;

    private StompClient stompClient;
    private CompositeDisposable disposables;
    /**
     * Set in connectStomp before connecting and cleared on OPENED, ERROR, CLOSED or when no client
     * exists; while it is true, connectStomp returns at once, so repeated calls do not start
     * parallel connections.
     */
    private boolean connecting = false;
    Disposable privateSubscription;
    private Disposable messageListSubscription;
    private MessageListListener listener;
    private boolean paused = false;
    private MediaPlayer mediaPlayer;
    /**
     * When true as the connection opens, OPENED clears it and opens the message screen through
     * NavigationHelper; ERROR and CLOSED clear it without navigating.
     */
    public boolean needsRefresh;

    private boolean muted = false;

    /**
     * Last parsed usermerchant payload; null until the first reply arrives.
     */
    MessageBean latestMerchantMessage = null;

    public static ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /**
     * safely start the media player
     */
    private void playSound(int soundId) {
        Context context =  MyApplication.getAppContext();
        // Returns without sound when there is no application context or the manager is muted; any
        // earlier player is stopped and released first, so at most one player is held.
        if (context == null ||  muted) {
            return;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(MyApplication.getAppContext(), soundId);
        mediaPlayer.start();
    }

    /**
     * Runs on the main thread because connectStomp adds observeOn(mainThread) to the lifecycle
     * stream.
     */
    private void onLifecycleEvent(LifecycleEvent lifecycleEvent) {
        switch (lifecycleEvent.getType()) {
            case OPENED:
                // A successful open resets the error count and subscribes private messages before
                // clearing connecting, so a connect call made during this step still returns
                // early.
                failureCount = 0;
                subscribePrivateMessages();
                connecting = false;
                if (needsRefresh) {
                    needsRefresh = false;
                    NavigationHelper.openMessage(MyApplication.getAppContext(), 1, null, null);
                }

                // Asks the message list screen to reload now that the socket is usable.
                EventBus.getDefault().post(new MessageListEvent().withType("refreshData"));

                break;
            case ERROR:
                // Ends the listener's refresh state; failureCount counts errors since the last
                // successful open.
                if (listener != null) {
                    listener.onRefreshFinished();
                }
                needsRefresh = false;
                connecting = false;
                failureCount++;
                break;
            case CLOSED:
                needsRefresh = false;

                // Topics are unsubscribed only when the client reports it is not connected;
                // resetDisposables then drops every subscription held in the composite and
                // installs a fresh one for the next connect.
                if(isDisconnected()){
                    stompClient.unsubscribe("/user/exchange/amq.direct/private.messages");
                    stompClient.unsubscribe("/chat/channel.messages");
                    stompClient.unsubscribe("/chat/old.messages");
                    stompClient.unsubscribe("/chat/channel.merchant");
                }
                resetDisposables();
                connecting = false;
                break;
            case FAILED_SERVER_HEARTBEAT:
                LogUtils.logError("Stomp failed server heartbeat");
                break;
        }
    }

    int failureCount = 0;

    /**
     * handles the user-merchant topic
     */
    private void handleUserMerchant(StompMessage stompMessage) {
        Log.d("OkHttpConnProvider", "Received usermerchant:" + stompMessage.getPayload());
        String str = stompMessage.getPayload();
        // Keeps the payload up to its last closing brace, then strips newlines; for example
        // "{\"topicId\":5}\nxyz" becomes "{\"topicId\":5}". A payload with no brace gives
        // lastIndexOf -1 and an empty string.
        String str_new = str.substring(0, str.lastIndexOf("}")+1);
        str_new = str_new.replaceAll("\n","");
        latestMerchantMessage = JsonUtils.getInstance().fromJson(str_new,MessageBean.class);

        // Stores the topic id under the kefu_topicId preference for later reads.
        PreferenceUtils.putPref("kefu_topicId",latestMerchantMessage.getTopicId());

        // Only one reply is wanted, so the topic is dropped after the first message.
        stompClient.unsubscribe("/chat/channel.usermerchant");
        Log.d("OkHttpConnProvider", str_new+"Received usermerchant:2"+latestMerchantMessage);
    }


    /**
     * handles the message list response
     */
    private void handleMessageList(StompMessage stompMessage) {
        // Hands the raw payload to the listener, then disposes the subscription and unsubscribes,
        // so each loadMessages call fetches the list once.
        Log.d("OkHttpConnProvider", "Received Message List:" + stompMessage.getPayload());
        if (listener != null) {
            listener.onMessageListLoaded(stompMessage.getPayload());
        }
        if (!messageListSubscription.isDisposed()) {
            messageListSubscription.dispose();
        }
        stompClient.unsubscribe("/chat/channel.messages");
    }

    /**
     * error on the user-merchant topic
     */
    private void handleSubscribeError(Throwable throwable) {
        Log.e("OkHttpConnProvider", "Error on subscribe topic", throwable);

        stompClient.unsubscribe("/chat/channel.usermerchant");
    }

    private void handleNewMessage(StompMessage stompMessage) {
        Log.d("OkHttpConnProvider", "接收到新消息：" + stompMessage.getPayload());
        // With no listener, the message is neither parsed, counted, reloaded nor notified; only
        // the sound below plays.
        if (listener != null) {
            String str = stompMessage.getPayload();
            String str_new = str.substring(0, str.lastIndexOf("}")+1);
            ChatBean chatBean = JsonUtils.getInstance().fromJson(str_new,ChatBean.class);
            listener.onChatMessage(chatBean);
            MessageCounter.getInstance().onNewMessage(chatBean);

            // Reloads the message list so it includes the new message.
            loadMessages();
            showNotification(chatBean);
        }
        playSound(R.raw.new_msg);
    }

    private void handleNewMessageError(Throwable throwable) {
        Log.e("OkHttpConnProvider", "Error on subscribe topic", throwable);
        if (!messageListSubscription.isDisposed()) {
            messageListSubscription.dispose();
        }
        stompClient.unsubscribe("/chat/channel.messages");
    }

    /**
     * subscribe the current user's private messages
     */
    private void subscribePrivateMessages() {
        // Errors are only logged; the subscription is added to the composite so that CLOSED and a
        // later connect dispose it.
        privateSubscription = stompClient.topic("/user/exchange/amq.direct/private.messages").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(stompMessage -> handleNewMessage(stompMessage), throwable -> logError(throwable));
        disposables.add(privateSubscription);
    }

    static void logError(Throwable throwable) {
        Log.e("OkHttpConnProvider", "Error on subscribe topic", throwable);
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it afterwards, so a new one is
     * required before subscriptions can be added again.
     */
    private void resetDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
        disposables = new CompositeDisposable();
    }

    /**
     * show notification
     */
    public void showNotification(ChatBean chatBean) {

        // Returns early while the app is in the foreground; notifications are posted only in the
        // background.
        if(AppUtils.isAppInForeground(MyApplication.getAppContext()))return;

        // Below Android O the channel id is null.
        String CHANNEL_ID = createNotificationChannel2(MyApplication.getAppContext());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getAppContext(), CHANNEL_ID);
        Intent intent = new Intent(MyApplication.getAppContext(), ChatReceiver.class);
        intent.setAction(Constants.chatNotificationAction);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent to ChatReceiver
        // for every notification; FLAG_IMMUTABLE is added from Android M.
        PendingIntent pi = PendingIntent.getBroadcast(MyApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        Notification notification = builder
                .setContentTitle("超体密码")
                .setContentText("收到" + MessageCounter.getInstance().getTotalCount() + "条新信息！")
                .setSmallIcon(R.mipmap.ctmmlogo)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.colorPrimary))
                .setCategory(Notification.CATEGORY_REMINDER)
                .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                .build();

        // The same builder then gains a full-screen intent, ticker and high priority and is
        // rebuilt, so the posted notification carries both sets of settings.
        builder.setFullScreenIntent(pi, true);
        builder.setTicker("新消息通知"); //第一次提示消息的时候显示在通知栏上
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH); //高优先级的通知
        notification = builder.build();

        // A fixed id of 21 makes each new notification replace the previous one rather than stack.
        NotificationManagerCompat.from(MyApplication.getAppContext()).notify(21, notification);

        EventBus.getDefault().post(new MainEvent().withIndex("5"));

    }

    /**
     * notification channel for android O
     */
    public static String createNotificationChannel2(Context context) {
        // Registers the channel on every call; Android accepts re-creating an existing channel id
        // and keeps its original importance. Returns null below Android O, where no channel is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channelId";
            String channelName = "channelName";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            String description = "channelDescription";
            channel.setDescription(description);
            channel.enableVibration(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // 注册通道，注册后除非卸载再安装否则不改变
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            return channelId;
        } else {
            return null;
        }
    }

    public void setListener(MessageListListener listener) {
        this.listener = listener;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public StompClient getStompClient() {
        return stompClient;
    }


    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public void disconnect() {
        if (stompClient != null) {
            stompClient.disconnect();
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Requires the isLogin preference to be true; otherwise nothing happens.
     */
    public void connectStomp() {
        boolean isLogin = (Boolean) PreferenceUtils.getPref("isLogin", false);
        // avoid duplicate connect events
        if (connecting || !isLogin) return;
        connecting = true;
        // Tears down the old client and its subscriptions before a new client is built.
        disconnectAndDispose();
        String access_token = (String) PreferenceUtils.getPref("access_token", "");

        if (!ClipboardUtils.isNullOrEmpty(access_token)) {
            Map<String, String> headers = new HashMap<>();
            // The token is taken between the first '=' and the next ';'; for example
            // "access_token=abc123;Path=/" splits into three parts, arr[1] is "abc123;Path", and
            // the header becomes "Bearer abc123".
            String[] arr = access_token.split("=");
            if (arr.length > 1) {
                headers.put("Authorization", "Bearer " + arr[1].split(";")[0]);
                stompClient = Stomp.create(Stomp.ConnectionProvider.OKHTTP, StompConfig.BASE_URL + "/websocket/chat/websocket", headers);
            }
        }

        // With no client to connect, connecting is cleared so a later call can retry.
        if (stompClient == null) {
            connecting = false;
            return;
        }
        // Client and server heartbeats of 10000 ms each; a missed server heartbeat is only logged
        // in onLifecycleEvent.
        stompClient.withClientHeartbeat(10000).withServerHeartbeat(10000);
        // disconnectAndDispose left the composite disposed, so a fresh one is needed before the
        // lifecycle subscription is added.
        resetDisposables();
        // The lifecycle stream is observed before connect() is called, so the OPENED handler is in
        // place to subscribe private messages.
        Disposable lifecycleSubscription = stompClient.lifecycle().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(lifecycleEvent -> onLifecycleEvent(lifecycleEvent));
        disposables.add(lifecycleSubscription);
        stompClient.connect();
    }

    public boolean isDisconnected() {
        // A missing client counts as disconnected.
        if (stompClient == null) return true;
        return !stompClient.isConnected();
    }

    public void reconnect() {
        connectStomp();
    }

    public boolean isMuted() {
        return muted;
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }



    public void loadMessages() {
        // Without network, shows a toast and reports failure to the listener; when the socket is
        // down, reports failure and starts a connect instead of loading.
        if(! NetworkUtils.isNetworkConnected()) {
            ToastUtils.showShortToast("网络未连接！");
            if (listener != null) {
                listener.onRefreshFailed();
            }
            return;
        }
        if (isDisconnected()) {
            if (listener != null) {
                listener.onRefreshFailed();
            }
            connectStomp();
            return;
        }
        if (stompClient == null) {
            return;
        }

        // Requests the user-merchant reply alongside the list.
        loadUserMerchant();

        List<StompHeader> headers = new ArrayList<>();
        // The page and size headers are sent with the subscription to the message list topic.
        headers.add(new StompHeader("page", "0"));
        headers.add(new StompHeader("size", "200"));

        messageListSubscription = stompClient.topic("/chat/channel.messages", headers)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stompMessage -> handleMessageList(stompMessage),
                        throwable -> handleNewMessageError(throwable));

        disposables.add(messageListSubscription);
    }

    /**
     * Leaves the composite disposed; connectStomp replaces it through resetDisposables before
     * subscribing again.
     */
    public void disconnectAndDispose() {
        if (stompClient != null) {
            stompClient.disconnect();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public void reconnectIfNeeded() {
        // Still subject to the connecting guard inside connectStomp.
        if (isDisconnected()) {

            connectStomp();
        }
    }

    public MessageBean getLatestMerchantMessage() {
        return latestMerchantMessage;
    }
    public void loadUserMerchant() {
        // Returns silently without network or a connected client; the empty header list is passed
        // to topic, and the subscription is not kept, relying on both handlers to unsubscribe the
        // topic.
        if(! NetworkUtils.isNetworkConnected() || isDisconnected() || stompClient == null) {
            return;
        }


        List<StompHeader> headers = new ArrayList<StompHeader>();

        stompClient.topic("/chat/channel.usermerchant", headers)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stompMessage -> handleUserMerchant(stompMessage),
                        throwable -> handleSubscribeError(throwable));
    }

}
