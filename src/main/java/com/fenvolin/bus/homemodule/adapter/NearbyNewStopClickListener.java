/*
 * Opens a line detail when a stop in JalrodexNearByNewAdapter is tapped, but only when exactly one
 * of the stop's two line ids is present, using the stop name, coordinates and the adapter's
 * dbHelper.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.view.View;

import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.zt.publicmodule.core.util.LineIdUtils;
import com.zt.publicmodule.core.model.Nearby;

class NearbyNewStopClickListener implements View.OnClickListener {
    final JalrodexNearByNewAdapter adapter;
    final Nearby nearby;

    NearbyNewStopClickListener(JalrodexNearByNewAdapter adapter, Nearby nearby) {
        this.adapter = adapter;
        this.nearby = nearby;
    }

    @Override
    public void onClick(View v) {
        // With lineId0 empty and lineId1 set, lineId1 opens; with lineId0 set and lineId1 empty,
        // lineId0 opens. If both are set or both are empty, neither branch matches and the tap
        // does nothing.
        if (LineIdUtils.isEmpty(nearby.getLineId0()) && LineIdUtils.isNotEmpty(nearby.getLineId1())) {
            StopUtils.showLineDetail(adapter.activity,
                    nearby.getLineId1(), nearby.getStopName(),
                    nearby.getJingdu(), nearby.getWeidu(),
                    adapter.dbHelper);
        } else if (LineIdUtils.isNotEmpty(nearby.getLineId0()) && LineIdUtils.isEmpty(nearby.getLineId1())) {
            StopUtils.showLineDetail(adapter.activity,
                    nearby.getLineId0(), nearby.getStopName(),
                    nearby.getJingdu(), nearby.getWeidu(),
                    adapter.dbHelper);
        }
    }
}
