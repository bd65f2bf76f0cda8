/*
 * Runs on the UI thread after an account-info success. It shows the body first, then requests a
 * fresh riding code, but only when the listener's refresh flag is set.
 */
package com.zt.paymodule.paychannel;

import com.belrifen.lib.model.body.AccountInfoBody;

class AccountInfoRunnable implements Runnable {

    final AccountInfoListener listener;
    final AccountInfoBody body;

    AccountInfoRunnable(AccountInfoListener accountInfoListener, AccountInfoBody accountInfoBody) {
        this.listener = accountInfoListener;
        this.body = accountInfoBody;
    }


    @Override
    public void run() {
        listener.presenter.view.onAccountInfoLoaded(body);
        if (listener.refresh) {
            listener.presenter.riseRidingCode();
        }
    }
}
