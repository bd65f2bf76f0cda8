package com.fenvolin.bus.memodule.ui;

import android.view.View;

class AboutWbusVersionInfoClickListener implements View.OnClickListener {

    final AboutWbusActivity activity;

    AboutWbusVersionInfoClickListener(AboutWbusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only delegates to the activity's version info handler.
        activity.openVersionInfo();
    }
}
