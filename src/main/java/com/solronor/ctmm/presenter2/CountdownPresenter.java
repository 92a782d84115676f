/*
 * Runs a one-minute countdown with one-second ticks on the bound send-code button; setBinding must
 * run before start.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.LoginBaseBinding2;
import com.solronor.ctmm.utils.CodeCountDownTimer;

public class CountdownPresenter extends BasePresenter2 {
    private final int durationMillis = 1 * 60 * 1000;
    private final int intervalMillis = 1 * 1000;
    private LoginBaseBinding2 binding;
    // 计时器
    private CodeCountDownTimer timer;

    public CountdownPresenter() {
    }

    public void setBinding(LoginBaseBinding2 binding) {
        this.binding = binding;
    }

    /**
     * Each call builds a fresh CodeCountDownTimer over 60000 ms with 1000 ms ticks and replaces
     * the stored timer; binding.sendCodeButton is read here, so a null binding throws.
     */
    public void start() {
        this.timer = new CodeCountDownTimer(this.binding.sendCodeButton, 60000L, 1000L);
        this.timer.start();
    }
}
