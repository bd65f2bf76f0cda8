/*
 * Shows one page of transactions on the UI thread. When a refresh or date change has set hasMore,
 * it first clears items and lastDate and then clears the flag, so later pages append.
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.belrifen.lib.model.body.PaymentOrderBody;

class TransactionListSuccessTask implements Runnable {

    final BelriFenTransactionListCallback parent;
    final PaymentOrderBody body;

    TransactionListSuccessTask(BelriFenTransactionListCallback parent, PaymentOrderBody body) {
        this.parent = parent;
        this.body = body;
    }

    @Override
    public void run() {
        parent.activity.waitingDialog.dismiss();
        parent.activity.listView.stopRefresh();
        parent.activity.listView.stopLoadMore();
        if (parent.activity.hasMore) {
            parent.activity.lastDate = "";
            parent.activity.items.clear();
            parent.activity.hasMore = false;
            // A total of "0" shows the empty view and returns before anything is appended.
            if (body.getTotal().equals("0")) {
                parent.activity.listView.setVisibility(View.GONE);
                parent.activity.emptyView.setVisibility(View.VISIBLE);
                return;
            } else {
                parent.activity.listView.setVisibility(View.VISIBLE);
                parent.activity.emptyView.setVisibility(View.GONE);
            }
        }
        // Fewer than 10 records counts as the last page: for example, 7 records turn load-more
        // off, while 10 keep it on.
        parent.activity.listView.setPullLoadEnable(body.getTranInfos().size() < 10 ?
                false : true);
        // appendOrders adds to the existing items; only the hasMore branch above clears them.
        parent.activity.appendOrders(body.getTranInfos());
        parent.activity.adapter.notifyDataSetChanged();
    }
}
