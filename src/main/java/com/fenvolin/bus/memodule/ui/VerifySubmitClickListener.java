/*
 * Click handler that calls the verify activity's startCountdown, as VerifyResendClickListener
 * does.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class VerifySubmitClickListener implements View.OnClickListener {

    final VerifyActivity activity;

    VerifySubmitClickListener(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCountdown();
    }
}
