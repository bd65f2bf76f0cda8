/*
 * Failure path of WithDrawBalanceListener. On the UI thread it only hides the waiting dialog and
 * leaves the balance text unchanged.
 */
package com.zt.paymodule.activity;

class DismissDialogRunnable2 implements Runnable {
    final WithDrawBalanceListener listener;

    DismissDialogRunnable2(WithDrawBalanceListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.waitingDialog.dimiss();
    }
}
