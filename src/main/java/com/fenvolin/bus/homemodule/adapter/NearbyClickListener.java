/*
 * Opens the line detail screen for a tapped nearby row: it builds a BusLine with direction 0 and
 * the row's getLineId0 id and name, then hands that id, the row's stop name, jingdu and weidu, and
 * the adapter's activity and database helper to StopUtils.showLineDetail.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.view.View;

import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.Nearby;

class NearbyClickListener implements View.OnClickListener {
    final Nearby nearby;
    final JalrodexBusNearbyAdapter adapter;

    NearbyClickListener(JalrodexBusNearbyAdapter adapter, Nearby nearby) {
        this.adapter=adapter;
        this.nearby=nearby;
    }

    @Override
    public void onClick(View v) {
        BusLine line = new BusLine();
        line.setDirection(0);
        line.setLineId(nearby.getLineId0());
        line.setLineName(nearby.getLineName());

        if (line != null) {
            StopUtils.showLineDetail(adapter.activity, line.getLineId(),nearby.getStopName(), nearby.getJingdu(), nearby.getWeidu(), adapter.databaseHelper);
        }
    }
}
