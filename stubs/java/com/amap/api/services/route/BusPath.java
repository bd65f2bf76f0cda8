// Stand-in for one AMap bus route plan (com.amap.api.services.route.BusPath).
package com.amap.api.services.route;

import java.util.List;

public class BusPath {

    private final List<BusStep> steps;
    private final float distance;
    private final float walkDistance;
    private final long duration;
    private final float cost;

    BusPath(List<BusStep> steps, float distance, float walkDistance, long duration, float cost) {
        this.steps = steps;
        this.distance = distance;
        this.walkDistance = walkDistance;
        this.duration = duration;
        this.cost = cost;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Metres on foot. */
    public float getWalkDistance() {
        return walkDistance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    /** Yuan. */
    public float getCost() {
        return cost;
    }
}
