/*
 * Handles a result from PayFragmentRidingCodeAltListener on the UI thread. It acts only on result
 * code "00000"; any other code does nothing.
 */
package com.zt.paymodule.fragment;

import android.text.TextUtils;

import com.zt.paymodule.R;

class PayFragmentCodeSuccessRunnable
    implements Runnable {

    PayFragmentCodeSuccessRunnable(PayFragmentRidingCodeAltListener payfragmentridingcodealtlistener, String s, String s1) {
        super();
        listener = payfragmentridingcodealtlistener;
        resultCode = s;
        payload = s1;
    }

    public void run() {
        if ("00000".equals(resultCode)) {
            String s = payload;
            // An empty payload means no riding code exists: the code and ride mode views are
            // hidden and the exception screen is shown. Setting payCode to "20000" makes the
            // action button open the wallet.
            if (TextUtils.isEmpty(s)) {
                // no riding code data: show the "open now" prompt instead of the code
                listener.fragment.dialogWaiting.dimiss();
                listener.fragment.payImage.setVisibility(8);
                listener.fragment.rideModeLayout.setVisibility(8);
                listener.fragment.exceptionLayout.setVisibility(0);
                listener.fragment.showException(R.drawable.ride_exception_one, R.string.pay_exception_one, R.string.open_rightnow);
                listener.fragment.payCode = "20000";
            } else {
                // With data present, pollTask runs at once; it then repeats on its own delay.
                listener.fragment.handler.post(listener.fragment.pollTask);
            }
        }
    }

    final PayFragmentRidingCodeAltListener listener;
    final String payload;
    final String resultCode;
}
