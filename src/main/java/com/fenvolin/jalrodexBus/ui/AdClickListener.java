/*
 * Handles a tap on a welcome-screen ad. Unless the splash is finishing or MainActivity was already
 * opened, it stops the countdown, sets the shared WelcomeActivity flags so the timer and skip text
 * do nothing further, and opens MainActivity. It then opens the ad's detail URL and finishes the
 * splash.
 */
package com.fenvolin.jalrodexBus.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zt.publicmodule.core.net.bean.JalrodexBaseAd;

class AdClickListener implements View.OnClickListener {

    final WelcomeActivity activity;
    final JalrodexBaseAd ad;

    AdClickListener(WelcomeActivity activity, JalrodexBaseAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isFinishing() && !WelcomeActivity.mainLaunched) {

            activity.splashTimer.cancel();
            WelcomeActivity.splashSkipped = true;
            WelcomeActivity.mainLaunched = true;
            Intent welcome = new Intent(activity, MainActivity.class);
            activity.startActivity(welcome);
        }
        try {
            Uri uri = Uri.parse(this.ad.getDetailUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // started from the application context, so a new task is required
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}
