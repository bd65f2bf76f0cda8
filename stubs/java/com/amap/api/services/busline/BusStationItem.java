// Stand-in for the AMap search SDK's bus station (com.amap.api.services.busline.BusStationItem).
// The stand-in has no bus network, so its searches return no stations.
package com.amap.api.services.busline;

public class BusStationItem {

    private String busStationName;

    public String getBusStationName() {
        return busStationName;
    }
}
