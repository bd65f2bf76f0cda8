// Stand-in for the AMap route planner (com.amap.api.services.route.RouteSearch). It has no bus
// network: a bus route query answers from its two points alone, on the main looper like the real
// one. Points under 500 m apart get no bus plan (as the real planner, which then suggests walking);
// farther apart, one plan of a single walk along the straight line at 1.2 m/s, costing nothing.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchAnswer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {

        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class BusRouteQuery {

        final FromAndTo fromAndTo;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    /** Bus mode: fastest first. */
    public static final int BusDefault = 0;

    private static final float MIN_BUS_DISTANCE_M = 500f;
    private static final float WALK_SPEED_M_PER_S = 1.2f;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from;
        LatLonPoint to = query.fromAndTo.to;
        float distance = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
        List<BusPath> paths = new ArrayList<>();
        if (distance >= MIN_BUS_DISTANCE_M) {
            WalkStep walk = new WalkStep(distance, "步行" + Math.round(distance) + "米到达终点");
            BusStep step = new BusStep(new RouteBusWalkItem(Collections.singletonList(walk)),
                    Collections.<RouteBusLineItem>emptyList());
            long duration = Math.round(distance / WALK_SPEED_M_PER_S);
            paths.add(new BusPath(Collections.singletonList(step), distance, distance, duration, 0f));
        }
        final BusRouteResult result = new BusRouteResult(from, to, paths);
        SearchAnswer.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusRouteSearched(result, SearchAnswer.SUCCESS);
                }
            }
        });
    }
}
