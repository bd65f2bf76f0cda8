// Stand-in for the AMap 2D map's marker image (com.amap.api.maps2d.model.BitmapDescriptor).
// The stand-in map draws nothing, so the image is not kept.
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
