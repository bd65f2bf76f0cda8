/*
 * Pull listener for the order list. Load-more asks loadOrders for the next page, and refresh
 * empties the list and reloads from page 1.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.widget.XListView;

class CheckListPullListener implements XListView.IXListViewListener {
    final CheckListActivity activity;

    CheckListPullListener(CheckListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.pageNo++;
        this.activity.loadOrders(false);
    }

    @Override
    public void onRefresh() {
        // Refresh turns load-more back on, because the success step turns it off after a short
        // page.
        this.activity.listView.setPullLoadEnable(true);
        this.activity.pageNo = 1;
        this.activity.orders.clear();
        this.activity.loadOrders(false);
    }
}
