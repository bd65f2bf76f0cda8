/*
 * Posted by CardIssuerListener on success; it only hides the loading indicator, on the UI thread.
 */
package com.zt.paymodule.paychannel;

class CardIssuerSuccessRunnable implements Runnable {

    final CardIssuerListener listener;

    CardIssuerSuccessRunnable(CardIssuerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.callback.presenter.view.hideLoading();
    }
}
