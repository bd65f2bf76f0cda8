/*
 * Turns a tap on either of a nearby row's two click targets into a line-detail screen through
 * StopUtils.showLineDetail. The primary tap uses direction 0 and getLineId0; the secondary uses
 * direction 1 and getLineId1. Both pass the row's stop name, its getJingdu and getWeidu values and
 * the fragment's databaseHelper.
 */
package com.fenvolin.bus.homemodule.fragment;

import com.fenvolin.bus.homemodule.adapter.NearbyAdapter;
import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.Nearby;

class NewBusNearbyLineListener implements NearbyAdapter.NearbyClickListener{
    final NewBusNearbyFragment newBusNearbyFragment;

    NewBusNearbyLineListener(NewBusNearbyFragment newBusNearbyFragment) {
        this.newBusNearbyFragment = newBusNearbyFragment;
    }

    @Override
    public void onNearbyPrimaryClick(Nearby nearby) {
        BusLine busLine=new BusLine();
        busLine.setDirection(0);
        busLine.setLineId(nearby.getLineId0());
        busLine.setLineName(nearby.getLineName());
        if (busLine != null) {
            // Only the line id reaches showLineDetail; the direction and name set above stay on
            // the local BusLine.
            StopUtils.showLineDetail(newBusNearbyFragment.getActivity(), busLine.getLineId(), nearby.getStopName(), nearby.getJingdu(), nearby.getWeidu(), newBusNearbyFragment.databaseHelper);
        }
    }

    @Override
    public void onNearbySecondaryClick(Nearby nearby) {
        BusLine busLine=new BusLine();
        busLine.setDirection(1);
        busLine.setLineId(nearby.getLineId1());
        busLine.setLineName(nearby.getLineName());
        if (busLine != null) {
            StopUtils.showLineDetail(newBusNearbyFragment.getActivity(), busLine.getLineId(), nearby.getStopName(), nearby.getJingdu(), nearby.getWeidu(), newBusNearbyFragment.databaseHelper);
        }
    }
}
