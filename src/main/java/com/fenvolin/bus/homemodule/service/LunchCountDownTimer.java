/*
 * Countdown owned by a LunchImageService; each tick does nothing, and when it finishes it stops
 * that service.
 */
package com.fenvolin.bus.homemodule.service;

import android.os.CountDownTimer;

class LunchCountDownTimer extends CountDownTimer {

    final LunchImageService service;

    LunchCountDownTimer(LunchImageService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        service.stopSelf();
    }
}
