/*
 * Confirms the withhold dialog for one payCode by calling closeWithhold3 with it and then
 * cancelling the dialog.
 */
package com.zt.paymodule.activity;

import android.view.View;

class WithholdOpenClickListener implements View.OnClickListener {

    final PayWithNoPassActivity activity;
    final String payCode;

    WithholdOpenClickListener(PayWithNoPassActivity activity, String payCode) {
        this.activity = activity;
        this.payCode = payCode;
    }

    @Override
    public void onClick(View v) {
        activity.closeWithhold3(payCode);
        activity.dialog.cancel();
    }
}
