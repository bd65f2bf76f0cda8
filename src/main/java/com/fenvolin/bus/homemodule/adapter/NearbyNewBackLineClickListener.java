/*
 * Handles a tap on a nearby stop's direction-0 line in JalrodexNearByNewAdapter: it builds a
 * BusLine from lineId0 and opens that line's detail with the stop name, coordinates and the
 * adapter's dbHelper.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.view.View;

import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.Nearby;

class NearbyNewBackLineClickListener implements View.OnClickListener {
    final JalrodexNearByNewAdapter adapter;
    final Nearby nearby;

    NearbyNewBackLineClickListener(JalrodexNearByNewAdapter adapter, Nearby nearby) {
        this.adapter = adapter;
        this.nearby = nearby;
    }

    @Override
    public void onClick(View v) {
        BusLine busLine = new BusLine();
        busLine.setDirection(0);
        // lineId0 is paired with direction 0 here, just as lineId1 is paired with direction 1 in
        // the forward listener.
        busLine.setLineId(nearby.getLineId0());
        busLine.setLineName(nearby.getLineName());
        if (null != busLine) {
            StopUtils.showLineDetail(adapter.activity,
                    busLine.getLineId(), nearby.getStopName(),
                    nearby.getJingdu(), nearby.getWeidu(),
                    adapter.dbHelper);
        }
    }
}
