/*
 * Runs a 60-second countdown on a send-code button, ticking each second.
 */
package com.syrora.kangtaicloud.ui.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60 秒验证码倒计时，倒计时期间发送按钮不可点
 */
public class SendCodeTimer extends CountDownTimer {
    private final TextView sendCode;

    public SendCodeTimer(TextView sendCode) {
        super(60000, 1000);
        this.sendCode = sendCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        sendCode.setClickable(false);
        // Integer division floors the seconds, so 59400 ms left shows 59秒后重新发送.
        sendCode.setText((millisUntilFinished / 1000) + "秒后重新发送");
        sendCode.setTextColor(Color.parseColor("#BDBDBD"));
    }

    @Override
    public void onFinish() {
        // When the countdown finishes, the button becomes clickable again and is relabelled 重新发送.
        sendCode.setClickable(true);
        sendCode.setText("重新发送");
        sendCode.setTextColor(Color.parseColor("#3FD7AF"));
    }
}
