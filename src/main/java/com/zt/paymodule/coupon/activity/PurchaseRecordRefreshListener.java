/*
 * Maps the record list's pull gestures to requests. Refresh re-enables load-more, resets to page 1
 * and asks for a cleared list. Load-more keeps pageIndex as PurchaseRecordCallback left it and
 * requests without clearing the list.
 */
package com.zt.paymodule.coupon.activity;

import com.zt.publicmodule.core.widget.XListView;

class PurchaseRecordRefreshListener implements XListView.IXListViewListener{
    final PurchaseRecordActivity activity;

    PurchaseRecordRefreshListener(PurchaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.listView.setPullLoadEnable(true);
        activity.pageIndex = 1;
        activity.requestRecords(true);
    }

    @Override
    public void onLoadMore() {
        activity.requestRecords(false);
    }
}
