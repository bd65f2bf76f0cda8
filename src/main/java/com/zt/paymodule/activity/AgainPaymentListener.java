/*
 * Handles the result of a repeat payment request. A failure logs the code and shows a retry toast.
 * A success hands the returned order id to AgainPaymentSuccessTask, which starts the actual
 * payment. Both paths post to the UI thread through the detail activity.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;

class AgainPaymentListener implements OnAccountCodeListener {

    final BelriFenTransactionDetailActivity activity;

    AgainPaymentListener(BelriFenTransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenTransactionDetailActivity.TAG, "againPaymentCmb(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        activity.runOnUiThread(new PaymentFailToastTask(this));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object orderId) {
        Log.d(BelriFenTransactionDetailActivity.TAG, "againPayment(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        activity.runOnUiThread(new AgainPaymentSuccessTask(this, orderId));
    }
}
