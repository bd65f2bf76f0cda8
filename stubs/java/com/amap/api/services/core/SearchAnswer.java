// Stand-in only, no AMap class: how the stand-in searches answer. Like the real SDK they answer on
// the main looper, after the call returns, with code 1000 for success.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

public final class SearchAnswer {

    public static final int SUCCESS = 1000;

    private SearchAnswer() {
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Great-circle distance in metres. */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
