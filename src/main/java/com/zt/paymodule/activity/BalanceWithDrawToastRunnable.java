/*
 * Failure path of a withdrawal submission. On the UI thread it shows the given message as a toast
 * and then hides the waiting dialog.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.util.ToastUtil;

class BalanceWithDrawToastRunnable implements Runnable {
    final WithdrawCallback listener;
    final String message;

    BalanceWithDrawToastRunnable(WithdrawCallback listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.show(message);
        listener.activity.waitingDialog.dismiss();
    }
}
