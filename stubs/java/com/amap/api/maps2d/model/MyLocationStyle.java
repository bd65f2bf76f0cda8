// Stand-in for the AMap 2D map's location-dot style (com.amap.api.maps2d.model.MyLocationStyle).
// The stand-in map draws no dot, so the style is accepted as it is.
package com.amap.api.maps2d.model;

public class MyLocationStyle {

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }
}
