/*
 * Receives the pay-way query from the transaction detail screen and moves both outcomes to the UI
 * thread. A failure goes to PayWayQueryFailTask, and a success goes to PayWayQuerySuccessTask
 * along with the raw result.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;

class PayWayQueryListener implements OnAccountCodeListener {
    final BelriFenTransactionDetailActivity activity;

    PayWayQueryListener(BelriFenTransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenTransactionDetailActivity.TAG, "queryPayWay(): resultCode = " + resultCode + ", resultMsg" + resultMsg);
        this.activity.runOnUiThread(new PayWayQueryFailTask(this));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object result) {
        Log.d(BelriFenTransactionDetailActivity.TAG, "queryPayWay(): resultCode = " + resultCode + ", resultMsg" + resultMsg);
        // The result is not inspected here, because the success task checks its type.
        this.activity.runOnUiThread(new PayWayQuerySuccessTask(this, result));
    }
}
