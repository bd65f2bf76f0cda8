// Stand-in for the AMap 2D map's projection (com.amap.api.maps2d.Projection): Web Mercator with
// 256-pixel tiles, the camera target at the centre of the map view.
package com.amap.api.maps2d;

import android.graphics.Point;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

public final class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double worldSize = 256 * Math.pow(2, camera.zoom);
        double x = (worldX(latLng) - worldX(camera.target)) * worldSize + map.view.getWidth() / 2.0;
        double y = (worldY(latLng) - worldY(camera.target)) * worldSize + map.view.getHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private static double worldX(LatLng latLng) {
        return (latLng.longitude + 180) / 360;
    }

    private static double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
