/*
 * Per-line detail at a station split into up and down halves, each with a line id, a next station
 * name and an int distance, plus a shared line name and type. Every field has a setter, and all
 * but the two line ids and type are written separately from how they are read.
 */
package com.zt.publicmodule.core.model;

import java.io.Serializable;

public class BusStationDetail implements Serializable {
    /**
     * Either line id may stay null when a station is served in one direction only; nothing here
     * requires both.
     */
    private String downLineId;
    private String type;
    private String upLineId;
    /**
     * Defaults to 0 when never set, which is indistinguishable from a real zero distance; the same
     * holds for upLineDistance.
     */
    private int downLineDistance;
    private String downLineNextStationName;
    private String lineName;
    private int upLineDistance;
    private String upLineNextStationName;

    public String getDownLineId() {
        return downLineId;
    }

    public void setDownLineId(String downLineId) {
        this.downLineId = downLineId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpLineId() {
        return upLineId;
    }

    public void setUpLineId(String upLineId) {
        this.upLineId = upLineId;
    }

    public void setDownLineDistance(int downLineDistance) {
        this.downLineDistance = downLineDistance;
    }

    public void setDownLineNextStationName(String downLineNextStationName) {
        this.downLineNextStationName = downLineNextStationName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setUpLineDistance(int upLineDistance) {
        this.upLineDistance = upLineDistance;
    }

    public void setUpLineNextStationName(String upLineNextStationName) {
        this.upLineNextStationName = upLineNextStationName;
    }

    public String getLineName() {
        return lineName;
    }

    public String getUpLineNextStationName() {
        return upLineNextStationName;
    }

    public int getUpLineDistance() {
        return upLineDistance;
    }

    public String getDownLineNextStationName() {
        return downLineNextStationName;
    }

    public int getDownLineDistance() {
        return downLineDistance;
    }
}
