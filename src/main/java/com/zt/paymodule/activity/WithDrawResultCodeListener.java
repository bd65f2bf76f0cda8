/*
 * Receives the withdrawal cancellation result for WithDrawResultActivity and posts its handling to
 * the UI thread. A failure toasts the message, and a success is judged by its code in
 * CancelWithdrawResultRunnable.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class WithDrawResultCodeListener implements OnAccountCodeListener {
    final WithDrawResultActivity activity;

    WithDrawResultCodeListener(WithDrawResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, String message) {
        activity.runOnUiThread(new WithDrawResultFailToast(this, message));
    }

    @Override
    public void onSuccess(String code, String message, Object data) {
        activity.runOnUiThread(new CancelWithdrawResultRunnable(this, code));
    }
}
