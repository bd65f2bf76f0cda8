/*
 * Replaces the transaction detail screen's payWays with the queried list and then opens the
 * repeat-payment dialog.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.belrifen.lib.model.body.PayWayBody;
import com.belrifen.lib.model.vo.PayWayVo;

import java.util.List;

class PayWayQuerySuccessTask implements Runnable {

    final PayWayQueryListener listener;
    final Object result;

    PayWayQuerySuccessTask(PayWayQueryListener listener, Object result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // The waiting dialog is closed before the type check, so it goes away even when the result
        // is not a PayWayVo.
        this.listener.activity.waitingDialog.dimiss();
        if ((this.result instanceof PayWayVo)) {
            List<PayWayBody> payWaysList = ((PayWayVo) result).getBody();
            Log.d(BelriFenTransactionDetailActivity.TAG, "payWays' size = " + payWaysList.size());
            // Clearing and then refilling keeps the same list instance, which AgainPayClick
            // indexes by the adapter's selected position.
            this.listener.activity.payWays.clear();
            this.listener.activity.payWays.addAll(payWaysList);
            this.listener.activity.showPayAgainDialog();
        }
    }
}
