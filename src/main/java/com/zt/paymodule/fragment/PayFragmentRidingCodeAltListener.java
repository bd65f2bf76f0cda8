/*
 * Riding-code listener whose success result is moved to the UI thread through
 * PayFragmentCodeSuccessRunnable.
 */
package com.zt.paymodule.fragment;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;

class PayFragmentRidingCodeAltListener
    implements OnRidingCodeListener {

    PayFragmentRidingCodeAltListener(PayFragment payfragment) {
        super();
        fragment = payfragment;
    }

    public void onFail(String s, String s1) {
        // On failure, the waiting dialog is closed directly, without a hop to the UI thread.
        fragment.dialogWaiting.dimiss();
    }

    public void onSuccess(String s, String s1, String s2) {
        // Passes the result code s and payload s2 on; s1 is not used.
        fragment.getActivity().runOnUiThread(new PayFragmentCodeSuccessRunnable(this, s, s2));
    }

    final PayFragment fragment;
}
