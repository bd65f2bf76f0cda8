package com.zt.publicmodule.core.model;

public class BusStop extends JsonParcelable {
    private double jingdu;
    private int order;
    private String stopId;
    private String stopName;
    private double weidu;

    public double getJingdu() {
        return jingdu;
    }

    public void setJingdu(double jingdu) {
        this.jingdu = jingdu;
    }

    public int getOrder() {
        return order;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public double getWeidu() {
        return weidu;
    }

    public void setWeidu(double weidu) {
        this.weidu = weidu;
    }

    public static final Creator<BusStop> CREATOR = creator(BusStop.class);
}
