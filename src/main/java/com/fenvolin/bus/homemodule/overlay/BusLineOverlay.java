package com.fenvolin.bus.homemodule.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Draws one bus line on the map: the camera over its stations, a marker titled with each
 * station's name.
 */
public class BusLineOverlay {

    private final Context context;
    private final AMap map;
    private final BusLineItem line;

    public BusLineOverlay(Context context, AMap map, BusLineItem line) {
        this.context = context;
        this.map = map;
        this.line = line;
    }

    /** Marks the first and last station of the line. */
    public void addToMap() {
        List<BusStationItem> stations = line.getBusStations();
        if (stations != null && stations.size() > 0) {
            addMarker(stations.get(0));
            addMarker(stations.get(stations.size() - 1));
        }
    }

    /** Marks every station of the line. */
    public void addStationMarkers() {
        List<BusStationItem> stations = line.getBusStations();
        if (stations != null) {
            for (BusStationItem station : stations) {
                addMarker(station);
            }
        }
    }

    private void addMarker(BusStationItem station) {
        LatLonPoint p = station.getLatLonPoint();
        map.addMarker(new MarkerOptions().position(new LatLng(p.getLatitude(), p.getLongitude())).title(station.getBusStationName()));
    }

    /** Frames the line's stations: the camera over the box around them. */
    public void zoomToSpan() {
        List<BusStationItem> stations = line.getBusStations();
        if (stations == null || stations.isEmpty()) {
            return;
        }
        double south = 90, west = 180, north = -90, east = -180;
        for (BusStationItem station : stations) {
            south = Math.min(south, station.getLatLonPoint().getLatitude());
            west = Math.min(west, station.getLatLonPoint().getLongitude());
            north = Math.max(north, station.getLatLonPoint().getLatitude());
            east = Math.max(east, station.getLatLonPoint().getLongitude());
        }
        BusRouteOverlay.frame(map, new LatLng(south, west), new LatLng(north, east));
    }
}
