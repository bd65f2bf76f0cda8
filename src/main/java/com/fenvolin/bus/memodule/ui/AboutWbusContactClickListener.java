package com.fenvolin.bus.memodule.ui;

import android.view.View;

class AboutWbusContactClickListener implements View.OnClickListener {

    final AboutWbusActivity activity;

    AboutWbusContactClickListener(AboutWbusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only delegates to the activity's contact handler.
        activity.openContact();
    }
}
