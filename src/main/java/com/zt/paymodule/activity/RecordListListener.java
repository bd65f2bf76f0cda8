/*
 * Connects XListView gestures to paging: load-more fetches at the current pageNum without reset,
 * while refresh re-enables load-more, which a short page turns off, and restarts at page 1 with
 * reset.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.widget.XListView;

class RecordListListener implements XListView.IXListViewListener {

    final TakeBusRecordActivity activity;

    RecordListListener(TakeBusRecordActivity recordActivity) {
        activity = recordActivity;
    }

    @Override
    public void onLoadMore() {
        activity.loadRecords(false);
    }

    @Override
    public void onRefresh() {
        activity.listView.setPullLoadEnable(true);
        activity.pageNum = 1;
        activity.loadRecords(true);
    }
}
