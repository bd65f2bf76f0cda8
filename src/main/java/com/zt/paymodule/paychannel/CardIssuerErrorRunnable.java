/*
 * Runs on the UI thread after updateCardIssuerData fails, and maps the failure code to a view
 * state.
 */
package com.zt.paymodule.paychannel;

class CardIssuerErrorRunnable implements Runnable {
    final CardIssuerListener listener;
    final String resultCode;

    CardIssuerErrorRunnable(CardIssuerListener listener, String resultCode) {
        this.listener = listener;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // "30052" maps to onUnpaidOrder, "30013" to onRealNameRequired, "20000" to
        // onBalanceInsufficient, "30054" to onReceiveCardRequired, and any other code to
        // onQrCodeFailed. resultCode must not be null.
        if (resultCode.equals("30052")) {
            listener.callback.presenter.view.onUnpaidOrder();
        } else if (resultCode.equals("30013")) {
            listener.callback.presenter.view.onRealNameRequired();
        } else if (resultCode.equals("20000")) {
            listener.callback.presenter.view.onBalanceInsufficient();
        } else if (resultCode.equals("30054")) {
            listener.callback.presenter.view.onReceiveCardRequired();
        } else {
            listener.callback.presenter.view.onQrCodeFailed();
        }
    }
}
