/*
 * Sends a tap to the host BelriFenFragment's onPayModeClick, so this view reruns that same
 * handler.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class BelriFenRetryClickListener implements View.OnClickListener {

    final BelriFenFragment host;

    BelriFenRetryClickListener(BelriFenFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host. onPayModeClick();
    }
}
