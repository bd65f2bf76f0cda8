/*
 * Click handler on the QR code image that asks for a new riding code.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class BelriFenRegenAltClickListener implements
    android.view.View.OnClickListener {

    BelriFenRegenAltClickListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void onClick(View v) {
        // Turns off clicks on the image first, so more taps don't send repeat requests while
        // loading shows.
        fragment.qrCodeImage.setClickable(false);
        fragment.showLoading();
        fragment.presenter.riseRidingCode();
    }

    final BelriFenFragment fragment;
}
