/*
 * Forwards taps on the translate icon to handleTranslateClick, which flips the card or sends
 * logged-out users to login.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class TranslateClickListener implements View.OnClickListener {
    private final TakeBusCardHolder outer;

    TranslateClickListener(TakeBusCardHolder takeBusCardHolder) {
        this.outer = takeBusCardHolder;
    }


    @Override
    public void onClick(View v) {
        outer.handleTranslateClick();
    }
}
