/*
 * Closes the new line-detail activity by calling finish on it whenever the attached view is
 * clicked.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BusLineDetailNewActivity activity;

    FinishClickListener(BusLineDetailNewActivity busLineDetailNewActivity) {
        this.activity = busLineDetailNewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
