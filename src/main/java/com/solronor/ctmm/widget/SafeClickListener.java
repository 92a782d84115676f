/*
 * Click listener that forwards to onSafeClick at most once per second.
 */
package com.solronor.ctmm.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击的监听器：两次点击间隔小于1秒时忽略后一次
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Per-instance state, so sharing one instance across several views throttles them together.
     */
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Measured from the last accepted click: taps at t, t+600 and t+1100 ms pass at t and
        // t+1100 only.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
