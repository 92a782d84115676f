/*
 * Singleton around an iFlytek SpeechRecognizer for Mandarin cloud dictation. startListening
 * creates the recognizer if needed, cancels any running session, resets the accumulated text and
 * sets the session parameters. Results then arrive in recognizerListener, which appends each
 * parsed chunk and passes the running text to the current SpeechListener. A failed start, a
 * recognizer error or a final result with no text all end with onEnd.
 */
package com.solronor.ctmm.utils.speech;

import android.content.Context;
import android.os.Bundle;

import com.galvovan.mvpvmlib.util.LogUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.solronor.ctmm.application.MyApplication;

/**
 * 语音搜索：普通话听写，识别中的文字和最终文字交给 SpeechListener（主线程）。
 * 只有一个监听者，后设置的替换先设置的
 */
public final class SpeechManager {

    private static SpeechManager instance;

    /**
     * Created once by init and reused for every session.
     */
    private SpeechRecognizer recognizer;
    private SpeechListener listener;
    /**
     * Accumulates the text of one session across its partial results; it is replaced at each start
     * so sessions do not mix.
     */
    private StringBuilder resultText = new StringBuilder();

    private SpeechManager() {
    }

    public static SpeechManager getInstance() {
        if (instance == null) {
            synchronized (SpeechManager.class) {
                if (instance == null) {
                    instance = new SpeechManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first call creates the recognizer, so repeated calls are harmless; the
        // application context is used, so no activity is held.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createRecognizer(context.getApplicationContext(), new InitListener() {
                @Override
                public void onInit(int code) {
                    if (code != ErrorCode.SUCCESS) {
                        LogUtils.logError("语音识别初始化失败，错误码：" + code);
                    }
                }
            });
        }
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public void startListening() {
        // Makes sure the recognizer exists even if init was never called.
        init(MyApplication.getAppContext());
        if (recognizer.isListening()) {
            // Only one session runs at a time, so a new start discards the unfinished one.
            recognizer.cancel();
        }
        resultText = new StringBuilder();
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        recognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        // Silence limits in milliseconds: 4 seconds of silence before speech starts, and 1 second
        // of silence after speech, end the session.
        recognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
        recognizer.setParameter(SpeechConstant.VAD_EOS, "1000");
        // 搜索词不要标点
        recognizer.setParameter(SpeechConstant.ASR_PTT, "0");
        int code = recognizer.startListening(recognizerListener);
        if (code != ErrorCode.SUCCESS) {
            LogUtils.logError("听写失败，错误码：" + code);
            // A failed start is reported as onEnd, the same as a session that recognized nothing.
            notifyEnd();
        }
    }

    private void notifyEnd() {
        if (listener != null) {
            listener.onEnd();
        }
    }

    private final RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Example: chunks "今天" and then "天气" with isLast on the second give
            // onPartialResult("今天") and then onResult("今天天气").
            resultText.append(RecognizeResultParser.parse(results.getResultString()));
            String text = resultText.toString();
            // Text is appended even when there is no listener, so a listener set during a session
            // still gets the full text.
            if (listener == null) {
                return;
            }
            if (!isLast) {
                listener.onPartialResult(text);
            } else if (text.isEmpty()) {
                listener.onEnd();
            } else {
                listener.onResult(text);
            }
        }

        @Override
        public void onError(SpeechError error) {
            LogUtils.logError("语音识别错误：" + error.getErrorCode() + " " + error.getPlainDescription(true));
            notifyEnd();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    public interface SpeechListener {
        /**
         * 没有识别出文字就结束了（出错或没说话）
         */
        void onEnd();

        /**
         * 识别中，text 为目前为止的文字
         */
        void onPartialResult(String text);

        /**
         * 识别完成
         */
        void onResult(String text);
    }
}
