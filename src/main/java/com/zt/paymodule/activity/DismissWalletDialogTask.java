/*
 * Posted by RidingCodeListener2.onFail to the UI thread, where it closes the wallet screen's
 * waiting dialog.
 */
package com.zt.paymodule.activity;

class DismissWalletDialogTask implements Runnable {

    final RidingCodeListener2 wrapper;

    DismissWalletDialogTask(RidingCodeListener2 listener) {
        wrapper = listener;
    }

    @Override
    public void run() {
        wrapper.activity.waitingDialog.dimiss();
    }
}
