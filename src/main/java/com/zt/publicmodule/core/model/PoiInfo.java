/*
 * Mutable point-of-interest record with name, address, coordinates and query history: a counter
 * and a last-query time kept as a String.
 */
package com.zt.publicmodule.core.model;

import java.io.Serializable;

public class PoiInfo implements Serializable {
    private String address;
    private String id;
    /**
     * lat and lng default to 0.0, so a PoiInfo whose coordinates were never set reports 0.0, 0.0,
     * a real point, not a missing-value marker.
     */
    private double lat;
    private double lng;
    private String name;
    /**
     * Plain int counter with no bounds check; it starts at 0 on a new instance.
     */
    private int queryTimes;
    /**
     * A String, so no time format is enforced here and sorting by it compares text, not time.
     */
    private String lastQueryTime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQueryTimes() {
        return queryTimes;
    }

    public void setQueryTimes(int queryTimes) {
        this.queryTimes = queryTimes;
    }

    public String getLastQueryTime() {
        return lastQueryTime;
    }

    public void setLastQueryTime(String lastQueryTime) {
        this.lastQueryTime = lastQueryTime;
    }

    public void setId(String id) {
        this.id = id;
    }
}
