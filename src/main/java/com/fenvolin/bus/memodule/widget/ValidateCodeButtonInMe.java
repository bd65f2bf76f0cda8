/*
 * Button that requests an SMS verification code for the entered phone, then shows a resend
 * countdown that survives the view being recreated. State lives in a static SharedPreferences
 * file, where isClicked marks a countdown in progress and time holds a timestamp. The static
 * remainingMillis holds the milliseconds left at the last tick. Touches start a request, the
 * callbacks start or reset the countdown, and detaching saves the time so a new instance can
 * resume where the old one stopped.
 */
package com.fenvolin.bus.memodule.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.fenvolin.bus.memodule.core.net.ApiClient;

public class ValidateCodeButtonInMe extends AppCompatButton {
    private String phone;
    private String localValidateStr;
    private String operation;

    public ValidateCodeButtonInMe(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        preferences = context.getSharedPreferences("validateCode", Context.MODE_PRIVATE);
        boolean isClicked = preferences.getBoolean("isClicked", false);
        if (isClicked) {
            long remainingTime = getRemainingTime();
            // Resumes a countdown left by a detached button. For example, if 42000 ms were left
            // and 10000 ms have passed since time was saved, a new timer runs for 32000 ms. If the
            // elapsed time already covers what was left, the flag is cleared and the full 60000 ms
            // is restored.
            if (remainingTime < remainingMillis) {
                setBackgroundResource(pressedImageBg);
                new ResendCountDownTimer(remainingMillis - remainingTime, 1000).start();
                return;
            } else {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("isClicked", false);
                edit.commit();
                remainingMillis = 60000;
            }
        }
        //获取验证码
        setText("获取验证码");
        setBackgroundResource(normalImageBg);
    }

    public long getRemainingTime() {
        // Elapsed milliseconds since the saved time. With nothing saved, the default 0 makes this
        // the whole current epoch time, which exceeds any countdown.
        return System.currentTimeMillis() - preferences.getLong("time", 0L);
    }

    int normalImageBg = 0;

    public void setNomalImageBg(int normalImageBg) {
        this.normalImageBg = normalImageBg;
    }

    int pressedImageBg = 0;

    public void setPressedImageBg(int pressedImageBg) {
        this.pressedImageBg = pressedImageBg;
    }

    Context context;

    private ResendCountDownTimer countDownTimer;

    static SharedPreferences preferences;

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a running timer and records the moment, so the next button constructed can
        // subtract the time spent away from remainingMillis.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            setCurrentTime();
        }
        super.onDetachedFromWindow();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only while no countdown runs, and only on ACTION_DOWN. An empty phone is rejected
        // with a toast and the event is consumed; every other case returns false.
        if (!preferences.getBoolean("isClicked", false)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getPhone().equals("")) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return true;
                } else if (TextUtils.equals(operation, "register")) {//注册接口

                    // For the register operation the number is checked first, and
                    // RegisterCheckCallback sends the code only if the check returns true.
                    ApiClient
                            .getInstance()
                            .checkPhoneAvailable(getPhone(), 0, new RegisterCheckCallback(this));
                } else {
                    requestValidateCode();
                }
            }
        }
        return false;
    }

    public class ResendCountDownTimer extends CountDownTimer {
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Registering itself here lets onDetachedFromWindow cancel whichever timer is current.
            countDownTimer = this;
        }

        @Override
        public void onFinish() {
            setText("点击获取验证码");
            setBackgroundResource(normalImageBg);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong("time", System.currentTimeMillis());
            edit.putBoolean("isClicked", false);
            edit.commit();
            remainingMillis = 60000;
            // Clears the field only if no newer timer has replaced this one.
            if (countDownTimer == this) {
                countDownTimer = null;
            }
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stored on every tick so that a detach can resume from the last value. The label
            // shows whole seconds, e.g. 42999 ms shows 42.
            ValidateCodeButtonInMe.remainingMillis = millisUntilFinished;
            ValidateCodeButtonInMe.this.setText(millisUntilFinished / 1000 + "秒后重试");
        }
    }

    static long remainingMillis = 60000;

    public void setCurrentTime() {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("time", System.currentTimeMillis());
        // Rewrites isClicked with its current value, so only the timestamp actually changes.
        edit.putBoolean("isClicked", preferences.getBoolean("isClicked", false));
        edit.commit();
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setLocalValidateStr(String localValidateStr) {
        this.localValidateStr = localValidateStr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    /**
     * Called from touch handling and from RegisterCheckCallback; SmsSendCallback then starts the
     * countdown or resets the button.
     */
    final void requestValidateCode(){
        ApiClient.getInstance().sendValidateCode(getPhone(), operation, new SmsSendCallback(this));
    }
}
