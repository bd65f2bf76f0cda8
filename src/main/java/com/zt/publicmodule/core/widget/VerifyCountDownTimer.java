/*
 * Forwards each tick and the finish of a CountDownTimer to an optional listener, turning the
 * milliseconds left into whole seconds.
 */
package com.zt.publicmodule.core.widget;

import android.os.CountDownTimer;

/**
 * Countdown for the SMS code resend button: each tick reports the whole seconds left as text.
 */
public class VerifyCountDownTimer extends CountDownTimer {

    public interface Listener {
        void onFinish();

        void onTick(String remainTime);
    }

    private Listener listener;

    public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // If no listener is set, ticks and the finish are simply dropped.
        if (listener != null) {
            // Integer division truncates, so 59,800 ms left reports "59" and anything under 1000
            // ms reports "0".
            listener.onTick(String.valueOf(millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
