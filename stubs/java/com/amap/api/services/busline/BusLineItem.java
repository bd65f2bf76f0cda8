// Stand-in for the AMap search SDK's bus line (com.amap.api.services.busline.BusLineItem).
package com.amap.api.services.busline;

public class BusLineItem {

    private String busLineName;

    public String getBusLineName() {
        return busLineName;
    }

    void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }
}
