/*
 * Click handler that calls the verify activity's startCountdown; the clicked view is not used.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class VerifyResendClickListener implements View.OnClickListener {

    final VerifyActivity activity;

    VerifyResendClickListener(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCountdown();
    }
}
