/*
 * Restarts loading of the older line-detail data each time the attached view is clicked.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final BusLineDetailActivity activity;

    RefreshClickListener(BusLineDetailActivity busLineDetailActivity) {
        this.activity = busLineDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startLoading();
    }
}
