/*
 * Click listener for one of the About screen's actions. It keeps the activity it was built with
 * and forwards every click to openFeedback.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class AboutWbusActionBClickListener implements View.OnClickListener {

    final AboutWbusActivity activity;

    AboutWbusActionBClickListener(AboutWbusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only delegates to the activity's feedback handler.
        activity.openFeedback();

    }
}
