/*
 * Cancels the repeat-payment dialog on the transaction detail screen when its cancel view is
 * clicked.
 */
package com.zt.paymodule.activity;

import android.view.View;

class CancelDialogClick implements View.OnClickListener {

    final BelriFenTransactionDetailActivity activity;

    CancelDialogClick(BelriFenTransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // cancel() also fires the dialog's cancel listener, if one is set, which dismiss() would
        // not do.
        this.activity.payAgainDialog.cancel();
    }
}
