/*
 * Picker dialog button that starts a WeChat repayment on the detail screen and then cancels the
 * dialog.
 */
package com.zt.paymodule.activity;

import android.view.View;

class CheckDetailDialogConfirmListener implements View.OnClickListener {
    final CheckDetailActivity activity;

    CheckDetailDialogConfirmListener(CheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.rePayWechat();
        this.activity.pickerDialog.cancel();
    }
}
