/*
 * Runs on the UI thread when the riding-code request fails and turns the failure code into an
 * exception screen. Each known code sets fragment.payCode, which PayFragmentNextStepClickListener
 * reads to choose where the action button leads.
 */
package com.zt.paymodule.fragment;

import android.text.TextUtils;

import com.zt.paymodule.R;

class PayFragmentFailRunnable
    implements Runnable {

    PayFragmentFailRunnable(PayFragmentRidingCodeListener payfragmentridingcodelistener, String s) {
        super();
        listener = payfragmentridingcodelistener;
        message = s;
    }

    public void run() {
        // The waiting dialog is closed first, so it goes away even for empty or unknown codes,
        // which change nothing else.
        listener.fragment.dialogWaiting.dismiss();
        if (TextUtils.isEmpty(message))
            return;
        if ("30054".equals(message)) {
            listener.fragment.payCode = "30054";
            listener.fragment.showException(R.drawable.pay_banice, R.string.pay_exception_four, R.string.recharge_rightnow);
            return;
        }
        if ("30055".equals(message)) {
            listener.fragment.payCode = "30055";
            listener.fragment.showException(R.drawable.ride_exception_one, R.string.pay_exception_five, R.string.open_rightnow);
            return;
        }
        if ("30002".equals(message)) {
            listener.fragment.payCode = "30002";
            listener.fragment.showException(R.drawable.ride_exception_three, R.string.pay_exception_three, R.string.check_progress);
            return;
        }
        // 20001 is merged into 30052, so both show the same screen and lead to the order list.
        if ("30052".equals(message) || "20001".equals(message)) {
            listener.fragment.payCode = "30052";
            listener.fragment.showException(R.drawable.qrcode_pay_icon, R.string.pay_exception_two, R.string.check_order);
            return;
        } else {
            return;
        }
    }

    final PayFragmentRidingCodeListener listener;
    final String message;
}
