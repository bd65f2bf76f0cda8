/*
 * Parcelable bus stop with name, id, order and coordinates, whose identity for equals and hashCode
 * is its stopId alone; order has no setter and comes only from JSON.
 */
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

    /** Stops are the same stop when their ids are (the stops map keeps each stop once). */
    @Override
    public boolean equals(Object o) {
        // Two stops with the same id but different names or coordinates are equal, and two stops
        // whose ids are both null are equal too; instanceof also lets a subclass instance equal a
        // BusStop.
        return o instanceof BusStop && java.util.Objects.equals(stopId, ((BusStop) o).stopId);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null stopId hashes to 0, as the null-equals-null case requires, so
        // stops with null ids share a hash bucket.
        return stopId == null ? 0 : stopId.hashCode();
    }

    public static final Creator<BusStop> CREATOR = creator(BusStop.class);
}
