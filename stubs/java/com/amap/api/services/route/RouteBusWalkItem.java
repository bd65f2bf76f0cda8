// Stand-in for the walking part of an AMap bus route step (com.amap.api.services.route.RouteBusWalkItem).
package com.amap.api.services.route;

import java.util.List;

public class RouteBusWalkItem {

    private final List<WalkStep> steps;

    RouteBusWalkItem(List<WalkStep> steps) {
        this.steps = steps;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
