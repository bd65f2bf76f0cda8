/*
 * On a tap, builds a BusLine for direction 1 of a nearby stop from lineId1 and opens that line's
 * detail through StopUtils.showLineDetail, along with the stop name, its coordinates and the
 * JalrodexBusNearbyAdapter's databaseHelper.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.view.View;

import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.Nearby;

class NearbyForwardLineClickListener implements View.OnClickListener {
    final JalrodexBusNearbyAdapter adapter;
    final Nearby nearby;

    NearbyForwardLineClickListener(JalrodexBusNearbyAdapter adapter, Nearby nearby) {

        this.adapter = adapter;
        this.nearby = nearby;
    }

    @Override
    public void onClick(View v) {
        // Only the line id from this object reaches showLineDetail; the direction and name set on
        // it are not passed on.
        BusLine forwardLine = new BusLine();
        forwardLine.setDirection(1);
        forwardLine.setLineId(nearby.getLineId1());
        forwardLine.setLineName(nearby.getLineName());
        if (null != forwardLine) {
            StopUtils.showLineDetail(adapter.activity,
                    forwardLine.getLineId(), nearby.getStopName(),
                    nearby.getJingdu(), nearby.getWeidu(),
                    adapter.databaseHelper);
        }
    }
}
