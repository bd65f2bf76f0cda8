/*
 * Click listener bound to a BusLineDetailNewActivity whose onClick does nothing, so a click on its
 * view starts no action.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class BusLineDetailEmptyClickListener implements View.OnClickListener {
    final BusLineDetailNewActivity activity;

    BusLineDetailEmptyClickListener(BusLineDetailNewActivity busLineDetailNewActivity) {
        this.activity = busLineDetailNewActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
