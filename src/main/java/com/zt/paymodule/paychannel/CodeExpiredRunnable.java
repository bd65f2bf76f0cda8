/*
 * Posted by riseRidingCode for result code "00014"; it puts the view into the failure state with
 * onQrCodeFailed.
 */
package com.zt.paymodule.paychannel;

class CodeExpiredRunnable implements Runnable {
    final BelriFenPresenterImpl presenter;

    CodeExpiredRunnable(BelriFenPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.onQrCodeFailed();
    }
}
