/*
 * On a click, marks a stop as picked, starts the refresh animation and requests the line detail.
 * It then schedules BusLineDetailStopAnimationTask to stop that animation.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class BusLineDetailStartClickListener implements View.OnClickListener {
    final BusLineDetailNewActivity activity;

    BusLineDetailStartClickListener(BusLineDetailNewActivity busLineDetailNewActivity) {
        this.activity = busLineDetailNewActivity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPicked = true;
        activity.refreshAnimation.start();
        activity.requestLineDetail();
        // The stop task runs 1000 ms after the click, so refreshAnimation stops after one second
        // whether or not requestLineDetail has finished.
        activity.uiHandler.postDelayed(new BusLineDetailStopAnimationTask(this), 1000);
        activity.startRefreshAnimation();
    }
}
