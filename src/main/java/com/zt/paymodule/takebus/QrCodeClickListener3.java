/*
 * Tapping the QR code image asks the fragment to reload the card, the same action as the refresh
 * text.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class QrCodeClickListener3 implements View.OnClickListener {
    private final TakeBusCardHolder outer;

    QrCodeClickListener3(TakeBusCardHolder takeBusCardHolder) {
        this.outer = takeBusCardHolder;
    }


    @Override
    public void onClick(View v) {
        outer.fragment.reloadCard();

    }
}
