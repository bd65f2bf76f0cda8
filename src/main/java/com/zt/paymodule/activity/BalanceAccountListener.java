/*
 * Receives the account-code result for BalanceActivity and moves the handling onto the UI thread:
 * a failure posts BalanceDismissRunnable, and a success posts BalanceResultRunnable with the code
 * and data.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class BalanceAccountListener implements OnAccountCodeListener {
    final BalanceActivity activity;

    BalanceAccountListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, String message) {
        activity.runOnUiThread(new BalanceDismissRunnable(this));
    }

    @Override
    public void onSuccess(String code, String message, Object data) {
        activity.runOnUiThread(new BalanceResultRunnable(this, code, data));
    }
}
