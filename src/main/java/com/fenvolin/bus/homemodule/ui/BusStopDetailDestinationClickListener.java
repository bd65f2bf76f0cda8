/*
 * Opens BusQueryDestinationActivity for a result with request code 1, so its reply comes back to
 * BusStopDetailActivity tagged with that code.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Intent;
import android.view.View;

class BusStopDetailDestinationClickListener implements View.OnClickListener {
    final BusStopDetailActivity activity;

    BusStopDetailDestinationClickListener(BusStopDetailActivity busStopDetailActivity) {
        this.activity = busStopDetailActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), BusQueryDestinationActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
