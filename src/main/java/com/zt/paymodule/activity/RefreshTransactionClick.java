/*
 * Starts the transaction detail screen's queryPayWay2 request when its view is clicked.
 */
package com.zt.paymodule.activity;

import android.view.View;

class RefreshTransactionClick implements View.OnClickListener {

    final BelriFenTransactionDetailActivity activity;

     RefreshTransactionClick(BelriFenTransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.queryPayWay2();
    }
}
