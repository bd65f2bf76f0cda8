/*
 * Click listener for one of the About screen's actions. It keeps its activity and forwards every
 * click to openContact.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class AboutWbusActionEClickListener implements View.OnClickListener {

    final AboutWbusActivity activity;

    AboutWbusActionEClickListener(AboutWbusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only delegates to the activity's contact handler.
        activity.openContact();
    }
}
