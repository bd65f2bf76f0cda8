/*
 * Handles the tips dialog shown when channel "6" is not opened yet, by taking the user to
 * BelriFenPayAgentActivity.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.view.View;

class OpenAgentActivityClick implements View.OnClickListener {
    final BelriFenPayModeActivity activity;

    OpenAgentActivityClick(BelriFenPayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before launching, so it is already gone when the user comes back
        // to this screen.
        this.activity.tipsDialog.dismiss();
        Intent intent = new Intent(this.activity, BelriFenPayAgentActivity.class);
        this.activity.startActivity(intent);
    }
}
