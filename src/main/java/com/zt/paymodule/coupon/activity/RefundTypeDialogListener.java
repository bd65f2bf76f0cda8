/*
 * Dismisses the refund type dialog and shows refund status "3" on the refund screen, the same
 * action RefundTypeDialogConfirmListener takes.
 */
package com.zt.paymodule.coupon.activity;

import android.app.Dialog;
import android.view.View;

class RefundTypeDialogListener implements View.OnClickListener{
    final ApplyRefundActivity activity;
    final Dialog dialog;

    RefundTypeDialogListener(ApplyRefundActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.showRefundStatus("3");
    }
}
