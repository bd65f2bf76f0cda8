/*
 * Animates the nearby-stop map camera to the coordinates held in Constant.ActivityStack at zoom
 * 50. The values are read when run executes, so the latest stored position is used.
 */
package com.fenvolin.bus.homemodule.ui;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.zt.publicmodule.core.Constant;

class MapCenterRunnable implements Runnable{

    final NearbyStopActivity activity;
    MapCenterRunnable(NearbyStopActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        LatLng target = new LatLng(Constant.ActivityStack.latitude,Constant.ActivityStack.longitude);
        activity.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target,50));
    }
}
