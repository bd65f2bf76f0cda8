// Stand-in for the AMap route planner (com.amap.api.services.route.RouteSearch). A bus route query
// asks the stand-in server (SearchAnswer), which plans over the city's lines: walk to a stop, ride
// a line (or two, with one change), walk on; a walk-only plan when no line serves the trip better,
// and none for points under 500 m apart (as the real planner, which then suggests walking).
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchAnswer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final LatLonPoint from = query.fromAndTo.from;
        final LatLonPoint to = query.fromAndTo.to;
        SearchAnswer.ask("busroute", new SearchAnswer.Reader() {
            @Override
            public void read(JsonObject answer) {
                List<BusPath> paths = new ArrayList<>();
                for (JsonElement e : SearchAnswer.list(answer, "paths")) {
                    paths.add(path(e.getAsJsonObject()));
                }
                if (listener != null) {
                    listener.onBusRouteSearched(answer == null ? null : new BusRouteResult(from, to, paths), SearchAnswer.code(answer));
                }
            }
        }, "flat", from.getLatitude(), "flng", from.getLongitude(), "tlat", to.getLatitude(), "tlng", to.getLongitude());
    }

    /** A plan of the server's answer: each step a walk (or none) and a ride (or none). */
    static BusPath path(JsonObject o) {
        List<BusStep> steps = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("steps")) {
            JsonObject step = e.getAsJsonObject();
            JsonObject walk = step.getAsJsonObject("walk");
            JsonObject line = step.getAsJsonObject("line");
            steps.add(new BusStep(walk == null ? null : new RouteBusWalkItem(Collections.singletonList(
                    new WalkStep(walk.get("distance").getAsFloat(), walk.get("instruction").getAsString()))),
                    line == null ? Collections.<RouteBusLineItem>emptyList() : Collections.singletonList(new RouteBusLineItem(
                            line.get("name").getAsString(), BusStationItem.of(line.getAsJsonObject("from")),
                            BusStationItem.of(line.getAsJsonObject("to")), line.get("pass").getAsInt()))));
        }
        return new BusPath(steps, o.get("distance").getAsFloat(), o.get("walkDistance").getAsFloat(),
                o.get("duration").getAsLong(), o.get("cost").getAsFloat());
    }
}
