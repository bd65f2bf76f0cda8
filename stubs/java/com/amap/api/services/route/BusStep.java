// Stand-in for one step of an AMap bus route (com.amap.api.services.route.BusStep): a walk, then
// the bus lines that serve the ride.
package com.amap.api.services.route;

import java.util.List;

public class BusStep {

    private final RouteBusWalkItem walk;
    private final List<RouteBusLineItem> busLines;

    BusStep(RouteBusWalkItem walk, List<RouteBusLineItem> busLines) {
        this.walk = walk;
        this.busLines = busLines;
    }

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    /** The first of the bus lines, or null for a walk-only step. */
    public RouteBusLineItem getBusLine() {
        return busLines.isEmpty() ? null : busLines.get(0);
    }
}
