/*
 * Pull listener for the balance-detail list. Load-more requests the next page, and refresh
 * restarts at page 1.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.widget.XListView;

class BelriFenBalanceListRefreshListener implements XListView.IXListViewListener {
    final BelriFenBalanceListActivity activity;

    BelriFenBalanceListRefreshListener(BelriFenBalanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.page++;
        this.activity.loadBalanceDetails();
    }

    @Override
    public void onRefresh() {
        // Setting canLoadMore tells the success step to clear the old rows and close the dialog
        // before it adds page 1.
        this.activity.page = 1;
        this.activity.canLoadMore = true;
        this.activity.loadBalanceDetails();
    }
}
