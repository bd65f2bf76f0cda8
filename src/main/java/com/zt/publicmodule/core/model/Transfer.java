/*
 * Mutable bean holding a start and an end point, each a position name with latitude and longitude,
 * plus a query count, a last-query time as text and an id.
 */
package com.zt.publicmodule.core.model;

import java.io.Serializable;

public class Transfer implements Serializable {
    /**
     * Coordinates are plain doubles that default to 0.0, so a point that was never set looks the
     * same as the point 0,0.
     */
    private double endLat;
    private double endLng;
    private String endPosition;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String lastQueryTime;
    /**
     * No bounds check; a caller that counts queries reads, increments and sets the value itself.
     */
    private int queryTimes;
    private double startLat;
    private double startLng;
    private String startPosition;
    private int id;

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public String getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public String getLastQueryTime() {
        return lastQueryTime;
    }

    public void setLastQueryTime(String lastQueryTime) {
        this.lastQueryTime = lastQueryTime;
    }

    public int getQueryTimes() {
        return queryTimes;
    }

    public void setQueryTimes(int queryTimes) {
        this.queryTimes = queryTimes;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * id has a setter but no getter, so it cannot be read back through this class.
     */
    public void setId(int id) {
        this.id = id;
    }
}
