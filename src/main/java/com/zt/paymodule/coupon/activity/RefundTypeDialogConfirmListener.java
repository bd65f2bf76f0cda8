/*
 * Closes the refund type dialog and then shows refund status "3" on the refund screen.
 */
package com.zt.paymodule.coupon.activity;

import android.app.Dialog;
import android.view.View;

class RefundTypeDialogConfirmListener implements View.OnClickListener{
    final ApplyRefundActivity activity;
    final Dialog dialog;

    RefundTypeDialogConfirmListener(ApplyRefundActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // This does the same as RefundTypeDialogListener: both show status "3".
        dialog.dismiss();
        activity.showRefundStatus("3");
    }
}
