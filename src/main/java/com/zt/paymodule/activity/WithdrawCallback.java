/*
 * Forwards withdrawal results to BalanceWithDrawActivity on its UI thread: a failure hands only
 * the message to BalanceWithDrawToastRunnable, and a success hands code and message to
 * BalanceWithDrawSuccessRunnable2.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class WithdrawCallback implements OnAccountCodeListener {
    final BalanceWithDrawActivity activity;

    WithdrawCallback(BalanceWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, String message) {
        activity.runOnUiThread(new BalanceWithDrawToastRunnable(this, message));
    }

    @Override
    public void onSuccess(String code, String message, Object data) {
        // The data argument is not forwarded; only code and message reach the runnable.
        activity.runOnUiThread(new BalanceWithDrawSuccessRunnable2(this, code, message));
    }
}
