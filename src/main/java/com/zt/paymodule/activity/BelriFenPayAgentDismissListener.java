/*
 * Dismiss button of the pay-agent dialog. It only closes the dialog and calls nothing on the
 * screen.
 */
package com.zt.paymodule.activity;

import android.view.View;

class BelriFenPayAgentDismissListener implements View.OnClickListener {
    final BelriFenPayAgentActivity activity;

    BelriFenPayAgentDismissListener(BelriFenPayAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.payAgentDialog.dismiss();
    }
}
