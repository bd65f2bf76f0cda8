/*
 * Handles the send-code response for ValidateCodeButtonInMe. Success moves the button into its
 * countdown state and failure moves it back to idle, and each path keeps the shared isClicked flag
 * in step.
 */
package com.fenvolin.bus.memodule.widget;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.util.ToastUtil;

class SmsSendCallback extends ResponseCallback<String> {
    private final ValidateCodeButtonInMe button;

    SmsSendCallback(ValidateCodeButtonInMe button) {
        this.button = button;
    }

    @Override
    public void onSuccess(String response) {
        Toast.makeText(button.context, "短信已发送，请注意查收！", Toast.LENGTH_SHORT).show();
        SharedPreferences.Editor edit = ValidateCodeButtonInMe.preferences.edit();
        // While isClicked is true the button ignores touches, so no second request can start
        // during the countdown.
        edit.putBoolean("isClicked", true);
        edit.commit();
        button.setBackgroundResource(button.pressedImageBg);
        // Counts down from the shared remainingMillis in one-second ticks; the timer registers
        // itself on the button so that detaching can cancel it.
        button.new ResendCountDownTimer(ValidateCodeButtonInMe.remainingMillis, 1000).start();
    }

    @Override
    public void onFailure(Throwable error, String msg) {
        ToastUtil.show(msg);
        SharedPreferences.Editor edit = ValidateCodeButtonInMe.preferences.edit();
        // Clearing the flag lets the next touch request a code again.
        edit.putBoolean("isClicked", false);
        edit.commit();
        button.setText("点击获取验证码");
        button.setBackgroundResource(button.normalImageBg);
    }
}
