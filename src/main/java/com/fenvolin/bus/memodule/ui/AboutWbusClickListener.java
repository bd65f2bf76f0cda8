/*
 * Click listener that forwards every tap to the activity's openOnlineService, passing the same
 * fixed argument each time.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class AboutWbusClickListener implements View.OnClickListener {
    final AboutWbusActivity activity;

    AboutWbusClickListener(AboutWbusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openOnlineService("");
    }
}
