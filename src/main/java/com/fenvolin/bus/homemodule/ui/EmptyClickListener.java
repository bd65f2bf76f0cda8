/*
 * Click listener for the older line-detail screen whose handler does nothing, so clicks have no
 * effect.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final BusLineDetailActivity activity;

    EmptyClickListener(BusLineDetailActivity busLineDetailActivity) {
        this.activity = busLineDetailActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
