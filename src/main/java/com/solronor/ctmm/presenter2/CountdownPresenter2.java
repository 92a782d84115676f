/*
 * Starts the send-code countdown on the login screen's send button. The timer is built from
 * binding.sendCodeButton, so setBinding must be called before startCountdown.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.AbstractLoginBinding;
import com.solronor.ctmm.utils.CodeCountDownTimer;

/**
 * 验证码倒计时
 */
public class CountdownPresenter2 extends BasePresenter2 {

    private AbstractLoginBinding binding;
    private CodeCountDownTimer timer;
    /**
     * 60 * 1000 = 60000 ms in total; with 1000 ms ticks that gives 60 ticks.
     */
    private final int totalMillis = 60 * 1000;
    private final int intervalMillis = 1000;

    public void setBinding(AbstractLoginBinding binding) {
        this.binding = binding;
    }

    public void startCountdown() {
        timer = new CodeCountDownTimer(binding.sendCodeButton, totalMillis, intervalMillis);
        timer.start();
    }
}
