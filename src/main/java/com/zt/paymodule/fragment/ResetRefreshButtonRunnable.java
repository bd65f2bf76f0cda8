/*
 * Makes the host BelriFenFragment's QR code image and refresh text view tappable again, and sets
 * the refresh view's label back to its tap-to-refresh text.
 */
package com.zt.paymodule.fragment;

class ResetRefreshButtonRunnable implements Runnable {

    final BelriFenFragment host;

    ResetRefreshButtonRunnable(BelriFenFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host. qrCodeImage.setClickable(true);
        host. refreshQrCodeView.setClickable(true);
        host. refreshQrCodeView.setText("点击刷新");
    }
}
