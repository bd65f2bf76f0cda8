// Stand-in for the AMap 2D map's camera position (com.amap.api.maps2d.model.CameraPosition).
package com.amap.api.maps2d.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
