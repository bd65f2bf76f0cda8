/*
 * Failure path of BalanceAccountListener, run on the UI thread: it only hides the activity's
 * waiting dialog and shows no message.
 */
package com.zt.paymodule.activity;

class BalanceDismissRunnable implements Runnable {
    final BalanceAccountListener listener;

    BalanceDismissRunnable(BalanceAccountListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.waitingDialog.dimiss();
    }
}
