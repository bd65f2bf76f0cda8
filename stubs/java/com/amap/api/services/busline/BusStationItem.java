// Stand-in for the AMap search SDK's bus station (com.amap.api.services.busline.BusStationItem).
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchAnswer;
import com.google.gson.JsonObject;

public class BusStationItem {

    private String busStationName;
    private LatLonPoint latLonPoint;

    /** Stand-in only: the station of a place in the stand-in server's answer. */
    public static BusStationItem of(JsonObject place) {
        BusStationItem station = new BusStationItem();
        station.busStationName = place.get("name").getAsString();
        station.latLonPoint = SearchAnswer.point(place);
        return station;
    }

    public String getBusStationName() {
        return busStationName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
