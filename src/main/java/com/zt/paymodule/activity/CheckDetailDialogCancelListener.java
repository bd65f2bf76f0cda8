/*
 * Cancel button of the repay picker dialog. It cancels the dialog without starting any repayment.
 */
package com.zt.paymodule.activity;

import android.view.View;

class CheckDetailDialogCancelListener implements View.OnClickListener {
    final CheckDetailActivity activity;

    CheckDetailDialogCancelListener(CheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pickerDialog.cancel();
    }
}
