/*
 * Finishes a card issuer update: a "00000" code with non-empty sign info saves the sign info and
 * loads card info; anything else hides loading and ends in state 12.
 */
package com.zt.paymodule.fragment;

import android.text.TextUtils;

import com.zt.paymodule.ridingcode.AccountStore;

class CardIssuerSuccessRunnable implements Runnable {
    final CardIssuerListener listener;
    final String code;
    final String signInfo;

    CardIssuerSuccessRunnable(CardIssuerListener listener, String code, String signInfo) {
        this.listener = listener;
        this.code = code;
        this.signInfo = signInfo;
    }

    @Override
    public void run() {
        if (!"00000".equals(this.code) || TextUtils.isEmpty(this.signInfo)) {
            this.listener.parent.fragment.hideLoading();
            this.listener.parent.fragment.state = 12;
            this.listener.parent.fragment.updateLazyLoad();
            return;
        }
        // On this path loading is left shown; only the failure branch above hides it.
        AccountStore.getInstance(this.listener.parent.fragment.getActivity()).saveSignInfo(this.signInfo);
        this.listener.parent.fragment.loadCardInfo();
    }
}
