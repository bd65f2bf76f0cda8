/*
 * Runs after onRefreshed's delay; it re-enables the code and refresh taps and restores the refresh
 * prompt.
 */
package com.zt.paymodule.takebus;

class RefreshResetRunnable implements Runnable {
    private final TakeBusCardHolder outer;

    RefreshResetRunnable(TakeBusCardHolder takeBusCardHolder) {
        this.outer = takeBusCardHolder;
    }


    @Override
    public void run() {
        outer.enableClicks();
        outer.refreshQrCodeText.setText("点击刷新");
    }
}
