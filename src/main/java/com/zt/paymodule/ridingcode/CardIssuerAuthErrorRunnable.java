/*
 * Runs on the UI thread after the card-issuer self-auth request fails, clearing the loading
 * indicator and switching the view to error state 12.
 */
package com.zt.paymodule.ridingcode;

class CardIssuerAuthErrorRunnable implements Runnable {
    final CardIssuerAuthCallback callback;

    CardIssuerAuthErrorRunnable(CardIssuerAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.view.hideLoading();
        this.callback.view.showErrorState(12);
    }
}
