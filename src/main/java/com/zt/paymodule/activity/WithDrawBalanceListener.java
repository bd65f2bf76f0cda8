/*
 * Receives the balance query for WithDrawResultActivity and moves its handling to the UI thread. A
 * failure goes to DismissDialogRunnable2, and a success goes to BalanceTextRunnable with the raw
 * data; the result code is not passed on.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class WithDrawBalanceListener implements OnAccountCodeListener {
    final WithDrawResultActivity activity;

    WithDrawBalanceListener(WithDrawResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, String message) {
        activity.runOnUiThread(new DismissDialogRunnable2(this));
    }

    @Override
    public void onSuccess(String code, String message, Object data) {
        activity.runOnUiThread(new BalanceTextRunnable(this, data));
    }
}
