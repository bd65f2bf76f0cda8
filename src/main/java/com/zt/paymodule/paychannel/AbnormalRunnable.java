/*
 * Posted to the UI thread by riseRidingCode for result code "00020"; it asks the view for
 * real-name verification.
 */
package com.zt.paymodule.paychannel;

class AbnormalRunnable implements Runnable {
    final BelriFenPresenterImpl presenter;

    AbnormalRunnable(BelriFenPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.onRealNameRequired();
    }
}
