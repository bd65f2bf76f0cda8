/*
 * Picker dialog button that starts an Alipay repayment on the detail screen and then cancels the
 * dialog.
 */
package com.zt.paymodule.activity;

import android.view.View;

class CheckDetailDialogOkListener implements View.OnClickListener {
    final CheckDetailActivity activity;

    CheckDetailDialogOkListener(CheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.rePayAlipay();
        this.activity.pickerDialog.cancel();
    }
}
