/*
 * Fallback riding-code listener for PayFragment.
 */
package com.zt.paymodule.fragment;

import android.app.Activity;
import android.text.TextUtils;

import com.zt.paymodule.ridingcode.AccountStore;
import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;

class PayFragmentRidingCodeFallbackListener
    implements OnRidingCodeListener {

    PayFragmentRidingCodeFallbackListener(PayFragment payfragment) {
        super();
        fragment = payfragment;
    }

    public void onFail(String s, String s1) {
        Activity activity = fragment.getActivity();
        // The second argument, s1, becomes the message toasted on the UI thread by
        // PayFragmentCodeFailRunnable.
        Runnable runnable = new PayFragmentCodeFailRunnable(this, s1);
        activity.runOnUiThread(runnable);
    }

    public void onSuccess(String s, String s1, String s2) {
        // Only code "00000" with non-empty data saves the card data and calls updateCardIssuer.
        // These run on the callback's own thread, with no UI-thread hop.
        if ("00000".equals(s) && !TextUtils.isEmpty(s2)) {
            AccountStore.getInstance(fragment.getActivity()).saveCardData(s2);
            fragment.updateCardIssuer();
        }
    }

    final PayFragment fragment;
}
