/*
 * A nearby lookup result with a base lineId, nextStopName and distance plus variants suffixed 0
 * and 1 of each, along with stop id, stop name, type and coordinates. All fields are read-only
 * except distance, so the rest come only from JSON.
 */
package com.zt.publicmodule.core.model;

import java.io.Serializable;

public class Nearby implements Serializable {
    private int distance;
    private int distance0;
    private int distance1;
    private double jingdu;
    private String lineId;
    private String lineId0;
    private String lineId1;
    private String lineName;
    private String nextStopName;
    private String nextStopName0;
    private String nextStopName1;
    private String stopId;
    private String stopName;
    private String type;
    private double weidu;

    public int getDistance() {
        return distance;
    }

    /**
     * Overwrites the base distance only; distance0 and distance1 keep their values.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Reads 0 when the result carried no such value, the same as a real zero distance.
     */
    public int getDistance0() {
        return distance0;
    }

    public int getDistance1() {
        return distance1;
    }

    public double getJingdu() {
        return jingdu;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLineId0() {
        return lineId0;
    }

    public String getLineId1() {
        return lineId1;
    }

    public String getLineName() {
        return lineName;
    }

    public String getNextStopName() {
        return nextStopName;
    }

    public String getNextStopName0() {
        return nextStopName0;
    }

    public String getNextStopName1() {
        return nextStopName1;
    }

    public String getStopId() {
        return stopId;
    }

    public String getStopName() {
        return stopName;
    }

    public String getType() {
        return type;
    }

    public double getWeidu() {
        return weidu;
    }
}
