/*
 * Relays account-code results to BalanceWithDrawActivity on its UI thread: failure runs
 * BalanceWithDrawCodeFailRunnable with nothing but this callback, while success passes the code
 * and data on to BalanceWithDrawCodeSuccessRunnable.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class WithdrawBalanceCallback implements OnAccountCodeListener {
    final BalanceWithDrawActivity activity;

    WithdrawBalanceCallback(BalanceWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, String message) {
        activity.runOnUiThread(new BalanceWithDrawCodeFailRunnable(this));
    }

    @Override
    public void onSuccess(String code, String message, Object data) {
        activity.runOnUiThread(new BalanceWithDrawCodeSuccessRunnable(this, code, data));
    }
}
