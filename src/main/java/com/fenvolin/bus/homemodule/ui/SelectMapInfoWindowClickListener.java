/*
 * Tapping the info window returns the picked place with result code 1009 and closes the screen.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Intent;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

class SelectMapInfoWindowClickListener implements AMap.OnInfoWindowClickListener{

    final SelectMapPointActivity activity;
    SelectMapInfoWindowClickListener(SelectMapPointActivity activity){
        this.activity=activity;
    }
    @Override
    public void onInfoWindowClick(Marker marker) {
        Intent intent = new Intent();
        // The coordinates come from selectedPoint, not currentPoint, and the name comes from
        // activity.marker rather than from the marker argument.
        intent.putExtra("lat", activity.selectedPoint.getLatitude());
        intent.putExtra("lng", activity.selectedPoint.getLongitude());
        intent.putExtra("name", activity.marker.getTitle());
        activity.setResult(1009, intent);
        activity.finish();
    }
}
