// Stand-in for the AMap 2D map's controls (com.amap.api.maps2d.UiSettings). The stand-in map shows
// no controls, so the settings are accepted as they are.
package com.amap.api.maps2d;

public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
