/*
 * Runnable that closes the waiting dialog of the activity reached through a BalanceQueryCallback.
 */
package com.zt.paymodule.activity;

class DismissDialogTask implements Runnable {

    final BalanceQueryCallback wrapper;

    DismissDialogTask(BalanceQueryCallback outer) {
        wrapper = outer;
    }

    @Override
    public void run() {
        wrapper.activity.waitingDialog.dismiss();
    }
}
