// Stand-in for the AMap 2D map's location source (com.amap.api.maps2d.LocationSource): the map
// activates it when its location layer is enabled and hands it a listener for fixes.
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
