/*
 * Dismiss-only click handler for a dialog shown from BalanceActivity. Unlike
 * BalanceDialogConfirmListener, it does not call openWithdraw.
 */
package com.zt.paymodule.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final BalanceActivity activity;
    final AlertDialog dialog;

    DialogDismissListener(BalanceActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
