package com.fenvolin.bus.homemodule.ui;

import android.view.View;

/**
 * Closes the query screen on tap.
 */
class BusQueryCloseClickListener implements View.OnClickListener {
    final BusQueryActivity activity;

    BusQueryCloseClickListener(BusQueryActivity busQueryActivity) {
        this.activity = busQueryActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
