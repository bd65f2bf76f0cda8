/*
 * Runnable posted by AccountInfoListener.onFail to the UI thread: closes the waiting dialog,
 * toasts the failure message and hides the wallet body.
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.zt.publicmodule.core.util.ToastUtil;

class AccountFailTask implements Runnable {

    final AccountInfoListener wrapper;
    final String message;

    AccountFailTask(AccountInfoListener listener, String message) {
        wrapper = listener;
        this.message = message;
    }

    @Override
    public void run() {
        wrapper.activity.waitingDialog.dimiss();
        ToastUtil.show(message);
        wrapper.activity.walletBody.setVisibility(View.GONE);
    }
}
