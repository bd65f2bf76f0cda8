/*
 * Tapping the refresh text reloads the card through the fragment; onRefreshed then blocks this tap
 * until its reset runnable runs.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class RefreshQrCodeClickListener implements View.OnClickListener {
    private final TakeBusCardHolder outer;

    RefreshQrCodeClickListener(TakeBusCardHolder takeBusCardHolder) {
        this.outer = takeBusCardHolder;
    }


    @Override
    public void onClick(View v) {
        outer.fragment.reloadCard();
    }
}
