/*
 * Countdown that disables the given button and shows the whole seconds left on every tick, then
 * re-enables it with its default label; the caller must start it.
 */
package com.selvolio.yjj.view.widgets;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复。
 */
public class TimeCount extends CountDownTimer {

    private final TextView mButton;

    public TimeCount(long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        mButton = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows "59S".
        mButton.setText(millisUntilFinished / 1000 + "S");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText("获取验证码");
    }
}
