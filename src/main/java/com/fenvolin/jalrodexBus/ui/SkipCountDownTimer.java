/*
 * Drives the splash countdown: each tick shows the remaining whole seconds on the skip text. On
 * finish it opens MainActivity, but only if the skip and ad listeners have not already set the
 * shared mainLaunched flag.
 */
package com.fenvolin.jalrodexBus.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

class SkipCountDownTimer extends CountDownTimer {

    final WelcomeActivity activity;

    SkipCountDownTimer(WelcomeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (activity.isFinishing() || WelcomeActivity.mainLaunched) {
            return;
        }
        WelcomeActivity.splashSkipped = true;
        WelcomeActivity.mainLaunched = true;
        Intent home = new Intent(activity, MainActivity.class);
        activity.startActivity(home);
        activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.countDownText.setVisibility(View.VISIBLE);
        // Integer division truncates, so with 3500 ms and 500 ms ticks a tick near 3500 ms shows
        // "跳过 3S" and later ticks count down toward 0S.
        activity.countDownText.setText("跳过 " + (int) (millisUntilFinished / 1000) + "S");
    }
}
