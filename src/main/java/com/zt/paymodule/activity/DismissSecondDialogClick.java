/*
 * Closes the pay mode screen's tips dialog without opening the agent screen, unlike
 * OpenAgentActivityClick, which also launches it.
 */
package com.zt.paymodule.activity;

import android.view.View;

class DismissSecondDialogClick implements View.OnClickListener {
    final BelriFenPayModeActivity activity;

    DismissSecondDialogClick(BelriFenPayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.tipsDialog.dismiss();
    }
}
