/*
 * Confirms the mode dialog on the pay mode screen by requesting the opposite mode, so "6" becomes
 * "0" and any other payMode becomes "6".
 */
package com.zt.paymodule.activity;

import android.view.View;

class TogglePaymentModeClick implements View.OnClickListener {
    final BelriFenPayModeActivity activity;

    TogglePaymentModeClick(BelriFenPayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the request, and payMode stays unchanged until
        // SwitchPaymentModeTask runs on success.
        this.activity.modeDialog.dismiss();
        if (this.activity.payMode.equals("6")) {
            this.activity.setPaymentMode2("0");
            return;
        }

        this.activity.setPaymentMode2("6");
    }
}
