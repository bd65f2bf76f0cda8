// Stand-in for the AMap 2D map's marker options (com.amap.api.maps2d.model.MarkerOptions). The
// stand-in map draws nothing: it keeps what a marker is asked about (its title), the rest is
// accepted for drawing.
package com.amap.api.maps2d.model;

public final class MarkerOptions {

    String title;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }
}
