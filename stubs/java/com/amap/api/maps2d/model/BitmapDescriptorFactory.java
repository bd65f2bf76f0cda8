// Stand-in for the AMap 2D map's marker image factory (com.amap.api.maps2d.model.BitmapDescriptorFactory).
package com.amap.api.maps2d.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
