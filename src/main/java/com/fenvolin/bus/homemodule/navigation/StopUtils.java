/*
 * Static helpers for stops. One picks the closest stop to a location within 500 metres. One builds
 * a list of absolute index gaps. One starts a line detail request by showing a loading dialog and
 * handing it to a LineDetailCallback, which later dismisses it.
 */
package com.fenvolin.bus.homemodule.navigation;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.fenvolin.bus.homemodule.core.net.BusApi;
import com.zt.publicmodule.core.util.DateTimeUtils;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class StopUtils {

    /**
     * Returns null for a null list, an empty list, or when no usable stop lies within 500 m; for
     * example, stops at 300 m, 120 m and 700 m give the 120 m stop.
     */
    public static BusStop findNearestStop(AMapLocation location, List<BusStop> stops) {
        if (stops == null
                ) {
            return null;
        }

        double distance, lastDistance = 0;
        BusStop lastStop = null;
        LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());

        for (BusStop stop : stops) {

            // Any stop whose latitude plus longitude is zero, such as one at 0,0, is skipped and
            // never chosen.
            if ((stop.getWeidu() + stop.getJingdu()) == 0) {
                continue;
            }
            // AMapUtils.calculateLineDistance gives the straight distance in metres between the
            // two points.
            distance = AMapUtils.calculateLineDistance(latlng, new LatLng(stop.getWeidu(), stop.getJingdu()));
            if (distance <= 500) {
                // A null lastStop means no candidate has been chosen yet.
                if (lastStop == null || distance < lastDistance) {
                    lastStop = stop;
                    lastDistance = distance;
                }
            }
        }
        return lastStop;
    }

    /**
     * For each i from 1 to start, adds the absolute gap between stop and i; for example, start 3
     * and stop 2 give [1, 0, 1], and start 0 or less gives an empty list.
     */
    public static List<Integer> distancesFrom(int start, int stop) {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 1; i <= start; i++) {
            int gap = stop - i;
            list.add(gap < 0 ? -gap : gap);
        }
        return list;
    }

    public static void showLineDetail(Context context, String lineId, String stopName, double jingdu, double weidu, DatabaseHelper databaseHelper) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The current timestamp as a string becomes the callback's lineId.
        String idIncrease = DateTimeUtils.getTimestamp() + "";

        // The context is passed twice, once for the base callback and once for the callback's own
        // use, and lineId fills the callback's stopId slot.
        LineDetailCallback lineDetailCallback = new LineDetailCallback(context, true, idIncrease, context, databaseHelper, lineId,
                loadingDialog, stopName);

        // The dialog shown above is closed only by the callback, on each of its reply paths.
        BusApi.getInstance().requestLine(lineId, lineDetailCallback);
    }
}
