package com.fenvolin.bus.homemodule.adapter;

import com.zt.publicmodule.core.model.BusStationDetail;

/**
 * Holds the listener the stop detail list calls when a row's up or down line is tapped.
 */
public class StationLineAdapter {

    public interface StopLineSelectListener {
        void onUpLineClick(BusStationDetail detail);

        void onDownLineClick(BusStationDetail detail);
    }
}
