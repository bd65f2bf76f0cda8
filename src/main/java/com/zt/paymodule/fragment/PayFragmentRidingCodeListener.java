/*
 * Main riding-code listener for PayFragment. Each result is moved to the UI thread, because the
 * runnables it posts change views.
 */
package com.zt.paymodule.fragment;

import android.app.Activity;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;

class PayFragmentRidingCodeListener
    implements OnRidingCodeListener {

    PayFragmentRidingCodeListener(PayFragment payfragment) {
        super();
        fragment = payfragment;
    }

    public void onFail(String s, String s1) {
        Activity activity = fragment.getActivity();
        // Only the first argument, the result code, is passed on; PayFragmentFailRunnable maps it
        // to an exception screen.
        Runnable runnable = new PayFragmentFailRunnable(this, s);
        activity.runOnUiThread(runnable);
    }

    public void onSuccess(String s, String s1, String s2) {
        Activity activity = fragment.getActivity();
        // Passes the result code s and the data s2 on; s1 is not used.
        Runnable runnable = new PayFragmentSuccessRunnable(this, s, s2);
        activity.runOnUiThread(runnable);
    }

    final PayFragment fragment;
}
