/*
 * Shows the loading indicator on the UI thread; updateCardIssuer posts it before server signing.
 */
package com.zt.paymodule.paychannel;

class ShowLoadingRunnable implements Runnable {
    final BelriFenPresenterImpl presenter;

    ShowLoadingRunnable(BelriFenPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.showLoading();
    }
}
