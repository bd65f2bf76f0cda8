/*
 * Hides the view's loading indicator on the UI thread; hideLoadingOnUi posts it after an
 * account-info failure.
 */
package com.zt.paymodule.paychannel;

class HideLoadingRunnable implements Runnable {
    final BelriFenPresenterImpl presenter;

    HideLoadingRunnable(BelriFenPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.hideLoading();
    }
}
