/*
 * Finishes the key update step: with code "00000" and non-empty sign info it saves the sign info
 * and moves on to the card issuer signature request; otherwise loading is hidden and state 12 is
 * shown.
 */
package com.zt.paymodule.fragment;

import android.text.TextUtils;

import com.zt.paymodule.ridingcode.AccountStore;

class KeyUpdateSuccessRunnable implements Runnable {
    final KeyUpdateListener listener;
    final String code;
    final String signInfo;

    KeyUpdateSuccessRunnable(KeyUpdateListener listener, String code, String signInfo) {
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
        AccountStore.getInstance(this.listener.parent.fragment.getActivity()).saveSignInfo(this.signInfo);
        // Continues the chain that SelfAuthKeyCallback started, leaving loading visible for the
        // next step.
        this.listener.parent.fragment.requestCardIssuerSign();
    }
}
