// Stand-in for a bus ride in an AMap route (com.amap.api.services.route.RouteBusLineItem). The
// stand-in route search has no bus network and plans walking only, so it builds none.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;

public class RouteBusLineItem extends BusLineItem {

    private BusStationItem departureBusStation;
    private BusStationItem arrivalBusStation;
    private int passStationNum;

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    public int getPassStationNum() {
        return passStationNum;
    }
}
