/*
 * Runs on the UI thread when the card issuer signing request fails, hiding loading and refreshing
 * the fragment in state 12.
 */
package com.zt.paymodule.fragment;

class CardIssuerAuthFailRunnable implements Runnable {
    final CardIssuerAuthCallback parent;

    CardIssuerAuthFailRunnable(CardIssuerAuthCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.fragment.hideLoading();
        this.parent.fragment.state = 12;
        this.parent.fragment.updateLazyLoad();
    }
}
