/*
 * Click listener that starts the refresh animation of BusStopDetailActivity and then asks it to
 * request the stop information again.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class BusStopDetailRefreshClickListener implements View.OnClickListener {
    final BusStopDetailActivity activity;

    BusStopDetailRefreshClickListener(BusStopDetailActivity busStopDetailActivity) {
        this.activity = busStopDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startRefreshAnimation();
        activity.requestStopInfo();
    }
}
