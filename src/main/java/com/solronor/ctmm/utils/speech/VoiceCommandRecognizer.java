/*
 * Listens for two spoken keywords through one shared iFlytek SpeechRecognizer and reports them as
 * "1" or "2" to a weakly referenced callback. Setup runs in order: getInstance, initRecognizer,
 * setCallback, startListening. Each session starts with an empty buffer and parameters reloaded
 * from the shared preferences. Each partial result is parsed and appended, and the accumulated
 * text is checked for the start or end keyword. A final result or error 10118 triggers onEnd, and
 * stopListening cancels an active session.
 */
package com.solronor.ctmm.utils.speech;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.lang.ref.WeakReference;

public final class VoiceCommandRecognizer {

    /**
     * Used only by the Log.d calls; other messages go through logMessage.
     */
    private static String TAG = "d";
    private static VoiceCommandRecognizer instance;

    private SpeechRecognizer recognizer;
    private SharedPreferences preferences;
    /**
     * Weak so that this singleton never keeps the registered callback reachable; after collection,
     * events are ignored.
     */
    private WeakReference<RecognizeCallback> callbackRef;

    private final String settingsName = "com.iflytek.setting";

    /**
     * Accumulates one session's partial-result text; startListening must create it before any
     * onResult arrives.
     */
    private StringBuffer resultBuffer;

    private void logMessage(String msg) {
        LogUtils.logError("========msg=" + msg);
    }

    /**
     * Creates the instance lazily, locking only while none exists.
     */
    public static VoiceCommandRecognizer getInstance() {
        if (instance == null) {
            synchronized (VoiceCommandRecognizer.class) {
                if (instance == null) {
                    instance = new VoiceCommandRecognizer();
                }
            }
        }
        return instance;
    }

    private VoiceCommandRecognizer() {

    }

    /**
     * Required before startListening or applyParameters, since both use the recognizer and
     * preferences set here. The init result is only logged by initListener.
     */
    public void initRecognizer() {
        recognizer = SpeechRecognizer.createRecognizer(MyApplication.getAppContext(), initListener);
        preferences = MyApplication.getAppContext().getApplicationContext()
                .getSharedPreferences(settingsName, Activity.MODE_PRIVATE);
    }

    public void setCallback(RecognizeCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    /**
     * An init failure is logged here and nothing else; the callback never hears of it.
     */
    private InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                logMessage("初始化失败，错误码：" + code);
            }
        }
    };

    public void startListening() {
        if (recognizer == null) {
            LogUtils.logError("异常");
            return;
        }
        // Emptied on every start so a keyword spoken in an earlier session cannot trigger this
        // one.
        resultBuffer = new StringBuffer();

        applyParameters();

        int ret = recognizer.startListening(recognizerListener);
        String temp = ret != ErrorCode.SUCCESS ? "听写失败,错误码：" + ret : "请开始说话…";
        logMessage(temp);
    }

    /**
     * Reapplied on every start, so edited preferences affect the next session. Stored "en_us"
     * selects English with no accent; anything else, including the "mandarin" default, becomes the
     * zh_cn accent.
     */
    public void applyParameters() {
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
        // 设置返回结果格式
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");

        String lag = preferences.getString("iat_language_preference",
                "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            recognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
            recognizer.setParameter(SpeechConstant.ACCENT, null);
        } else {
            // 设置语言
            recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            recognizer.setParameter(SpeechConstant.ACCENT, lag);
        }
        // 设置语音前端点
        recognizer.setParameter(SpeechConstant.VAD_BOS, "2500");
        // 设置语音后端点
        recognizer.setParameter(SpeechConstant.VAD_EOS, preferences.getString("iat_vadeos_preference", "2000"));
        // 设置标点符号
        recognizer.setParameter(SpeechConstant.ASR_PTT, preferences.getString("iat_punc_preference", "0"));
        // 设置音频保存格式和路径
        recognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }


    /**
     * 识别回调。
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d(TAG, "当前正在说话，音量大小：" + volume);
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            if (!isLast) {
                String text = RecognizeResultParser.parse(result.getResultString());

                // Text builds up across partial results, so a keyword split over two results is
                // still found, for example "开" then "始".
                resultBuffer.append(text);

                String temp = resultBuffer.toString();

                logMessage(temp);

                if (!ClipboardUtils.isNullOrEmpty(temp)) {
                    // The buffer is cleared only when a callback exists; without one the text
                    // keeps growing and may match again on the next result.
                    if (temp.contains("开始")) {
                        if (callbackRef != null && callbackRef.get() != null) {
                            resultBuffer = new StringBuffer();
                            callbackRef.get().onText("1");
                        }
                    }

                    // This tests temp, not the cleared buffer, so text holding both keywords fires
                    // onText("1") and then onText("2").
                    if (temp.contains("结束")) {
                        if (callbackRef != null && callbackRef.get() != null) {
                            resultBuffer = new StringBuffer();
                            callbackRef.get().onText("2");
                        }
                    }
                }
            }
            // The last result is not parsed; it only ends the session for the callback.
            if (isLast) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onEnd();
                }
            }
        }

        @Override
        public void onBeginOfSpeech() {
            logMessage("开始说话");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onEndOfSpeech() {
            logMessage("结束说话");
        }

        @Override
        public void onError(SpeechError error) {
            logMessage(error.getPlainDescription(true) + "=======SpeechError=======" + error.getErrorCode());
            // Only code 10118 calls onEnd; all other errors are just logged.
            if (10118 == error.getErrorCode()) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onEnd();
                }
            }
        }
    };


    /**
     * Has no effect when no session is listening.
     */
    public void stopListening() {
        if (recognizer != null && recognizer.isListening()) {
            recognizer.cancel();
        }
    }

    /**
     * onText receives "1" for the start keyword and "2" for the end keyword; onEnd fires once
     * listening finishes or error 10118 occurs.
     */
    public interface RecognizeCallback {
        void onText(String text);

        void onEnd();
    }
}
