// Stand-in for iFlytek MSC com.iflytek.cloud.SpeechRecognizer (not served by Maven Central).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * No speech engine: a listening session only ever gets what a test hands it through deliverResult;
 * otherwise nothing is recognised.
 */
public class SpeechRecognizer {
    private static SpeechRecognizer recognizer;
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static synchronized SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        if (recognizer == null) recognizer = new SpeechRecognizer();
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> initListener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    /** No engine reads the parameters: each is taken as set. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener l) {
        if (listener != null) return ErrorCode.ERROR_ENGINE_BUSY;
        listener = l;
        return ErrorCode.SUCCESS;
    }

    public boolean isListening() {
        return listener != null;
    }

    public void stopListening() {
        cancel();
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        cancel();
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) recognizer = null;
        }
        return true;
    }

    /** Test hook: hands a result JSON string to the active session; isLast ends it. False when nothing is listening. */
    public static boolean deliverResult(String resultJson, boolean isLast) {
        SpeechRecognizer r = recognizer;
        RecognizerListener l = r == null ? null : r.listener;
        if (l == null) return false;
        if (isLast) r.listener = null;
        l.onResult(new RecognizerResult(resultJson), isLast);
        return true;
    }
}
