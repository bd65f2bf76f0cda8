/*
 * Posts both account-code outcomes to BalanceWithDrawActivity's UI thread, and each runnable
 * reaches the activity through this callback.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

/**
 * Both outcomes are moved to the UI thread, because the handlers touch views.
 */
class ChannelInfoCallback implements OnAccountCodeListener {
    final BalanceWithDrawActivity activity;

    ChannelInfoCallback(BalanceWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        // Failure code and message are dropped; the runnable gets only this callback.
        this.activity.runOnUiThread(new BalanceWithDrawFailRunnable(this));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object data) {
        // Code and data are passed on unchecked.
        this.activity.runOnUiThread(new BalanceWithDrawSuccessRunnable(this, resultCode, data));
    }
}
