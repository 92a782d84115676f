/*
 * Runs a phone live-streaming screen: it reads a push address and room id from the launching
 * intent, builds a CameraPush pusher from the settings and video-quality dialogs, and starts
 * pushing at once. Setting callbacks and button taps go straight to that pusher, and the pusher's
 * callbacks update the start button, the goods button, the audio panel and warnings. Beside the
 * stream, a background HandlerThread polls the server every 8 seconds for chat messages newer than
 * lastMsgTime, and results are shown on the main thread. A goods list fetched once at start feeds
 * a popup whose send buttons push a product into the room.
 */
package com.solronor.ctmm.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.solronor.ctmm.AudioEffectPanel;
import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.CameraPush;
import com.solronor.ctmm.entity.model.CameraPushImpl;
import com.solronor.ctmm.entity.model.ItemInfo;
import com.solronor.ctmm.entity.model.LiveGoodsListBean;
import com.solronor.ctmm.entity.model.LiveGoodsListData;
import com.solronor.ctmm.entity.model.LiveMessageBean;
import com.solronor.ctmm.entity.model.LiveMessageData;
import com.solronor.ctmm.entity.model.TabInfo;
import com.solronor.ctmm.ui.fragment.PusherSettingFragment;
import com.solronor.ctmm.ui.fragment.PusherVideoQualityFragment;
import com.solronor.ctmm.ui.message.ChatMessage;
import com.solronor.ctmm.ui.message.MessageAdapter;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.widget.BeautyPanel;
import com.solronor.ctmm.widget.PopupHelper;
import com.hss01248.dialog.StyledDialog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Module:   CameraPushMainActivity
 * <p>
 * Function: 手机直播
 */

public class CameraPushMainActivity extends FragmentActivity implements CameraPush.OnLivePusherCallback,
        PusherSettingFragment.OnSettingChangeListener,
        PusherVideoQualityFragment.OnVideoQualityChangeListener {
    /**
     * Caches the child views of one goods row so that GoodsAdapter.getView looks them up only when
     * a row is first inflated, not on each reuse.
     */
    private static class GoodsViewHolder {
        ImageView icon;
        TextView title;
        TextView currentPrice;
        TextView originPrice;
        Button sendButton;

        public GoodsViewHolder(View itemView) {
            icon = itemView.findViewById(R.id.item_icon);
            title = itemView.findViewById(R.id.item_title);
            currentPrice = itemView.findViewById(R.id.item_currentPrice);
            originPrice = itemView.findViewById(R.id.item_originPrice);
            sendButton = itemView.findViewById(R.id.live_goods_send);
        }
    }

    /**
     * Beauty and audio panels are mutually exclusive with bottomBar: each path that shows a panel
     * hides the bar, and each path that hides a panel shows it again.
     */
    private BeautyPanel beautyPanel;
    private AudioEffectPanel audioPanel;
    private Button startButton, showGoodsButton;
    private LinearLayout bottomBar;
    private TextView netErrorWarning;
    /**
     * Handler bound to the "msg" HandlerThread created in onCreate; it only schedules polling, and
     * a null value makes startMessagePolling do nothing.
     */
    private Handler msgHandler;
    /**
     * Overwritten by readIntentExtras, so after onCreate it may be null if the intent lacked the
     * extra.
     */
    private String pushUrl = "";
    private String userId = "";
    private String nickname = "";
    private String avatar = "";
    private String cover = "";

    private PusherSettingFragment settingFragment;
    private PusherVideoQualityFragment videoQualityFragment;
    private CameraPush pusher;
    /**
     * Room id from the "authroomid" extra, used for the message poll, the goods list and each
     * goods send.
     */
    private String roomId;
    /**
     * Server cursor for the message poll: starts at the current time in onCreate and moves to the
     * send date of the newest message received. Written on the main thread and read when the poll
     * starts on the "msg" thread, hence volatile.
     */
    private volatile long lastMsgTime;
    /**
     * Holds the most recently opened goods popup so onDestroy can dismiss it.
     */
    private PopupHelper goodsPopup;
    private ListView msgListView;
    private MessageAdapter msgAdapter;
    private List<ChatMessage> messageList;
    private List<LiveGoodsListBean> goodsList;
    private int pushStatus = 0;

    private Uri getFileUri(Context context, String authority, File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0+
            fileUri = FileProvider.getUriForFile(context, authority, file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    /**
     * Dismisses the popup and brings back the goods button that showGoodsList hid.
     */
    void onGoodsPopupClose(PopupHelper goodsPopup, View view) {
        goodsPopup.dismiss();
        showGoodsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a blocking loading dialog, then asks the server to send the product into the room;
     * each callback path dismisses the dialog.
     */
    private void sendGoods(String roomId, String productId) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.sending)
        ).show();
        // The request runs on the io scheduler and results come back on the main thread, so the
        // toasts and dialog calls below touch the UI safely.
        ApiClient.getInstance().sendLiveGoods(roomId, productId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<BaseData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseData baseData) {
                        StyledDialog.dismissLoading();
                        int status = baseData.getStatus();
                        final String msg = baseData.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        // A status equal to Constants.maxCount counts as success and shows the
                        // local success text; any other status shows the server's own message.
                        final String tip = (status == Constants.maxCount) ? ResourceUtils.getString2(R.string.live_goods_send_success) : msg;
                        ToastUtils.showShortToast(tip);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.galvovan.mvpvmlib.util.LogUtils.logError(e.getLocalizedMessage());
                        StyledDialog.dismissLoading();
                        ToastUtils.showShortToast("发送失败");
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                });
    }

    /**
     * Reads the system auto-rotate switch; a missing value defaults to 0, which counts as off.
     */
    private boolean isAutoRotationOn(Context context) {
        return android.provider.Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) != 0;
    }

    /**
     * Schedules one run of startLiveData 8 seconds later on the "msg" thread; startLiveData calls
     * back here, so the poll repeats every 8 seconds until onDestroy clears the handler.
     */
    private void startMessagePolling() {
        if (msgHandler != null) {
            // A method reference to startLiveData is posted, so the first fetch happens 8 seconds
            // after onCreate, not at once.
            msgHandler.postDelayed(this::startLiveData, 8000L);
        }
    }

    /**
     * Fetches chat messages after lastMsgTime for the room and appends them to the chat list; the
     * call starts on the "msg" thread but results are observed on the main thread.
     */
    private void fetchMessages() {
        ApiClient.getInstance().getLiveMessages(roomId, lastMsgTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<LiveMessageData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull LiveMessageData baseData) {
                        int status = baseData.getStatus();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + baseData.getMsg() + " thread=" + Thread.currentThread().getName());
                        // Only a success status (Constants.maxCount) is processed; other statuses
                        // are logged and dropped without a toast.
                        if (status == Constants.maxCount) {
                            List<LiveMessageBean> list = baseData.getData();
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            // The last element is taken as the newest. For example, three messages
                            // whose last has send date 1700 move lastMsgTime to 1700, so the next
                            // poll asks only for later ones.
                            final LiveMessageBean messageBean = list.get(list.size() - 1);
                            // A zero or negative send date leaves the cursor unchanged, so the
                            // next poll repeats the same window instead of resetting it.
                            if (messageBean.getSendDate() > 0) {
                                lastMsgTime = messageBean.getSendDate();
                            }
                            // Each message becomes a row "userName:message"; rows are only
                            // appended, so the list grows for the whole session.
                            for (LiveMessageBean item : list) {
                                final ChatMessage chatMessage = new ChatMessage(item.getUserName() + ":" + item.getMessage(), 0);
                                messageList.add(chatMessage);
                            }
                            // One refresh after the whole batch is added, rather than one per
                            // message.
                            msgAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed poll only shows a toast; polling keeps going because
                        // startLiveData already scheduled the next run.
                        ToastUtils.showLongToast("获取消息失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the room's goods once at start; the goods button appears only if the list is
     * non-empty.
     */
    private void fetchGoodsList() {
        ApiClient.getInstance().getLiveGoodsList(roomId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<LiveGoodsListData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull LiveGoodsListData baseData) {
                        int status = baseData.getStatus();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + baseData.getMsg());
                        if (status == Constants.maxCount) {
                            // The list is kept even when empty so that showGoodsList and
                            // onPushStart can read it later.
                            goodsList = baseData.data.records;
                            com.galvovan.mvpvmlib.util.LogUtils.logError(goodsList.toString());
                            // An empty list leaves the button in the GONE state set by initViews.
                            if (baseData.data.records.size() > 0) {
                                showGoodsButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.galvovan.mvpvmlib.util.LogUtils.logError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Must run before initPusher, which hands pushUrl to the pusher, and before any server call
     * that uses roomId.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // 获取启动Activity所需的参数，即推流地址和房间号
        pushUrl = intent.getStringExtra("livepushurl");
        roomId = intent.getStringExtra("authroomid");
    }

    /**
     * Needs initFragments to have run first, since each initial pusher option is copied from the
     * saved state of the setting and quality fragments.
     */
    private void initPusher() {
        final TXCloudVideoView txCloudVideoView = findViewById(R.id.livepusher_tx_cloud_view);

        pusher = new CameraPushImpl(this, txCloudVideoView);
        // Each of these calls mirrors one setting-change callback further down, so the pusher
        // starts in the same state the dialogs show.
        pusher.setMute(settingFragment.isMute());
        pusher.setMirror(settingFragment.isMirrorEnable());
        pusher.setWatermark(settingFragment.isWatermarkEnable());
        pusher.setTouchFocus(settingFragment.isTouchFocusEnable());
        pusher.setEnableZoom(settingFragment.isZoomEnable());
        pusher.enablePureAudioPush(settingFragment.isPureAudioPushEnable());
        pusher.enableAudioEarMonitoring(settingFragment.isEarMonitoringEnable());
        // Video quality combines the bitrate-adjust flag from settings with the level chosen in
        // the quality dialog.
        pusher.setQuality(settingFragment.isAdjustBitrateEnable(),
                videoQualityFragment.getQualityType());
        pusher.setAudioQuality(settingFragment.getAudioChannels(),
                settingFragment.getAudioSampleRate());
        pusher.setHomeOrientation(settingFragment.isLandscape());
        pusher.turnOnFlashLight(settingFragment.isFlashEnable());
        pusher.setHardwareAcceleration(settingFragment.isHardwareAccelerationEnable());
        pusher.setOnLivePusherCallback(this);
        // Only stores the target address; pushing starts later in onCreate via startPush.
        pusher.setURL(pushUrl);
    }

    /**
     * Creates each dialog fragment once, gives it this Activity as context and registers this
     * Activity for its change callbacks; the null checks keep any existing instances.
     */
    private void initFragments() {
        if (null == settingFragment) {
            settingFragment = new PusherSettingFragment();
            settingFragment.init((Context) this);
            settingFragment.setOnSettingChangeListener((PusherSettingFragment.OnSettingChangeListener) this);
        }

        if (null == videoQualityFragment) {
            videoQualityFragment = new PusherVideoQualityFragment();
            videoQualityFragment.init((Context) this);
            videoQualityFragment.setOnVideoQualityChangeListener((PusherVideoQualityFragment.OnVideoQualityChangeListener) this);
        }
    }

    /**
     * Needs pusher to exist, because both panels are wired to managers taken from its underlying
     * TXLivePusher.
     */
    private void initViews() {
        msgListView = findViewById(R.id.im_msg_listview);
        startButton = findViewById(R.id.livepusher_btn_start);
        showGoodsButton = findViewById(R.id.livepusher_show_goods_list);
        // Hidden until fetchGoodsList or onPushStart finds goods to show.
        showGoodsButton.setVisibility(View.GONE);
        beautyPanel = findViewById(R.id.livepusher_bp_beauty_pannel);
        netErrorWarning = findViewById(R.id.livepusher_tv_net_error_warning);
        bottomBar = findViewById(R.id.livepusher_ll_bottom_bar);

        audioPanel = findViewById(R.id.livepusher_audio_panel);
        // The audio panel drives the pusher's own audio effect manager, so its changes apply to
        // the live stream.
        audioPanel.setAudioEffectManager(pusher.getTXLivePusher().getAudioEffectManager());
        audioPanel.setBackgroundColor(0xFF13233F);
        audioPanel.setOnAudioEffectPanelHideListener(new AudioEffectPanel.OnAudioEffectPanelHideListener() {
            @Override
            public void onClosePanel() {
                audioPanel.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
            }
        });

        // Beauty changes go straight to the pusher's beauty manager.
        beautyPanel.setBeautyManager(pusher.getTXLivePusher().getBeautyManager());
        beautyPanel.setOnBeautyListener(new BeautyPanel.OnBeautyListener() {
            @Override
            public boolean onClick(TabInfo tabInfo, int tabId, ItemInfo itemInfo, int needAnim) {
                return false;
            }

            @Override
            public boolean onClose() {
                // Closing the panel restores the bottom bar, keeping the panel/bar exclusivity.
                beautyPanel.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onTabChange(TabInfo tabInfo, int tabId) {

            }

            @Override
            public boolean onLevelChange(TabInfo tabInfo, int tabId, ItemInfo itemInfo, int progress, int max) {
                return false;
            }
        });
    }

    // 拉取消息并安排下一次轮询
    final void startLiveData() {
        fetchMessages();
        startMessagePolling();
    }

    @Override
    public void onSnapshotClick() {
        if (pusher != null) {
            pusher.snapshot();
        }
    }

    /**
     * The quality dialog supplies the new level; the bitrate-adjust flag is re-read from settings
     * each time.
     */
    @Override
    public void onVideoQualityChange(int level) {
        pusher.setQuality(settingFragment.isAdjustBitrateEnable(), level);
    }

    @Override
    public void onAudioQualityChange(int quality, int height) {
        pusher.setAudioQuality(quality, height);
    }

    /**
     * Privacy mode is always passed to the pusher; the beauty panel's motion templates follow it
     * only while a push is running.
     */
    @Override
    public void onPrivateModeChange(boolean enablePrivacy) {
        pusher.setPrivateMode(enablePrivacy);
        if (pusher.isPushing()) {
            beautyPanel.setMotionTmplEnable(enablePrivacy);
        }
    }

    @Override
    public void onMuteChange(boolean muteAudio) {
        pusher.setMute(muteAudio);
    }

    @Override
    public void onHomeOrientationChange(boolean enableHomeOrientation) {
        pusher.setHomeOrientation(enableHomeOrientation);
    }

    @Override
    public void onMirrorChange(boolean enableMirror) {
        pusher.setMirror(enableMirror);
    }

    /**
     * Any touch above a shown panel's top edge closes that panel and restores the bottom bar
     * before the event goes on. For example, a touch at raw y 300 with the audio panel's top at
     * 800 hides the panel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (audioPanel != null && audioPanel.getVisibility() != View.GONE) {
            // Compares screen-absolute raw y with the panel's top inside its parent, so it matches
            // only when that parent starts at the top of the screen.
            if (ev.getRawY() < audioPanel.getTop()) {
                audioPanel.setVisibility(View.GONE);
                audioPanel.hide();
                bottomBar.setVisibility(View.VISIBLE);
            }
        }

        if (beautyPanel != null && beautyPanel.getVisibility() != View.GONE) {
            if (ev.getRawY() < beautyPanel.getTop()) {
                beautyPanel.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
            }
        }

        // The event is always passed on, so the touch that closed a panel still reaches the view
        // under it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFlashLightChange(boolean enableFlashlight) {
        pusher.turnOnFlashLight(enableFlashlight);
    }

    @Override
    public void onWatermarkChange(boolean enableWatermark) {
        pusher.setWatermark(enableWatermark);
    }

    @Override
    public void onPureAudioPushChange(boolean enablePureAudioPush) {
        pusher.enablePureAudioPush(enablePureAudioPush);
    }

    @Override
    public void onHardwareAccelerationChange(boolean enableAccelerationMode) {
        pusher.setHardwareAcceleration(enableAccelerationMode);
    }

    /**
     * The pusher is updated at once, but while pushing a toast asks the user to stop and restart
     * the push.
     */
    @Override
    public void onTouchFocusChange(boolean enableTouchFocus) {
        pusher.setTouchFocus(enableTouchFocus);
        if (pusher.isPushing()) {
            Toast.makeText(this, getString(R.string.livepusher_pushing_start_stop_retry_push), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEnableZoomChange(boolean enableZoom) {
        pusher.setEnableZoom(enableZoom);
        if (pusher.isPushing()) {
            Toast.makeText(this, getString(R.string.livepusher_pushing_start_stop_retry_push), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reuses the quality level the dialog currently holds, so only the bitrate flag changes.
     */
    @Override
    public void onAdjustBitrateChange(boolean enableAdjustBitrate) {
        pusher.setAdjustBitrate(enableAdjustBitrate, videoQualityFragment.getQualityType());
    }

    @Override
    public void onEarMonitoringChange(boolean enableEarMonitoring) {
        pusher.enableAudioEarMonitoring(enableEarMonitoring);
    }

    /**
     * Re-reads the system auto-rotate switch on each change and reports it to the settings
     * fragment.
     */
    @Override
    public void onActivityRotationObserverChange(boolean selfChange) {
        if (isAutoRotationOn(this)) {
            settingFragment.onAutoRotationOn();
        } else {
            settingFragment.onAutoRotationOff();
        }
    }

    /**
     * Single click handler for the layout's buttons, chosen by view id; ids not listed here are
     * ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.livepusher_show_goods_list) {
            showGoodsList();
        } else if (view.getId() == R.id.livepusher_ibtn_back) {
            // Stops the push before finishing so the stream ends before the Activity closes.
            pusher.stopPush();
            finish();
        } else if (view.getId() == R.id.livepusher_btn_start) {
            pusher.togglePush();
        } else if (view.getId() == R.id.livepusher_btn_switch_camera) {
            // The tag records whether the front camera is shown; a missing tag counts as front, so
            // the first tap sets false and shows the back-camera icon.
            if ((view.getTag() == null) || (((Boolean) view.getTag()).booleanValue())) {
                view.setTag(Boolean.valueOf(false));
                view.setBackgroundResource(R.drawable.livepusher_camera_back_btn);
            } else {
                view.setTag(Boolean.valueOf(true));
                view.setBackgroundResource(R.drawable.livepusher_camera_front);
            }
            // The camera is switched on every tap, whatever the tag was.
            pusher.switchCamera();
        } else if (view.getId() == R.id.livepusher_btn_beauty) {
            // Toggles the beauty panel and hides or restores the bottom bar to match.
            if (beautyPanel.isShown()) {
                beautyPanel.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                beautyPanel.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.livepusher_btn_bgm) {
            if (audioPanel.isShown()) {
                audioPanel.setVisibility(View.GONE);
                audioPanel.hide();
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                audioPanel.setVisibility(View.VISIBLE);
                audioPanel.show();
                bottomBar.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.livepusher_btn_video_quality) {
            videoQualityFragment.show(getSupportFragmentManager(), "push_video_quality_fragment");
        } else if (view.getId() == R.id.livepusher_btn_setting) {
            settingFragment.show(getSupportFragmentManager(), "push_setting_fragment");
        }
    }

    /**
     * Lets the pusher adjust its output rotation when the Activity handles a configuration change
     * itself.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        pusher.setRotationForActivity();
    }

    /**
     * Setup order matters: intent extras feed the pusher, the fragments feed its options, and the
     * views need the pusher's managers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake for the whole broadcast.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTheme(R.style.LivePusherBeautyTheme);
        setContentView(R.layout.livepusher_activity_live_pusher_main);

        // 检查存储、摄像头、录音和电话状态权限
        checkPermissions();
        // 获取启动Activity所需的参数，即推流地址和房间号
        readIntentExtras();
        // 初始化设置界面
        initFragments();
        // 初始化SDK推流器
        initPusher();
        // 初始化界面UI控件
        initViews();

        // The chat list must exist before the first poll result arrives, since fetchMessages
        // appends to it.
        messageList = new ArrayList<>();
        msgAdapter = new MessageAdapter(this, msgListView, messageList);
        msgListView.setAdapter(msgAdapter);
        // A dedicated looper thread runs the polling timer so it does not post onto the main
        // looper; onDestroy quits it.
        HandlerThread handlerThread = new HandlerThread("msg");
        handlerThread.start();
        msgHandler = new Handler(handlerThread.getLooper());
        // Starting the cursor now means only messages sent after the screen opens are fetched.
        lastMsgTime = System.currentTimeMillis();
        // Runs in parallel with the push start; whichever finishes later decides the goods button
        // state.
        fetchGoodsList();
        // Pushing starts without a tap on the start button; the result arrives in onPushStart.
        pusher.startPush();
        // First poll fires 8 seconds from now and then repeats.
        startMessagePolling();
    }

    /**
     * Stops polling, the pusher, the audio panel and any open goods popup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgHandler != null) {
            // A null token removes every pending poll and message, so no startLiveData runs after
            // this.
            msgHandler.removeCallbacksAndMessages(null);
            // Ends the "msg" thread once its queue is empty.
            msgHandler.getLooper().quitSafely();
        }
        // The pusher is released on every destroy path.
        pusher.destroy();

        if (audioPanel != null) {
            audioPanel.release();
            audioPanel = null;
        }
        if (goodsPopup != null) {
            goodsPopup.dismiss();
            goodsPopup = null;
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        pusher.pause();
    }

    // push回调函数
    @Override
    public void onPushEvent(int event, Bundle param) {
        // Any negative event code shows the SDK's message text; this check is separate from the
        // chain below, so one event can take both paths.
        if (event < 0) {
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        }
        // Of the listed codes, only 1103 shows a toast and only 1101 shows the network warning;
        // 1005 and 1006 do nothing.
        if (event == 1103) {
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        } else if (event == 1005) {

        } else if (event == 1006) {

        } else if (event == 1101) {
            showNetErrorWarning();
        }
    }

    @Override
    public void onPushPause() {
        audioPanel.onPushPaused();
    }

    @Override
    public void onPushResume() {
        audioPanel.onPushResumed();
    }

    /**
     * Handles the start result: 0 switches the button to pause and may reveal goods, -1 and -5
     * report errors, and any other code returns with no change.
     */
    @Override
    public void onPushStart(int result) {
        Log.d("LivePusherMainActivity", "onPusherStart: code -> " + result);
        switch (result) {
            case 0:
                startButton.setBackgroundResource(R.drawable.livepusher_pause);
                // With goods not yet loaded, the break falls through to hiding the goods button;
                // fetchGoodsList shows it later if goods arrive.
                if (goodsList == null) {
                    break;
                }
                // With goods loaded, the button is shown when there are any, and the return skips
                // the hide below.
                if (goodsList.size() > 0) {
                    showGoodsButton.setVisibility(View.VISIBLE);
                }
                return;

            case -1:
                Toast.makeText(getApplicationContext(), getString(R.string.livepusher_url_illegal), Toast.LENGTH_SHORT).show();
                break;

            // Builds a dialog whose text is the failure message followed by a clickable part that
            // opens a help page in the browser.
            case -5: {
                String errorInfo = getString(R.string.livepusher_license_check_fail);
                // The coloured, clickable range is derived from the lengths of the message and two
                // other strings, counted from the end of errorInfo.
                int startIdx = errorInfo.length() + getString(R.string.livepusher_license_click_info).length();
                int endIdx = errorInfo.length() + getString(R.string.livepusher_license_click_use_info).length();
                SpannableStringBuilder spannable = new SpannableStringBuilder(errorInfo + getString(R.string.livepusher_license_click_use_info));
                ForegroundColorSpan highLightColorSpan = new ForegroundColorSpan(Color.BLUE);
                ClickableSpan onClickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse("https://cloud.tencent.com/document/product/454/34750");
                        intent.setData(uri);
                        startActivity(intent);
                    }
                };
                spannable.setSpan(highLightColorSpan, startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(onClickSpan, startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView tView = new TextView(this);
                tView.setMovementMethod(LinkMovementMethod.getInstance());
                tView.setText(spannable);
                tView.setPadding(20, 0, 20, 0);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.livepusher_push_fail)).setView(tView).
                        setPositiveButton(getString(R.string.livepusher_comfirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming the dialog stops the push attempt.
                                pusher.stopPush();
                            }
                        });
                builder.show();
            }
            break;

            // Unlisted codes return here, so the goods button is left as it is.
            default:
                return;
        }
        // Reached for -1, -5 and the case-0 path with no goods loaded.
        showGoodsButton.setVisibility(View.GONE);
    }

    /**
     * Resets the UI for a stopped push: start icon, hidden goods button, and notices to the
     * settings fragment and audio panel.
     */
    @Override
    public void onPushStop() {
        if (settingFragment != null) {
            settingFragment.onPushStopped();
        }
        startButton.setBackgroundResource(R.drawable.livepusher_start);
        showGoodsButton.setVisibility(View.GONE);
        audioPanel.onPushStopped();
    }

    @Override
    public void onResume() {
        super.onResume();
        pusher.resume();
    }

    /**
     * Screenshots are shared only while pushing; otherwise a "push first" message is shown.
     */
    @Override
    public void onSnapshot(File file) {
        int tipsId = R.string.livepusher_screenshot_fail_push;
        if (pusher.isPushing()) {
            // A missing or zero-length file counts as failure and drops through to the failure
            // toast.
            if (file != null && file.exists() && file.length() > 0) {
                tipsId = R.string.livepusher_screenshot_success;
                Toast.makeText(this, getString(tipsId), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The authority is the package name plus ".fileprovider", which must match the
                // provider declared for the app.
                Uri uri = getFileUri(this, getPackageName() + ".fileprovider", file);
                // Grants the chosen share target read access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, getString(R.string.livepusher_share_pic)));
                return;
            }
            tipsId = R.string.livepusher_screenshot_fail;
        }
        Toast.makeText(this, getString(tipsId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks at runtime, from Android 6.0 on, for storage, camera, microphone and phone-state
     * permission in one request with code 100. Returns false when a request was made and true when
     * all were already granted or the system is older.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int recPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int phoneStatePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            List<String> permissions = new ArrayList<>();
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (recPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            // Only the missing permissions are requested; when all four are granted no dialog
            // appears.
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the network warning for 5 seconds; while it is shown, repeat calls return early, so
     * each shown period schedules only one hide.
     */
    private void showNetErrorWarning() {
        if (netErrorWarning.isShown()) {
            return;
        } else {
            netErrorWarning.setVisibility(View.VISIBLE);
        }

        netErrorWarning.postDelayed(new Runnable() {
            @Override
            public void run() {
                netErrorWarning.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * Builds a new popup on each call, lists goodsList in it and hides the goods button while it
     * is open.
     */
    private void showGoodsList() {
        goodsPopup = new PopupHelper(this, R.layout.popup_goods_list, false);
        goodsPopup.setOutsideTouchable(true);
        goodsPopup.showAtLocation(findViewById(R.id.livepusher_ll_goods_bar), Gravity.CENTER, 0, 200);
        // Both the close icon and any other dismissal bring the goods button back.
        goodsPopup.findView(R.id.ivClose).setOnClickListener(v -> onGoodsPopupClose(goodsPopup, v));
        goodsPopup.setDismissCallback(new PopupHelper.DismissCallback() {
            @Override
            public void onDismiss2() {
                showGoodsButton.setVisibility(View.VISIBLE);
            }
        });
        //初始化控件
        ListView listView = (ListView) goodsPopup.findView(R.id.listView);
        // The adapter gets the list reference as it is now; a later fetch that replaces goodsList
        // is not seen by an open popup.
        listView.setAdapter(new GoodsAdapter(this, goodsList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("LivePusherMainActivity", "onItemClick: item ");
            }
        });
        showGoodsButton.setVisibility(View.GONE);
    }

    /**
     * Inner class so that sends can use the Activity's roomId and sendGoods.
     */
    class GoodsAdapter extends BaseAdapter {

        private final Context context;
        private List<LiveGoodsListBean> goods;

        public GoodsAdapter(Context context, List<LiveGoodsListBean> goods) {
            this.goods = goods;
            this.context = context;
        }

        /**
         * Sends the tapped row's product to the current room.
         */
        final void onSendClick(LiveGoodsListBean bean, View view) {
            sendGoods(roomId, bean.getProductId());
        }

        @Override
        public int getCount() {
            // A null list gives a count of 0, so the popup shows an empty list.
            return goods == null ? 0 : goods.size();
        }

        @Override
        public Object getItem(int i) {
            return goods.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled row and its cached holder when given one, then binds the item at
         * position i.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            GoodsViewHolder goodsViewHolder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_list_live_goods, null);
                goodsViewHolder = new GoodsViewHolder(view);
                view.setTag(goodsViewHolder);
            } else {
                goodsViewHolder = (GoodsViewHolder) view.getTag();
            }
            // Null items leave a reused row showing its previous content.
            final LiveGoodsListBean item = goods.get(i);
            if (item != null) {
                goodsViewHolder.icon.setImageURI(Uri.parse(item.getProductImage()));
                goodsViewHolder.title.setText(item.getProductName());
                goodsViewHolder.currentPrice.setText("￥" + item.getProductPrice());
                goodsViewHolder.originPrice.setText("原价: ￥" + item.getGoodsOriginPrice());
                // The listener is replaced on every bind, so a reused row sends the item it shows
                // now.
                goodsViewHolder.sendButton.setOnClickListener(v -> onSendClick(item, v));
            }
            return view;
        }
    }
}
