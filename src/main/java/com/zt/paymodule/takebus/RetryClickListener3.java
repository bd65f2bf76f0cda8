/*
 * Passes retry-button taps to the holder's onRetry, which is empty in the base holder, so
 * subclasses decide what happens.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class RetryClickListener3 implements View.OnClickListener {
    private final TakeBusCardHolder outer;

    RetryClickListener3(TakeBusCardHolder takeBusCardHolder) {
        this.outer = takeBusCardHolder;
    }


    @Override
    public void onClick(View v) {
        outer.onRetry();
    }
}
