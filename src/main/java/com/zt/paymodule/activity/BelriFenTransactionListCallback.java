/*
 * Receives the transaction list result and moves its handling onto the UI thread. Failures go to
 * TransactionListFailTask with the server message, and successes go to TransactionListSuccessTask
 * with the body cast to PaymentOrderBody. Paging state lives in the list activity; the refresh and
 * date listeners set it before each load.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.model.body.PaymentOrderBody;

class BelriFenTransactionListCallback implements OnAccountCodeListener {

    final BelriFenTransactionListActivity activity;

    BelriFenTransactionListCallback(BelriFenTransactionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenTransactionListActivity.TAG, "getTransactionList(): resultCode = " + resultCode + ", resultMsg = "
                + resultMsg);
        activity.runOnUiThread(new TransactionListFailTask(this, resultMsg));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object body) {
        Log.d(BelriFenTransactionListActivity.TAG, "getTransactionList(): resultCode = " + resultCode + ", resultMsg = "
                + resultMsg);
        final PaymentOrderBody orders = (PaymentOrderBody) body;
        activity.runOnUiThread(new TransactionListSuccessTask(this, orders));
    }
}
