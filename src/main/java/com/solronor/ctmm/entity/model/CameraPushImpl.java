/*
 * Drives a phone live stream by wrapping one TXLivePusher and forwarding its results to a single
 * OnLivePusherCallback. One TXLivePushConfig lives as long as the object: each setting method
 * changes it and hands it back with setConfig, so earlier settings carry into every later call.
 * The constructor registers a content observer on the system auto-rotate setting. destroy stops
 * preview and pushing, drops the push listener and unregisters that observer, so it belongs last.
 * The callback must be set before startPush, stopPush, pause, resume, snapshot or any pusher
 * event, since each of these calls it directly.
 */
package com.solronor.ctmm.entity.model;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import com.solronor.ctmm.R;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * CameraPush的实现：包装TXLivePusher，设置项写入TXLivePushConfig；监听系统"自动旋转"设置
 */
public class CameraPushImpl implements CameraPush, ITXLivePushListener {
    // 下标为Surface.ROTATION_0/90/180/270
    private static final int[] HOME_ORIENTATIONS = {TXLiveConstants.VIDEO_ANGLE_HOME_DOWN,
            TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT, TXLiveConstants.VIDEO_ANGLE_HOME_UP,
            TXLiveConstants.VIDEO_ANGLE_HOME_LEFT};

    private final Context context;
    private final TXCloudVideoView pusherView;
    private final TXLivePusher livePusher;
    /**
     * This single config object is reused by every setter, so a value set once persists into later
     * setConfig calls until changed.
     */
    private final TXLivePushConfig pushConfig = new TXLivePushConfig();
    /**
     * Kept in a field so that destroy can unregister the same observer instance the constructor
     * registered.
     */
    private final ContentObserver rotationObserver;
    /**
     * Set by setOnLivePusherCallback and null until then.
     */
    private OnLivePusherCallback callback;
    /**
     * Stored by setURL and read only when startPush calls startPusher, so a change made while
     * pushing takes effect at the next start.
     */
    private String pushUrl;

    /**
     * Builds the pusher, applies the initial config and listener, then registers for auto-rotate
     * changes. The observer's Handler uses the main looper, so onChange runs on the main thread.
     */
    public CameraPushImpl(Context context, TXCloudVideoView pusherView) {
        this.context = context;
        this.pusherView = pusherView;
        livePusher = new TXLivePusher(context);
        // 隐私模式暂停推流时，画面和声音都不推
        pushConfig.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);
        // The config is applied before any setter runs, so the pause flag is already in effect for
        // every later pausePusher call.
        livePusher.setConfig(pushConfig);
        // This object receives pusher events and network status through ITXLivePushListener and
        // forwards them to the callback.
        livePusher.setPushListener(this);
        rotationObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                callback.onActivityRotationObserverChange(selfChange);
            }
        };
        // With notifyForDescendants false, only changes to the auto-rotate setting's own URI
        // trigger onChange.
        context.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, rotationObserver);
    }

    @Override
    public void setURL(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    @Override
    public void setOnLivePusherCallback(OnLivePusherCallback callback) {
        this.callback = callback;
    }

    @Override
    public void startPush() {
        // Preview starts on the view before pushing begins, and the result code of startPusher
        // goes straight to onPushStart without a check here.
        livePusher.startCameraPreview(pusherView);
        callback.onPushStart(livePusher.startPusher(pushUrl));
    }

    @Override
    public void stopPush() {
        // Stops preview and pushing, then reports onPushStop whether or not a push was running.
        livePusher.stopCameraPreview(true);
        livePusher.stopPusher();
        callback.onPushStop();
    }

    @Override
    public void togglePush() {
        // The choice follows the pusher's own state, so a push that failed to start is attempted
        // again on the next toggle.
        if (isPushing()) {
            stopPush();
        } else {
            startPush();
        }
    }

    @Override
    public boolean isPushing() {
        return livePusher.isPushing();
    }

    @Override
    public void pause() {
        // Acts only while pushing, so pausing an idle pusher sends no onPushPause. Because of the
        // constructor's pause flag, both video and audio are held.
        if (isPushing()) {
            livePusher.pausePusher();
            callback.onPushPause();
        }
    }

    @Override
    public void resume() {
        if (isPushing()) {
            livePusher.resumePusher();
            callback.onPushResume();
        }
    }

    @Override
    public void destroy() {
        // Unlike stopPush, this sends no onPushStop. Once the listener is cleared, no further
        // pusher events reach the callback.
        livePusher.stopCameraPreview(true);
        livePusher.stopPusher();
        livePusher.setPushListener(null);
        context.getContentResolver().unregisterContentObserver(rotationObserver);
    }

    @Override
    public void switchCamera() {
        livePusher.switchCamera();
    }

    @Override
    public void snapshot() {
        // The bitmap arrives later through the listener; the saved file, or null, is then passed
        // to onSnapshot.
        livePusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                callback.onSnapshot(saveSnapshot(bitmap));
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to one fixed name in the cache directory, so each
     * snapshot replaces the previous file. A null bitmap or an IOException yields null, and
     * try-with-resources closes the stream in both cases.
     */
    private File saveSnapshot(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "live_snapshot.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void setMute(boolean enable) {
        livePusher.setMute(enable);
    }

    @Override
    public void setMirror(boolean enable) {
        livePusher.setMirror(enable);
    }

    @Override
    public void setWatermark(boolean enable) {
        if (enable) {
            pushConfig.setWatermark(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ctmmlogo), 0.02f, 0.05f, 0.2f);
        } else {
            // Disabling passes a null bitmap with zero values. Either branch writes into the
            // shared config and reapplies it with setConfig.
            pushConfig.setWatermark(null, 0, 0, 0);
        }
        livePusher.setConfig(pushConfig);
    }

    @Override
    public void setTouchFocus(boolean enable) {
        pushConfig.setTouchFocus(enable);
        livePusher.setConfig(pushConfig);
    }

    @Override
    public void setEnableZoom(boolean enable) {
        pushConfig.setEnableZoom(enable);
        livePusher.setConfig(pushConfig);
    }

    @Override
    public void enablePureAudioPush(boolean enable) {
        pushConfig.enablePureAudioPush(enable);
        livePusher.setConfig(pushConfig);
    }

    @Override
    public void enableAudioEarMonitoring(boolean enable) {
        pushConfig.enableAudioEarMonitoring(enable);
        livePusher.setConfig(pushConfig);
    }

    @Override
    public void setQuality(boolean enableAdjustBitrate, int qualityType) {
        // The argument order differs from this method's: the quality type comes first, then the
        // adjust flag, and the third argument is false in every call.
        livePusher.setVideoQuality(qualityType, enableAdjustBitrate, false);
    }

    @Override
    public void setAdjustBitrate(boolean enableAdjustBitrate, int qualityType) {
        // Same effect as setQuality; both names end in one setVideoQuality call.
        setQuality(enableAdjustBitrate, qualityType);
    }

    @Override
    public void setAudioQuality(int channels, int sampleRate) {
        // Channels and sample rate are written into the shared config together and applied in one
        // setConfig.
        pushConfig.setAudioChannels(channels);
        pushConfig.setAudioSampleRate(sampleRate);
        livePusher.setConfig(pushConfig);
    }

    @Override
    public void setHomeOrientation(boolean isLandscape) {
        // 横屏推流：Home键在右；竖屏界面上本地预览转90度
        pushConfig.setHomeOrientation(isLandscape ? TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT : TXLiveConstants.VIDEO_ANGLE_HOME_DOWN);
        livePusher.setConfig(pushConfig);
        livePusher.setRenderRotation(isLandscape ? TXLiveConstants.RENDER_ROTATION_90 : TXLiveConstants.RENDER_ROTATION_0);
    }

    @Override
    public void turnOnFlashLight(boolean enable) {
        livePusher.turnOnFlashLight(enable);
    }

    @Override
    public void setHardwareAcceleration(boolean enable) {
        pushConfig.setHardwareAcceleration(enable ? TXLiveConstants.ENCODE_VIDEO_HARDWARE : TXLiveConstants.ENCODE_VIDEO_SOFTWARE);
        livePusher.setConfig(pushConfig);
    }

    @Override
    public void setPrivateMode(boolean enable) {
        // 隐私模式只作用于正在进行的推流：暂停或恢复推流的画面和声音
        if (!isPushing()) {
            return;
        }
        // Unlike pause and resume, no callback is sent here, so the caller's pause and resume
        // callbacks do not reflect private mode.
        if (enable) {
            livePusher.pausePusher();
        } else {
            livePusher.resumePusher();
        }
    }

    @Override
    public void setRotationForActivity() {
        // getRotation returns a Surface rotation constant from 0 to 3, used directly as the array
        // index. For example, ROTATION_270 (3) selects VIDEO_ANGLE_HOME_LEFT.
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        pushConfig.setHomeOrientation(HOME_ORIENTATIONS[rotation]);
        livePusher.setConfig(pushConfig);
        // Resets local render rotation to 0, clearing the 90-degree rotation that
        // setHomeOrientation(true) leaves behind.
        livePusher.setRenderRotation(TXLiveConstants.RENDER_ROTATION_0);
    }

    @Override
    public TXLivePusher getTXLivePusher() {
        return livePusher;
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        // Pusher events and network status are passed through to the callback unchanged.
        callback.onPushEvent(event, param);
    }

    @Override
    public void onNetStatus(Bundle status) {
        callback.onNetStatus(status);
    }
}
