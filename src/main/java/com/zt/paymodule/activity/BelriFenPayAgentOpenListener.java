/*
 * Click handler that either asks to close withholding or starts opening it.
 */
package com.zt.paymodule.activity;

import android.view.View;

class BelriFenPayAgentOpenListener implements View.OnClickListener {
    final BelriFenPayAgentActivity activity;
    BelriFenPayAgentOpenListener(BelriFenPayAgentActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The label text serves as the state check. "已开通" shows the dialog, and any other text
        // calls openWithhold.
        if (this.activity.bankPayText.getText().toString().equals("已开通")) {
            this.activity.payAgentDialog.show();
        } else {
            this.activity.openWithhold();
        }
    }
}
