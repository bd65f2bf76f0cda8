/*
 * Click handler that sends every click on its view to the held about activity's openUserProtocol,
 * ignoring which view was clicked.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class AboutWbusActionFClickListener implements View.OnClickListener {

    final AboutWbusActivity activity;

    AboutWbusActionFClickListener(AboutWbusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openUserProtocol();
    }
}
