package com.zt.paymodule.fragment;

import com.zt.publicmodule.core.util.ToastUtil;

class PayFragmentCodeFailRunnable
    implements Runnable {

    PayFragmentCodeFailRunnable(PayFragmentRidingCodeFallbackListener payfragmentridingcodefallbacklistener, String s) {
        super();
        listener = payfragmentridingcodefallbacklistener;
        message = s;
    }

    /**
     * Dismisses loading, shows the message and clears the logo image.
     */
    public void run() {
        listener.fragment.loadingDialog.dimiss();
        ToastUtil.show(message);
        listener.fragment.logoView.setImageDrawable(null);
    }

    final PayFragmentRidingCodeFallbackListener listener;
    final String message;
}
