/*
 * Opens the line detail for a line tapped at a bus stop. It calls StopUtils.showLineDetail with
 * the stop's name, jingdu and weidu and the database helper.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.zt.publicmodule.core.util.LineIdUtils;
import com.zt.publicmodule.core.model.BusStationDetail;

class BusStopDetailItemClickListener implements AdapterView.OnItemClickListener {
    final BusStopDetailActivity activity;

    BusStopDetailItemClickListener(BusStopDetailActivity busStopDetailActivity) {
        this.activity = busStopDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The helper is fetched again on each tap and stored on the activity before showLineDetail
        // uses it.
        activity.dbHelper = activity.getDbHelper();
        BusStationDetail item = (BusStationDetail) activity.stopAdapter.getItem(i);
        if (item != null) {
            // Types "2" and "1" both use the up line id when LineIdUtils finds it non-empty, and
            // otherwise fall back to the down line id; any other type does nothing. For example,
            // an empty up id with down id D opens D.
            if (item.getType().equals("2")) {
                StopUtils.showLineDetail(activity, LineIdUtils.isNotEmpty(item.getUpLineId()) ? item.getUpLineId() : item.getDownLineId(), activity.stop.getStopName(), activity.stop.getJingdu(), activity.stop.getWeidu(), activity.dbHelper);
            } else if (item.getType().equals("1")) {
                if (LineIdUtils.isNotEmpty(item.getUpLineId())) {
                    StopUtils.showLineDetail(activity, item.getUpLineId(), activity.stop.getStopName(), activity.stop.getJingdu(), activity.stop.getWeidu(), activity.dbHelper);
                } else {
                    StopUtils.showLineDetail(activity, item.getDownLineId(), activity.stop.getStopName(), activity.stop.getJingdu(), activity.stop.getWeidu(), activity.dbHelper);
                }
            }
        }
    }
}
