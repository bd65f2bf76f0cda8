/*
 * Click handler that sends every click on its view to the held about activity's openVersionInfo,
 * ignoring which view was clicked.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class AboutWbusActionDClickListener implements View.OnClickListener {

    final AboutWbusActivity activity;

    AboutWbusActionDClickListener(AboutWbusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openVersionInfo();
    }
}
