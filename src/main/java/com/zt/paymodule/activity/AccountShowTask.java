/*
 * UI-thread step after a successful account lookup: reveals the wallet body, then calls checkECard
 * once accountInfo has been stored.
 */
package com.zt.paymodule.activity;

import android.view.View;

class AccountShowTask implements Runnable {

    final AccountInfoListener wrapper;

    AccountShowTask(AccountInfoListener listener) {
        this.wrapper = listener;
    }

    @Override
    public void run() {
        wrapper.activity.walletBody.setVisibility(View.VISIBLE);
        wrapper.activity.checkECard();
    }
}
