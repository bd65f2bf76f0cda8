// Stand-in for a marker on the AMap 2D map (com.amap.api.maps2d.model.Marker). The stand-in map
// draws nothing, so the placing and info-window calls change nothing on screen.
package com.amap.api.maps2d.model;

public final class Marker {

    private final String title;

    public Marker(MarkerOptions options) {
        title = options.title;
    }

    public String getTitle() {
        return title;
    }

    public void setPositionByPixels(int x, int y) {
    }

    public void setZIndex(float zIndex) {
    }

    public void showInfoWindow() {
    }

    public void hideInfoWindow() {
    }
}
