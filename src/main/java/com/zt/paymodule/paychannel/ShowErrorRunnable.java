/*
 * Posted by showErrorOnUi; it puts the view into the failure state with onQrCodeFailed.
 */
package com.zt.paymodule.paychannel;

class ShowErrorRunnable implements Runnable {
    final BelriFenPresenterImpl presenter;

    ShowErrorRunnable(BelriFenPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.onQrCodeFailed();
    }
}
