/*
 * Click handler that starts a riding-code request.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class PayFragmentPayClickListener
    implements android.view.View.OnClickListener {

    PayFragmentPayClickListener(PayFragment payfragment) {
        super();
        fragment = payfragment;
    }

    public void onClick(View v) {
        // The busy flag blocks repeat taps. It is not cleared here, so the request path must reset
        // it before another tap works.
        if (fragment.busy)
            return;
        fragment.busy = true;
        fragment.dialogWaiting.show();
        // The waiting dialog cannot be cancelled, so it stays until a result handler dismisses it.
        fragment.dialogWaiting.setCancelable(false);
        fragment.fetchRidingCode();
    }

    final PayFragment fragment;
}
