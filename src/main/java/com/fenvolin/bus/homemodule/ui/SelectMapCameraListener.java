/*
 * Keeps the point picker in step with the camera: while the camera moves, the marker's info window
 * is hidden, and when it stops, the new centre is reverse geocoded.
 */
package com.fenvolin.bus.homemodule.ui;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;

class SelectMapCameraListener implements AMap.OnCameraChangeListener{

    final SelectMapPointActivity activity;
    SelectMapCameraListener(SelectMapPointActivity activity){
        this.activity=activity;
    }
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The null check covers the time before any marker has been set.
        if (activity.marker != null) {
            activity.marker.hideInfoWindow();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The new centre is taken before the reverse geocode reads it.
        activity.currentPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        activity.reverseGeocodeCurrent();
    }
}
