/*
 * Receives account lookup results for WalletActivity and moves all view work onto the UI thread
 * through runOnUiThread, whichever thread the callback arrives on.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;

class AccountInfoListener implements OnAccountCodeListener {

    final WalletActivity activity;

    AccountInfoListener(WalletActivity walletActivity) {
        activity = walletActivity;
    }

    @Override
    public void onFail(String code, String message) {
        activity.runOnUiThread(new AccountFailTask(this, message));
    }

    @Override
    public void onSuccess(String code, String msg, Object data) {
        // Only an AccountInfoBody is stored; null or any other data leaves accountInfo unchanged
        // and nothing is shown.
        if (data != null && data instanceof AccountInfoBody) {
            activity.accountInfo = (AccountInfoBody) data;

            activity.runOnUiThread(new AccountShowTask(this));

        }
    }
}
