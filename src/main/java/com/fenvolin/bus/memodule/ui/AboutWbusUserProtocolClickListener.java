package com.fenvolin.bus.memodule.ui;

import android.view.View;

class AboutWbusUserProtocolClickListener implements View.OnClickListener {

    final AboutWbusActivity activity;

    AboutWbusUserProtocolClickListener(AboutWbusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only delegates to the activity's user protocol handler.
        activity.openUserProtocol();
    }
}
