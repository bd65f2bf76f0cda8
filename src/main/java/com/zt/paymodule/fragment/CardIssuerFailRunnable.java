/*
 * Turns a card issuer failure code into a fragment state and refreshes the view on the UI thread.
 */
package com.zt.paymodule.fragment;

import android.text.TextUtils;

class CardIssuerFailRunnable implements Runnable {
    final CardIssuerListener listener;
    final String code;

    CardIssuerFailRunnable(CardIssuerListener listener, String code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        this.listener.parent.fragment.hideLoading();
        // Known codes map to fixed states, for example "30055" gives 13 and "20001" gives 1000,
        // which BlackListChargeClickListener checks.
        if (!TextUtils.isEmpty(this.code)) {
            if ("30054".equals(this.code)) {
                this.listener.parent.fragment.state = 14;
            } else if ("30055".equals(this.code)) {
                this.listener.parent.fragment.state = 13;
            } else if ("30002".equals(this.code)) {
                this.listener.parent.fragment.state = 15;
            } else if ("30052".equals(this.code)) {
                this.listener.parent.fragment.state = 16;
            } else if ("20001".equals(this.code)) {
                this.listener.parent.fragment.state = 1000;
            } else {
                // An unknown non-empty code falls back to the generic state 12.
                this.listener.parent.fragment.state = 12;
            }
            // The return skips the fallback below, so the state chosen above is not overwritten by
            // 12.
            this.listener.parent.fragment.updateLazyLoad();
            return;
        }
        // A null or empty code takes the same generic state 12 as an unknown one.
        this.listener.parent.fragment.state = 12;
        this.listener.parent.fragment.updateLazyLoad();
    }
}
