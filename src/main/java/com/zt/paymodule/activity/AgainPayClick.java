/*
 * Routes the repeat-payment confirm button on the transaction detail screen to a repay call,
 * chosen by the channel id of the payment way selected in the adapter.
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.belrifen.lib.model.body.PayWayBody;
import com.zt.paymodule.adapter.BelriFenPayAgainWayAdapter;

class AgainPayClick implements View.OnClickListener {

    final BelriFenTransactionDetailActivity activity;
    final BelriFenPayAgainWayAdapter adapter;

    AgainPayClick(BelriFenTransactionDetailActivity activity, BelriFenPayAgainWayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The adapter's selected position indexes activity.payWays, so both must describe the same
        // list, and an out-of-range position throws IndexOutOfBoundsException.
        int i = this.adapter.getSelectedPosition();
        PayWayBody body = (PayWayBody) this.activity.payWays.get(i);
        if ("1".equals(body.getChannelId())) {
            this.activity.repayByWay(this.activity.transNo);
            return;
        }

        if ("6".equals(body.getChannelId())) {
            this.activity.repayWeixinH5(this.activity.transNo);
            return;
        }

        // A channel id other than "1", "6" or "2" falls through, and the click then does nothing.
        if ("2".equals(body.getChannelId())) {
            this.activity.repayCmb(this.activity.transNo);
        }
    }
}
