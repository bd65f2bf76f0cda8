/*
 * Closes the pay mode screen's mode dialog without requesting any mode change, which is what
 * TogglePaymentModeClick does instead.
 */
package com.zt.paymodule.activity;

import android.view.View;

class DismissFirstDialogClick implements View.OnClickListener {
    final BelriFenPayModeActivity activity;

    DismissFirstDialogClick(BelriFenPayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.modeDialog.dismiss();
    }
}
