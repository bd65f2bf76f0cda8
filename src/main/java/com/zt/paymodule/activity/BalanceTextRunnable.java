/*
 * Success path of WithDrawBalanceListener on the UI thread. It hides the waiting dialog and, when
 * the data is an AccountInfoBody, writes its balance with a 元 suffix into withdrawValue.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;

class BalanceTextRunnable implements Runnable {
    final WithDrawBalanceListener listener;
    final Object data;

    BalanceTextRunnable(WithDrawBalanceListener listener, Object data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        listener.activity.waitingDialog.dimiss();
        // Any other data type leaves the text as it was.
        if (data != null && data instanceof AccountInfoBody) {
            AccountInfoBody info = (AccountInfoBody) data;
            listener.activity.withdrawValue.setText(info.getBalance() + "元");
        }
    }
}
