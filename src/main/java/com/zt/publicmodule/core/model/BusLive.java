package com.zt.publicmodule.core.model;

/**
 * Read-only Parcelable snapshot of one vehicle: car id, coordinates as jingdu and weidu, an order
 * value and an arrived value held as an int. With no setters, its values only come from JSON.
 */
public class BusLive extends JsonParcelable {
    private int arrived;
    private String carId;
    private double jingdu;
    private int order;
    private double weidu;

    public int getArrived() {
        return arrived;
    }

    public String getCarId() {
        return carId;
    }

    public double getJingdu() {
        return jingdu;
    }

    public int getOrder() {
        return order;
    }

    public double getWeidu() {
        return weidu;
    }

    public static final Creator<BusLive> CREATOR = creator(BusLive.class);
}
