/*
 * Reads the status bar height from the system dimension resource, and computes distances between
 * map points.
 */
package com.zt.publicmodule.core.util;

import android.app.Activity;

/**
 * Screen helpers.
 */
public class ScreenUtil {

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the resource does not exist, so the height is 0.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Great-circle distance in metres between two points given as longitude, latitude. */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Haversine formula on a sphere of radius 6,371,000 m; one degree of latitude gives about
        // 111,195 m.
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
