/*
 * Callback from StationLineAdapter that opens the line detail for the up or down line of a tapped
 * BusStationDetail. It passes the current stop's name, jingdu and weidu and the database helper.
 */
package com.fenvolin.bus.homemodule.ui;

import com.fenvolin.bus.homemodule.adapter.StationLineAdapter.StopLineSelectListener;
import com.zt.publicmodule.core.model.BusStationDetail;
import com.fenvolin.bus.homemodule.navigation.StopUtils;

class BusStopDetailLineSelectListener implements StopLineSelectListener {
    final BusStopDetailActivity activity;

    BusStopDetailLineSelectListener(BusStopDetailActivity busStopDetailActivity) {
        this.activity = busStopDetailActivity;
    }

    @Override
    public void onDownLineClick(BusStationDetail detail) {
        // Unlike onUpLineClick, this uses dbHelper as it stands and does not fetch it again first.
        StopUtils.showLineDetail(activity, detail.getDownLineId(), activity.stop.getStopName(), activity.stop.getJingdu(), activity.stop.getWeidu(), activity.dbHelper);
    }

    @Override
    public void onUpLineClick(BusStationDetail detail) {
        activity.dbHelper = activity.getDbHelper();
        StopUtils.showLineDetail(activity, detail.getUpLineId(), activity.stop.getStopName(), activity.stop.getJingdu(), activity.stop.getWeidu(), activity.dbHelper);
    }
}
