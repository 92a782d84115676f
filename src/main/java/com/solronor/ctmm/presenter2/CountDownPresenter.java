/*
 * Starts a 60-second countdown on the login screen's send-code button through CodeCountDownTimer,
 * which ticks once per second.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.BaseLoginBinding;
import com.solronor.ctmm.utils.CodeCountDownTimer;

public class CountDownPresenter extends BasePresenter2 {
    private BaseLoginBinding binding;
    public CountDownPresenter(BaseLoginBinding binding) {
        this.binding = binding;
    }

    public void setBinding(BaseLoginBinding binding) {
        this.binding = binding;
    }

    private final int totalMillis = 60000;
    private final int intervalMillis = 1000;
    private CodeCountDownTimer timer;
    /**
     * Cancels any timer this presenter already started before creating a new one, so repeated
     * calls do not leave two timers driving the same button.
     */
    public void startCountDown(){
        if (timer != null) {
            timer.cancel();
        }
        timer = new CodeCountDownTimer(
                binding.sendCodeButton, totalMillis, intervalMillis);
        timer.start();
    }
}
