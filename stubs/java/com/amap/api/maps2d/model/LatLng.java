package com.amap.api.maps2d.model;

/**
 * Stand-in for the AMap 2D SDK's LatLng (the SDK is not served by any registry): a point in
 * degrees, latitude first.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
