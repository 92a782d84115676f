/*
 * Runs the push settings panel: twelve check boxes and an audio-quality radio group. init must run
 * before the view is created, because it opens prefs and loads the saved switches and audio
 * quality into enables and audioQuality, and the change handlers write through prefs. Each box
 * change goes through onSwitchChange, which updates enables, saves the persistent switches and
 * calls the matching listener method. The push screen reads current values through the getters and
 * resets session-only switches with onPushStopped. The listener is called without a null check, so
 * it must be set before the panel is shown.
 */
package com.solronor.ctmm.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.solronor.ctmm.R;

/**
 * 推流设置面板：各开关与音质，保存在SharedPreferences（闪光灯、隐私模式只在本次推流有效，不保存），
 * 改动即回调OnSettingChangeListener
 */
public class PusherSettingFragment extends DialogFragment {

    public interface OnSettingChangeListener {
        void onSnapshotClick();

        void onAudioQualityChange(int channels, int sampleRate);

        void onPrivateModeChange(boolean enablePrivacy);

        void onMuteChange(boolean muteAudio);

        void onHomeOrientationChange(boolean enableHomeOrientation);

        void onMirrorChange(boolean enableMirror);

        void onFlashLightChange(boolean enableFlashlight);

        void onWatermarkChange(boolean enableWatermark);

        void onPureAudioPushChange(boolean enablePureAudioPush);

        void onHardwareAccelerationChange(boolean enableAccelerationMode);

        void onTouchFocusChange(boolean enableTouchFocus);

        void onEnableZoomChange(boolean enableZoom);

        void onAdjustBitrateChange(boolean enableAdjustBitrate);

        void onEarMonitoringChange(boolean enableEarMonitoring);
    }

    private static final String PREFS_NAME = "livepusher_setting";
    private static final String KEY_AUDIO_QUALITY = "audio_quality";
    // 开关下标；FLASH之前的开关保存
    private static final int MUTE = 0, MIRROR = 1, WATERMARK = 2, TOUCH_FOCUS = 3, ZOOM = 4, PURE_AUDIO = 5,
            EAR_MONITORING = 6, ADJUST_BITRATE = 7, LANDSCAPE = 8, HARDWARE_ACCELERATION = 9, FLASH = 10, PRIVATE_MODE = 11;
    /**
     * KEYS, CHECKBOX_IDS, enables and checkBoxes are parallel arrays indexed by the switch
     * constants. A new switch needs an entry at the same position in both tables, and its constant
     * must be below FLASH if it should be saved.
     */
    private static final String[] KEYS = {"mute", "mirror", "watermark", "touch_focus", "zoom", "pure_audio",
            "ear_monitoring", "adjust_bitrate", "landscape", "hardware_acceleration", "flash", "private_mode"};
    private static final int[] CHECKBOX_IDS = {R.id.livepusher_cb_mute, R.id.livepusher_cb_mirror,
            R.id.livepusher_cb_watermark, R.id.livepusher_cb_touch_focus, R.id.livepusher_cb_zoom,
            R.id.livepusher_cb_pure_audio, R.id.livepusher_cb_ear_monitoring, R.id.livepusher_cb_adjust_bitrate,
            R.id.livepusher_cb_landscape, R.id.livepusher_cb_hw_acceleration, R.id.livepusher_cb_flash,
            R.id.livepusher_cb_private_mode};
    // 音质（布局中的顺序）：语音、标准、音乐
    private static final int[] AUDIO_CHANNELS = {1, 1, 2};
    /**
     * audioQuality indexes this array, AUDIO_CHANNELS and the radio group's children, so it must
     * stay between 0 and 2. The default of 1 gives one channel at 48000 Hz.
     */
    private static final int[] AUDIO_SAMPLE_RATES = {16000, 48000, 48000};

    private final boolean[] enables = new boolean[KEYS.length];
    private final CheckBox[] checkBoxes = new CheckBox[KEYS.length];
    private SharedPreferences prefs;
    private OnSettingChangeListener listener;
    private int audioQuality;
    private boolean autoRotation;

    /**
     * 读取保存的设置
     */
    public void init(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (int i = 0; i < FLASH; i++) {
            // Only indexes below FLASH are loaded. A switch with no saved value defaults to false,
            // except touch focus and hardware acceleration, which default to true.
            enables[i] = prefs.getBoolean(KEYS[i], i == TOUCH_FOCUS || i == HARDWARE_ACCELERATION);
        }
        audioQuality = prefs.getInt(KEY_AUDIO_QUALITY, 1);
    }

    public void setOnSettingChangeListener(OnSettingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.livepusher_fragment_setting, container, false);
        for (int i = 0; i < KEYS.length; i++) {
            final int index = i;
            checkBoxes[i] = view.findViewById(CHECKBOX_IDS[i]);
            // The box is checked before its listener is attached, so restoring the saved state
            // neither writes prefs nor calls the listener.
            checkBoxes[i].setChecked(enables[i]);
            checkBoxes[i].setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChange(index, isChecked));
        }
        // autoRotation is applied here because setAutoRotation skips the box while the view does
        // not exist.
        checkBoxes[LANDSCAPE].setEnabled(!autoRotation);
        RadioGroup audioGroup = view.findViewById(R.id.livepusher_rg_audio_quality);
        // The saved index selects the radio child at that position, so the layout's child order
        // must match the audio arrays. Checking before the listener is attached keeps this from
        // firing a change.
        audioGroup.check(audioGroup.getChildAt(audioQuality).getId());
        audioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The new index is the checked child's position. Picking the third option, for
            // example, stores 2 and reports 2 channels at 48000 Hz.
            audioQuality = group.indexOfChild(group.findViewById(checkedId));
            prefs.edit().putInt(KEY_AUDIO_QUALITY, audioQuality).apply();
            listener.onAudioQualityChange(getAudioChannels(), getAudioSampleRate());
        });
        view.findViewById(R.id.livepusher_btn_snapshot).setOnClickListener(v -> listener.onSnapshotClick());
        return view;
    }

    private void onSwitchChange(int index, boolean enable) {
        enables[index] = enable;
        // Flash and private mode, the indexes from FLASH up, change only the in-memory state and
        // are not written to prefs.
        if (index < FLASH) {
            prefs.edit().putBoolean(KEYS[index], enable).apply();
        }
        switch (index) {
            case MUTE:
                listener.onMuteChange(enable);
                break;
            case MIRROR:
                listener.onMirrorChange(enable);
                break;
            case WATERMARK:
                listener.onWatermarkChange(enable);
                break;
            case TOUCH_FOCUS:
                listener.onTouchFocusChange(enable);
                break;
            case ZOOM:
                listener.onEnableZoomChange(enable);
                break;
            case PURE_AUDIO:
                listener.onPureAudioPushChange(enable);
                break;
            case EAR_MONITORING:
                listener.onEarMonitoringChange(enable);
                break;
            case ADJUST_BITRATE:
                listener.onAdjustBitrateChange(enable);
                break;
            case LANDSCAPE:
                listener.onHomeOrientationChange(enable);
                break;
            case HARDWARE_ACCELERATION:
                listener.onHardwareAccelerationChange(enable);
                break;
            case FLASH:
                listener.onFlashLightChange(enable);
                break;
            // Only PRIVATE_MODE reaches this branch, since it is the single index past FLASH.
            default:
                listener.onPrivateModeChange(enable);
                break;
        }
    }

    /**
     * 推流停止：摄像头已关，闪光灯和隐私模式复位
     */
    public void onPushStopped() {
        for (int index : new int[]{FLASH, PRIVATE_MODE}) {
            enables[index] = false;
            // While the view exists, unchecking a box that was checked fires its listener, so the
            // listener receives onFlashLightChange(false) or onPrivateModeChange(false). Before
            // the view exists, only enables is reset.
            if (checkBoxes[index] != null) {
                checkBoxes[index].setChecked(false);
            }
        }
    }

    /**
     * 系统自动旋转打开时，推流方向跟随屏幕，"横屏推流"不可选
     */
    public void onAutoRotationOn() {
        setAutoRotation(true);
    }

    public void onAutoRotationOff() {
        setAutoRotation(false);
    }

    private void setAutoRotation(boolean on) {
        autoRotation = on;
        // The box is null before onCreateView runs, and the flag is applied when the view is
        // created.
        if (checkBoxes[LANDSCAPE] != null) {
            checkBoxes[LANDSCAPE].setEnabled(!on);
        }
    }

    public boolean isMute() {
        return enables[MUTE];
    }

    public boolean isMirrorEnable() {
        return enables[MIRROR];
    }

    public boolean isWatermarkEnable() {
        return enables[WATERMARK];
    }

    public boolean isTouchFocusEnable() {
        return enables[TOUCH_FOCUS];
    }

    public boolean isZoomEnable() {
        return enables[ZOOM];
    }

    public boolean isPureAudioPushEnable() {
        return enables[PURE_AUDIO];
    }

    public boolean isEarMonitoringEnable() {
        return enables[EAR_MONITORING];
    }

    public boolean isAdjustBitrateEnable() {
        return enables[ADJUST_BITRATE];
    }

    public boolean isLandscape() {
        return enables[LANDSCAPE];
    }

    public boolean isHardwareAccelerationEnable() {
        return enables[HARDWARE_ACCELERATION];
    }

    public boolean isFlashEnable() {
        return enables[FLASH];
    }

    public int getAudioChannels() {
        return AUDIO_CHANNELS[audioQuality];
    }

    public int getAudioSampleRate() {
        return AUDIO_SAMPLE_RATES[audioQuality];
    }
}
