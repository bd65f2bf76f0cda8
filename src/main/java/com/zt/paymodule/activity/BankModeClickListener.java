/*
 * Selects mode "2" by storing it as currentMode before opening the dialog, so
 * PayModeOpenClickListener later switches to it.
 */
package com.zt.paymodule.activity;

import android.view.View;

class BankModeClickListener implements View.OnClickListener {

    final PayModeActivity activity;

    BankModeClickListener(PayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentMode = "2";
        activity.showOpenDialog("2");
    }
}
