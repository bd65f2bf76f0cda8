/*
 * Tapping the refresh-card text calls the fragment's lazyLoad, not reloadCard as the QR code taps
 * do.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class RefreshCardClickListener4 implements View.OnClickListener {
    private final TakeBusCardHolder holder;

    RefreshCardClickListener4(TakeBusCardHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        holder.fragment.lazyLoad();
    }
}
