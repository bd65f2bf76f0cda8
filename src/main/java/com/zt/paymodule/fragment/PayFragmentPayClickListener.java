package com.zt.paymodule.fragment;

import android.view.View;

class PayFragmentPayClickListener
    implements android.view.View.OnClickListener {

    PayFragmentPayClickListener(PayFragment payfragment) {
        super();
        fragment = payfragment;
    }

    public void onClick(View v) {
        // submitting blocks double taps and is not cleared here. The loading dialog cannot be
        // cancelled by the user.
        if (fragment.submitting)
            return;
        fragment.submitting = true;
        fragment.loadingDialog.show();
        fragment.loadingDialog.setCancelable(false);
        fragment.queryPayState();
    }

    final PayFragment fragment;
}
