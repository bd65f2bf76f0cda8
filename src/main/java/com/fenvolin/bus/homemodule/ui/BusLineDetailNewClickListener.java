/*
 * Click listener that passes every click to showLoadingAndRequest on its BusLineDetailNewActivity
 * and keeps no state of its own.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class BusLineDetailNewClickListener implements View.OnClickListener {
    final BusLineDetailNewActivity activity;

    BusLineDetailNewClickListener(BusLineDetailNewActivity busLineDetailNewActivity) {
        this.activity = busLineDetailNewActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoadingAndRequest();
    }
}
