/*
 * Parcelable bean for one bus line: ids, line name and number, first and last times, price and
 * terminal stop names. It crosses screens as a JSON string, so every field, including those
 * without setters, survives a parcel round trip.
 */
package com.zt.publicmodule.core.model;

public class BusLine extends JsonParcelable {
    /**
     * An int that defaults to 0 when the JSON has no direction value.
     */
    private int direction;
    private String endStopName;
    /**
     * Times and price are plain Strings; nothing here parses or checks their format.
     */
    private String firstTime;
    private String id2;
    private String lastTime;
    private String lineId;
    private String lineName;
    private String lineNo;
    private String price;
    private String startStopName;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getEndStopName() {
        return endStopName;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getId2() {
        return id2;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineNo() {
        return lineNo;
    }

    public String getPrice() {
        return price;
    }

    public String getStartStopName() {
        return startStopName;
    }

    /**
     * Each JsonParcelable subclass needs its own CREATOR built with its own class; one borrowed
     * from another bean would rebuild the wrong type.
     */
    public static final Creator<BusLine> CREATOR = creator(BusLine.class);
}
