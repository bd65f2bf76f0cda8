/*
 * Confirm button of the pay-agent dialog. It closes the dialog first and then calls closeWithhold2
 * on the pay-agent screen.
 */
package com.zt.paymodule.activity;

import android.view.View;

class BelriFenPayAgentConfirmListener implements View.OnClickListener {
    final BelriFenPayAgentActivity activity;

    BelriFenPayAgentConfirmListener(BelriFenPayAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.payAgentDialog.dismiss();
        this.activity.closeWithhold2();
    }
}
