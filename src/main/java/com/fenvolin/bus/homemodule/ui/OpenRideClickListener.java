/*
 * Starts the ride screen by class name inside this app's package, so this module needs no
 * compile-time reference to it.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Intent;
import android.view.View;

class OpenRideClickListener implements View.OnClickListener {
    final BusLineDetailActivity activity;

    OpenRideClickListener(BusLineDetailActivity busLineDetailActivity) {
        this.activity = busLineDetailActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClassName(this.activity.getPackageName(), "com.zt.paymodule.activity.RideActivity");
        this.activity.startActivity(intent);
    }
}
