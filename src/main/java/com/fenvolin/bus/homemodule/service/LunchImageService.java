/*
 * On a start with a "url" extra, loads the image on a new thread through ImageLoadTask. It also
 * starts a 180-second countdown with 1-second ticks, and when that finishes the service stops
 * itself. onDestroy cancels the countdown.
 */
package com.fenvolin.bus.homemodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.zt.publicmodule.core.util.TraceLogUtil;

@Deprecated
public class LunchImageService extends Service{

    /**
     * 180000 ms total with 1000 ms ticks; only the finish does anything.
     */
    private CountDownTimer countDownTimer = new LunchCountDownTimer(this, 180000, 1000);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TraceLogUtil.log("LunchImageService"," LunchImageService is onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling means a timer still running cannot call stopSelf after the service is gone.
        countDownTimer.cancel();
        TraceLogUtil.log("LunchImageService"," LunchImageService is onDestroy");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (intent == null) {
            return;
        }
        String imgUrl = intent.getStringExtra("url");
        TraceLogUtil.log("LunchImageService","begin to uploadload the image to cache, url ="+imgUrl);
        countDownTimer.start();
        // Each start spawns its own thread, so several starts can load images at once.
        new Thread(new ImageLoadTask(LunchImageService.this,imgUrl)).start();
    }

}
