/*
 * Describes a phone live-stream pusher. A caller sets the push address and a callback, starts and
 * stops pushing, adjusts camera, audio, video and orientation settings, and takes snapshots. Apart
 * from isPushing and getTXLivePusher, results arrive through OnLivePusherCallback rather than as
 * return values.
 */
package com.solronor.ctmm.entity.model;

import android.os.Bundle;

import com.tencent.rtmp.TXLivePusher;

import java.io.File;

/**
 * 手机直播推流器：预览、推流、推流设置与截图，结果通过OnLivePusherCallback回调
 */
public interface CameraPush {

    void setURL(String pushUrl);

    /**
     * The callback receives the start, stop, pause, resume and snapshot results, so it needs to be
     * set before those calls are made.
     */
    void setOnLivePusherCallback(OnLivePusherCallback callback);

    void startPush();

    void stopPush();

    void togglePush();

    boolean isPushing();

    void pause();

    void resume();

    void destroy();

    void switchCamera();

    void snapshot();

    void setMute(boolean enable);

    void setMirror(boolean enable);

    void setWatermark(boolean enable);

    void setTouchFocus(boolean enable);

    void setEnableZoom(boolean enable);

    void enablePureAudioPush(boolean enable);

    void enableAudioEarMonitoring(boolean enable);

    /**
     * setQuality and setAdjustBitrate take the same two arguments: whether the bitrate may adapt,
     * and a quality type constant.
     */
    void setQuality(boolean enableAdjustBitrate, int qualityType);

    void setAdjustBitrate(boolean enableAdjustBitrate, int qualityType);

    void setAudioQuality(int channels, int sampleRate);

    void setHomeOrientation(boolean isLandscape);

    void turnOnFlashLight(boolean enable);

    void setHardwareAcceleration(boolean enable);

    void setPrivateMode(boolean enable);

    /**
     * 按当前Activity的屏幕方向设置推流画面方向
     */
    void setRotationForActivity();

    /**
     * Returns the underlying pusher for calls this interface does not cover.
     */
    TXLivePusher getTXLivePusher();

    interface OnLivePusherCallback {
        void onPushEvent(int event, Bundle param);

        void onNetStatus(Bundle status);

        /**
         * @param result TXLivePusher.startPusher的返回值：0成功，-1地址不合法，-5授权校验失败
         */
        void onPushStart(int result);

        void onPushStop();

        void onPushPause();

        void onPushResume();

        /**
         * @param file 截图文件，截图失败时为null
         */
        void onSnapshot(File file);

        /**
         * 系统"自动旋转"设置变化
         */
        void onActivityRotationObserverChange(boolean selfChange);
    }
}
