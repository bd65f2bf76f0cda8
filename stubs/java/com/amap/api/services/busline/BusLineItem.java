// Stand-in for the AMap search SDK's bus line (com.amap.api.services.busline.BusLineItem).
package com.amap.api.services.busline;

import java.util.ArrayList;
import java.util.List;

public class BusLineItem {

    private String busLineName;
    private final List<BusStationItem> busStations = new ArrayList<>();

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public List<BusStationItem> getBusStations() {
        return busStations;
    }
}
