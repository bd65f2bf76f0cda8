/*
 * Puts a start and an end marker for a planned bus route on a 2D map, removes them again, and
 * moves the camera to frame the two points. The static frame() also frames the station box for
 * BusLineOverlay in the same package.
 */
package com.fenvolin.bus.homemodule.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned bus route on the map: markers at its start and end, the camera over both.
 */
public class BusRouteOverlay {

    private final Context context;
    private final AMap map;
    private final BusPath path;
    private final LatLng start;
    private final LatLng end;
    /**
     * Holds the markers that addToMap adds, so that removeFromMap can hide their info windows
     * before it clears them.
     */
    private final List<Marker> markers = new ArrayList<>();

    public BusRouteOverlay(Context context, AMap map, BusPath path, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.map = map;
        this.path = path;
        this.start = new LatLng(start.getLatitude(), start.getLongitude());
        this.end = new LatLng(end.getLatitude(), end.getLongitude());
    }

    public void addToMap() {
        markers.add(map.addMarker(new MarkerOptions().position(start).title("起点")));
        markers.add(map.addMarker(new MarkerOptions().position(end).title("终点")));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        markers.clear();
        // clear() empties the whole map, so every other marker or overlay on it goes too, not only
        // this route's two markers.
        map.clear();
    }

    /** Centres the camera between start and end, zoomed by their distance. */
    public void zoomToSpan() {
        frame(map, start, end);
    }

    /** Centres the camera between two points, zoomed by their distance. */
    static void frame(AMap map, LatLng start, LatLng end) {
        LatLng centre = new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
        double span = Math.max(Math.abs(start.latitude - end.latitude), Math.abs(start.longitude - end.longitude));
        // Each halving of the span adds one zoom level. A 1-degree span gives 8 and 0.25 gives 10.
        // A 64-degree span gives 2, which is raised to 3. Equal start and end points (span 0) have
        // no logarithm, so they get 17.
        float zoom = span <= 0 ? 17 : (float) Math.max(3, Math.min(17, 8 - Math.log(span) / Math.log(2)));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, zoom));
    }
}
