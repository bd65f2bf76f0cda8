/*
 * Pull gestures on the XListView of BalanceListActivity drive paging. Both paths set the shared
 * pageNo before loadRecords reads it, and both pass false for loadMore.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.widget.XListView;

class BalanceListPullListener implements XListView.IXListViewListener {
    final BalanceListActivity activity;

    BalanceListPullListener(BalanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Advance to the next page before requesting it, e.g. page 2 becomes 3.
        activity.pageNo++;
        activity.loadRecords(false);
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 1;
        // A refresh restarts at page 1 and drops the held records, so the first page is not
        // appended after old ones.
        activity.records.clear();
        activity.loadRecords(false);
    }
}
