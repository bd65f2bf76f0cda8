// Stand-in for the AMap search SDK's bus station (com.amap.api.services.busline.BusStationItem).
// The stand-in has no bus network, so its searches return no stations.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

public class BusStationItem {

    private String busStationName;
    private LatLonPoint latLonPoint;

    public String getBusStationName() {
        return busStationName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
