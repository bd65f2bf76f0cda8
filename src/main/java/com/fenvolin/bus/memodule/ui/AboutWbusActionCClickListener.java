/*
 * Click listener for one of the About screen's actions. It keeps its activity and forwards every
 * click to share().
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class AboutWbusActionCClickListener implements View.OnClickListener {

    final AboutWbusActivity activity;

    AboutWbusActionCClickListener(AboutWbusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only delegates to the activity's share handler.
        activity.share();

    }
}
