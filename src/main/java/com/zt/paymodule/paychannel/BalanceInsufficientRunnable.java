/*
 * Posted by riseRidingCode for result code "20000"; it tells the view, on the UI thread, that the
 * balance is insufficient.
 */
package com.zt.paymodule.paychannel;

class BalanceInsufficientRunnable implements Runnable {
    final BelriFenPresenterImpl presenter;

    BalanceInsufficientRunnable(BelriFenPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.onBalanceInsufficient();
    }
}
