/*
 * Selects mode "1" by storing it as currentMode before opening the dialog, so
 * PayModeOpenClickListener later switches to it.
 */
package com.zt.paymodule.activity;

import android.view.View;

class ChuzhiModeClickListener implements View.OnClickListener {

    final PayModeActivity activity;

    ChuzhiModeClickListener(PayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentMode = "1";
        activity.showOpenDialog("1");
    }
}
