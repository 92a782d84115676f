/*
 * Wraps one process-wide iFlytek SpeechRecognizer that listens for spoken step commands and
 * reports them through a weakly held callback as "1" or "2". Callers get the singleton, call
 * initRecognizer once, register a callback, then call startListening. Each start clears the text
 * buffer and reapplies parameters from the shared preferences. Partial results are parsed and
 * appended to the buffer, and the whole buffer is scanned for two phrase groups; a match empties
 * the buffer and calls onText. The final result, or error 10118, calls onEnd, and stopListening or
 * destroy cancel the session.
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

public final class SpeechRecognizerManager {

    /**
     * Only the Log.d calls in the init and volume listeners use this tag; logMessage goes through
     * LogUtils instead.
     */
    private static String TAG = "c";
    private static SpeechRecognizerManager instance;

    private SpeechRecognizer recognizer;
    private SharedPreferences preferences;
    /**
     * Held weakly so this long-lived singleton does not keep the caller's callback alive. Once the
     * callback is collected, every check below sees null and events are dropped silently.
     */
    private WeakReference<RecognizeCallback> callbackRef;

    private final String settingsName = "com.iflytek.setting";

    /**
     * Only applyParameters reads this, and nothing reassigns it, so every session uses the cloud
     * engine.
     */
    private String engineType = SpeechConstant.TYPE_CLOUD;

    /**
     * Holds the parsed text of the current session's partial results. startListening creates it,
     * so onResult relies on startListening having run first.
     */
    private StringBuffer resultBuffer;

    private void logMessage(String msg) {
        LogUtils.logError("========msg=" + msg);
    }

    /**
     * Lazy double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static SpeechRecognizerManager getInstance() {
        if (instance == null) {
            synchronized (SpeechRecognizerManager.class) {
                if (instance == null) {
                    instance = new SpeechRecognizerManager();
                }
            }
        }
        return instance;
    }

    private SpeechRecognizerManager() {

    }

    /**
     * Must run before startListening, since both the recognizer and the preferences it sets are
     * used there. The init outcome arrives later through initListener.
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
     * Only logs the init code, so an init failure is never reported to the callback.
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
        // A new buffer keeps text from an earlier session from matching a command in this one.
        resultBuffer = new StringBuffer();

        applyParameters();

        int ret = recognizer.startListening(recognizerListener);
        String temp = ret != ErrorCode.SUCCESS ? "听写失败,错误码：" + ret : "请开始说话…";
        logMessage(temp);
    }

    /**
     * Runs on every start, so a changed preference applies from the next session. It needs
     * initRecognizer to have set both fields.
     */
    public void applyParameters() {
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");

        String lag = preferences.getString("iat_language_preference",
                "mandarin");
        // Example: a stored "en_us" gives language en_us with no accent. A missing key falls back
        // to "mandarin", giving zh_cn with accent mandarin. Any other stored value is passed
        // through as the zh_cn accent.
        if (lag.equals("en_us")) {
            recognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
            recognizer.setParameter(SpeechConstant.ACCENT, null);
        } else {
            recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            recognizer.setParameter(SpeechConstant.ACCENT, lag);
        }
        recognizer.setParameter(SpeechConstant.VAD_BOS, "2500");
        // The start-of-speech timeout is fixed, while the end-of-speech timeout and punctuation
        // come from preferences, with defaults "2000" and "0".
        recognizer.setParameter(SpeechConstant.VAD_EOS, preferences.getString("iat_vadeos_preference", "2000"));
        recognizer.setParameter(SpeechConstant.ASR_PTT, preferences.getString("iat_punc_preference", "0"));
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

                // The buffer accumulates across partial results, so a command split over results
                // still matches. For example, "下" followed by "一步" makes "下一步", which fires
                // onText("2").
                resultBuffer.append(text);

                String temp = resultBuffer.toString();

                logMessage(temp);

                if (!ClipboardUtils.isNullOrEmpty(temp)) {
                    // Any of five phrases maps to "1". The buffer is emptied only when a callback
                    // is present; otherwise text keeps accumulating.
                    if (temp.contains("上一步") || temp.contains("上一部") || temp.contains("散步") || temp.contains("上部") || temp.contains("上步")) {
                        if (callbackRef != null && callbackRef.get() != null) {
                            resultBuffer = new StringBuffer();
                            callbackRef.get().onText("1");
                        }
                    }

                    // This checks temp, not the emptied buffer, so text containing phrases from
                    // both groups fires onText("1") and then onText("2") in the same result.
                    if (temp.contains("下一步") || temp.contains("下一部") || temp.contains("帅一部") || temp.contains("下步") || temp.contains("下部") || temp.contains("帅不")) {
                        if (callbackRef != null && callbackRef.get() != null) {
                            resultBuffer = new StringBuffer();
                            callbackRef.get().onText("2");
                        }
                    }
                }
            }
            // The last result's text is not parsed; it only signals onEnd.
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
            // Only error code 10118 ends the session for the callback; every other error is only
            // logged.
            if (10118 == error.getErrorCode()) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onEnd();
                }
            }
        }
    };


    /**
     * Cancels only while a session is running, so calling it when idle does nothing.
     */
    public void stopListening() {
        if (recognizer != null && recognizer.isListening()) {
            recognizer.cancel();
        }
    }

    /**
     * Cancels any running session before releasing the engine.
     */
    public void destroy() {
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
        }
    }

    /**
     * onText receives "1" or "2" according to the matched phrase group. onEnd follows the last
     * result or error 10118.
     */
    public interface RecognizeCallback {
        void onText(String text);

        void onEnd();
    }
}
