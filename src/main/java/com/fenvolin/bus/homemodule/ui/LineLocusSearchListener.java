/*
 * Receives a bus line search result and draws the first returned line on the map: its route, a
 * zoom to its extent, and its station markers.
 */
package com.fenvolin.bus.homemodule.ui;

import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.fenvolin.bus.homemodule.overlay.BusLineOverlay;

/**
 * 公交线路搜索监听
 */
class LineLocusSearchListener implements BusLineSearch.OnBusLineSearchListener{

    final LineLocusByMapActivity activity;
    LineLocusSearchListener(LineLocusByMapActivity activity){
        this.activity=activity;
    }
    @Override
    public void onBusLineSearched(BusLineResult result, int restCode) {
        // A code other than 1000, or a result with no lines, returns early and leaves the map as
        // it was.
        if (restCode != 1000 || result == null
                || result.getBusLines() == null || result.getBusLines().isEmpty()) {
            return;
        }
        // The map is cleared first so old overlays go, and bus locations are requested only after
        // the new line is drawn.
        activity.mapView.getMap().clear();
        BusLineOverlay busLineOverlay = new BusLineOverlay(activity, activity.mapView.getMap(), result.getBusLines().get(0));
        busLineOverlay.addToMap();
        busLineOverlay.zoomToSpan();
        busLineOverlay.addStationMarkers();
        activity.requestBusLocations();
    }
}
