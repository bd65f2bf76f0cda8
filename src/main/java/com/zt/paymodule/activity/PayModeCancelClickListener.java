/*
 * Closes the mode dialog with cancel, which also fires the dialog's cancel listener if one is set.
 */
package com.zt.paymodule.activity;

import android.view.View;

class PayModeCancelClickListener implements View.OnClickListener {

    final PayModeActivity activity;

    PayModeCancelClickListener(PayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
    }
}
