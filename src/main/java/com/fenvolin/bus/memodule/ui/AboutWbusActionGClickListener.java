/*
 * Click listener for one of the About screen's actions. It keeps its activity and forwards every
 * click to checkUpdate.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class AboutWbusActionGClickListener implements View.OnClickListener {

    final AboutWbusActivity activity;

    AboutWbusActionGClickListener(AboutWbusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only delegates to the activity's update check.
        activity.checkUpdate();
    }
}
