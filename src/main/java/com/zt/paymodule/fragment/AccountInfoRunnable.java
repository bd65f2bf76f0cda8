/*
 * Runs on the UI thread to give an account info payload to the fragment reached through a
 * SelfGenCardAccountCodeListener.
 */
package com.zt.paymodule.fragment;

import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;

class AccountInfoRunnable implements Runnable {
    final SelfGenCardAccountCodeListener runner;
    final Object accountInfo;

    AccountInfoRunnable(SelfGenCardAccountCodeListener runner, Object accountInfo) {
        this.runner = runner;
        this.accountInfo = accountInfo;
    }

    @Override
    public void run() {
        // The payload must be an AccountInfoBody, or the cast throws.
        this.runner.fragment.handleAccountInfo((AccountInfoBody) this.accountInfo);
    }
}
