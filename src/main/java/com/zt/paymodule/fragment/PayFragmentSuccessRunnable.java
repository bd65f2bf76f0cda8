/*
 * Runs on the UI thread after a riding-code request succeeds. With code "00000" and non-empty
 * data, it stores the card data, asks for the riding code again and restarts the poll timer.
 */
package com.zt.paymodule.fragment;

import android.text.TextUtils;

import com.zt.paymodule.ridingcode.AccountStore;

class PayFragmentSuccessRunnable
    implements Runnable {

    PayFragmentSuccessRunnable(PayFragmentRidingCodeListener payfragmentridingcodelistener, String s, String s1) {
        super();
        listener = payfragmentridingcodelistener;
        resultCode = s;
        payload = s1;
    }

    public void run() {
        if ("00000".equals(resultCode) && !TextUtils.isEmpty(payload)) {
            AccountStore.getInstance(listener.fragment.getActivity()).saveCardData(payload);
            listener.fragment.fetchRidingCode();
            // restart polling from now
            listener.fragment.handler.removeCallbacks(listener.fragment.pollTask);
            listener.fragment.handler.postDelayed(listener.fragment.pollTask, listener.fragment.timeout);
        }
    }

    final PayFragmentRidingCodeListener listener;
    final String payload;
    final String resultCode;
}
