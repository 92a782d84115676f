/*
 * Wraps CountDownTimer for a code button, and the owner must call start. The text restored at the
 * end is the text the button had when this timer was built.
 */
package com.solronor.ctmm.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原文字
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final TextView codeButton;
    private final CharSequence originalText;

    public CodeCountDownTimer(TextView codeButton, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.codeButton = codeButton;
        this.originalText = codeButton.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeButton.setEnabled(false);
        // Rounds up to whole seconds: 2500 ms left shows 3s, and 2000 ms left shows 2s.
        codeButton.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        codeButton.setEnabled(true);
        codeButton.setText(originalText);
    }
}
