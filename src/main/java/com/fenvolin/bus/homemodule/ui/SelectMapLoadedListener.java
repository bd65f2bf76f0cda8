/*
 * Once the map has loaded, this asks the activity to add its centre marker, passing null as the
 * argument.
 */
package com.fenvolin.bus.homemodule.ui;

import com.amap.api.maps2d.AMap;

class SelectMapLoadedListener implements AMap.OnMapLoadedListener{

    final SelectMapPointActivity activity;
    SelectMapLoadedListener(SelectMapPointActivity activity){
        this.activity=activity;
    }
    @Override
    public void onMapLoaded() {
        activity.addCenterMarker(null);
    }
}
