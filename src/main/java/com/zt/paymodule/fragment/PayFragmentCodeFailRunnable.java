/*
 * Posted to the UI thread when the fallback riding-code request fails. It closes the waiting
 * dialog, toasts the failure message and clears payImage so no old code stays on screen.
 */
package com.zt.paymodule.fragment;

import com.zt.publicmodule.core.util.ToastUtil;

class PayFragmentCodeFailRunnable
    implements Runnable {

    PayFragmentCodeFailRunnable(PayFragmentRidingCodeFallbackListener payfragmentridingcodefallbacklistener, String s) {
        super();
        listener = payfragmentridingcodefallbacklistener;
        message = s;
    }

    public void run() {
        listener.fragment.dialogWaiting.dimiss();
        ToastUtil.show(message);
        listener.fragment.payImage.setImageDrawable(null);
    }

    final PayFragmentRidingCodeFallbackListener listener;
    final String message;
}
