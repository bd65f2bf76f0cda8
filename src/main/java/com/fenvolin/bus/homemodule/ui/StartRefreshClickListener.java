/*
 * Starts a manual refresh: sets the flag, plays the refresh animation, stops it one second later
 * through StopRefreshRunnable and starts the rotate animation.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class StartRefreshClickListener implements View.OnClickListener {
    final BusLineDetailActivity activity;

    StartRefreshClickListener(BusLineDetailActivity busLineDetailActivity) {
        this.activity = busLineDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.manualRefresh = true;
        this.activity.refreshAnimation.start();
        this.activity.handler.postDelayed(new StopRefreshRunnable(this), 1000);
        this.activity.startRotateAnimation();
    }
}
