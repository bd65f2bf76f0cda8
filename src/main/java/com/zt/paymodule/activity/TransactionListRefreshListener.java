/*
 * Paging for the transaction list. Refresh sets hasMore and page 1 so the success task clears old
 * items. Load-more increments page, and the failure task rolls it back.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.widget.XListView;

class TransactionListRefreshListener implements XListView.IXListViewListener {

    final BelriFenTransactionListActivity activity;

    TransactionListRefreshListener(BelriFenTransactionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.hasMore = true;
        activity.page = 1;
        activity.loadTransactions();
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadTransactions();
    }
}
