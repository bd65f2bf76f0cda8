/*
 * Handles one page of trip records for TakeBusRecordActivity: stops the list's loading states,
 * merges records through groupRecordsByDate, advances pageNum and swaps between list and empty
 * view.
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.zt.paymodule.model.TakeBusRecord;
import com.zt.publicmodule.core.net.ResponseCallback;

import java.util.List;

class RecordCallback extends ResponseCallback<List<TakeBusRecord>> {

    final TakeBusRecordActivity activity;
    final boolean reset;

    /**
     * needReset is true for a refresh or a new month filter, so the next success clears old
     * records first.
     */
    RecordCallback(TakeBusRecordActivity recordActivity, boolean needReset) {
        activity = recordActivity;
        reset = needReset;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.dialogWaiting.show();
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        activity.dialogWaiting.dismiss();
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
    }

    @Override
    public void onSuccess(List<TakeBusRecord> takeBusRecords) {
        activity.dialogWaiting.dismiss();
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        if (reset) {
            activity.records.clear();
        }
        if (takeBusRecords != null) {
            // A short page ends paging: with pageSize 10 and 4 records returned, load-more is
            // turned off.
            if (takeBusRecords.size() < activity.pageSize) {
                activity.listView.setPullLoadEnable(false, true);
            }
            if (takeBusRecords.size() > 0) {
                activity.hasMore = false;
                activity.groupRecordsByDate(takeBusRecords);
            }
            // pageNum grows on any non-null reply, even an empty one, so the next
            // loadRecords(false) asks for the following page.
            activity.pageNum++;
        }

        // The empty view shows only when this reply has no rows and nothing is kept from earlier
        // pages.
        if ((takeBusRecords == null || takeBusRecords.size() == 0) && activity.records.size() == 0) {
            activity.listView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        }
    }


}
