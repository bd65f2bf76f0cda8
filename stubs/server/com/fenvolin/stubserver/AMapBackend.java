/*
 * Stand-in for the AMap search servers (prefix "/amap"), asked by the AMap services stand-in
 * (stubs/java/com/amap/api/services): place search, reverse geocode, bus line and bus route search,
 * all over the bus API's city (BusBackend, seed/city.json), whose named places are its stops.
 * Not part of the app.
 */
package com.fenvolin.stubserver;

import com.fenvolin.stubserver.BusBackend.Route;
import com.fenvolin.stubserver.BusBackend.Stop;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AMapBackend implements StubServer.Backend {

    /** Walking speed (m/s) and the farthest walk to or from a stop. */
    static final double WALK_SPEED = 1.2;
    static final double WALK_METRES = 1000;
    /** Points closer than this get no plan (the planner then suggests walking). */
    static final double MIN_TRIP_METRES = 500;

    final BusBackend city;

    AMapBackend(BusBackend city) {
        this.city = city;
    }

    @Override
    public String prefix() {
        return "/amap";
    }

    @Override
    public StubServer.Reply handle(StubServer.Request request) {
        Map<String, String> q = request.query;
        JsonObject reply = new JsonObject();
        switch (request.path) {
            case "poi":
                reply.add("pois", pois(q));
                break;
            case "regeo":
                reply.add("place", place(nearest(num(q, "lng"), num(q, "lat"))));
                break;
            case "busline":
                reply.add("lines", lines(q.getOrDefault("name", "")));
                break;
            case "busroute":
                reply.add("paths", paths(num(q, "flng"), num(q, "flat"), num(q, "tlng"), num(q, "tlat")));
                break;
            default:
                return StubServer.Reply.status(404, "no amap endpoint " + request.path);
        }
        return StubServer.Reply.json(reply.toString());
    }

    private static double num(Map<String, String> q, String key) {
        return Double.parseDouble(q.get(key));
    }

    /** The named place nearest to the point. */
    Stop nearest(double lng, double lat) {
        Stop best = null;
        for (Stop s : city.stops.values()) {
            if (best == null || BusBackend.metres(lng, lat, s.lng, s.lat) < BusBackend.metres(lng, lat, best.lng, best.lat)) {
                best = s;
            }
        }
        return best;
    }

    /** A place: id, name, position and, as the snippet, the lines through it. */
    JsonObject place(Stop s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("name", s.name);
        o.addProperty("lat", s.lat);
        o.addProperty("lng", s.lng);
        StringBuilder lines = new StringBuilder();
        for (JsonElement l : city.linesAt(s)) {
            lines.append(lines.length() > 0 ? ";" : "").append(l.getAsJsonObject().get("n").getAsString());
        }
        o.addProperty("snippet", lines.toString());
        return o;
    }

    /** Places whose name holds the keywords; with a bound only those inside it, nearest first; one page of them. */
    JsonArray pois(Map<String, String> q) {
        String key = q.getOrDefault("keywords", "").trim().toUpperCase();
        List<Stop> found = new ArrayList<>();
        for (Stop s : city.stops.values()) {
            if (s.name.toUpperCase().contains(key)) {
                found.add(s);
            }
        }
        if (q.containsKey("radius")) {
            double lng = num(q, "lng");
            double lat = num(q, "lat");
            found.removeIf(s -> BusBackend.metres(lng, lat, s.lng, s.lat) > num(q, "radius"));
            found.sort(Comparator.comparingDouble(s -> BusBackend.metres(lng, lat, s.lng, s.lat)));
        }
        int size = (int) num(q, "size");
        int from = Math.min(found.size(), (int) num(q, "page") * size);
        JsonArray out = new JsonArray();
        for (Stop s : found.subList(from, Math.min(found.size(), from + size))) {
            out.add(place(s));
        }
        return out;
    }

    /** The name AMap gives a line's direction: "1路(火车站--滨江路)". */
    static String name(Route r) {
        return r.name + "(" + r.stops.get(0).name + "--" + r.stops.get(r.stops.size() - 1).name + ")";
    }

    /** The line of that name (or number), one entry per direction, its stations in order. */
    JsonArray lines(String name) {
        JsonArray out = new JsonArray();
        for (Route r : city.routes.values()) {
            if (r.name.equals(name) || r.no.equals(name)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", name(r));
                JsonArray stations = new JsonArray();
                for (Stop s : r.stops) {
                    stations.add(place(s));
                }
                o.add("stations", stations);
                out.add(o);
            }
        }
        return out;
    }

    /** One ride: route r from its stop i to its stop j. */
    static final class Leg {
        final Route r;
        final int i;
        final int j;

        Leg(Route r, int i, int j) {
            this.r = r;
            this.i = i;
            this.j = j;
        }

        double metres() {
            double m = 0;
            for (int k = i; k < j; k++) {
                Stop a = r.stops.get(k);
                Stop b = r.stops.get(k + 1);
                m += BusBackend.metres(a.lng, a.lat, b.lng, b.lat);
            }
            return m;
        }
    }

    /**
     * Bus plans between two points: walk to a stop, ride, walk on. Per line, and per pair of lines
     * changing at a shared stop, the fastest ride between stops within WALK_METRES of the points;
     * a line only when faster than walking, a change only when faster than every single line;
     * fastest first. With none, one walk-only plan; under MIN_TRIP_METRES no plan at all.
     */
    JsonArray paths(double flng, double flat, double tlng, double tlat) {
        JsonArray out = new JsonArray();
        double walk = BusBackend.metres(flng, flat, tlng, tlat);
        if (walk < MIN_TRIP_METRES) {
            return out;
        }
        Map<String, Leg[]> best = new LinkedHashMap<>();
        for (Route r : city.routes.values()) {
            for (int i = 0; i < r.stops.size(); i++) {
                for (int j = i + 1; j < r.stops.size(); j++) {
                    keep(best, flng, flat, tlng, tlat, new Leg(r, i, j));
                }
            }
        }
        double fastest = best.values().stream().mapToDouble(p -> seconds(flng, flat, tlng, tlat, p)).reduce(walk / WALK_SPEED, Math::min);
        for (Route r : city.routes.values()) {
            for (Route r2 : city.routes.values()) {
                for (int i = 0; i < r.stops.size() && !r.no.equals(r2.no); i++) {
                    for (int k = i + 1; k < r.stops.size(); k++) {
                        int m = r2.stops.indexOf(r.stops.get(k));
                        for (int j = m + 1; m >= 0 && j < r2.stops.size(); j++) {
                            keep(best, flng, flat, tlng, tlat, new Leg(r, i, k), new Leg(r2, m, j));
                        }
                    }
                }
            }
        }
        // A line beats walking, a change beats every single line
        List<Leg[]> plans = new ArrayList<>(best.values());
        plans.removeIf(p -> seconds(flng, flat, tlng, tlat, p) >= (p.length > 1 ? fastest : walk / WALK_SPEED));
        plans.sort(Comparator.comparingDouble(p -> seconds(flng, flat, tlng, tlat, p)));
        for (Leg[] p : plans) {
            out.add(path(flng, flat, tlng, tlat, p));
        }
        if (plans.isEmpty()) {
            out.add(path(flng, flat, tlng, tlat));
        }
        return out;
    }

    /** Keeps the legs when their stops are within a walk of the points and they beat the kept plan on the same lines. */
    void keep(Map<String, Leg[]> best, double flng, double flat, double tlng, double tlat, Leg... legs) {
        Stop board = legs[0].r.stops.get(legs[0].i);
        Leg last = legs[legs.length - 1];
        Stop alight = last.r.stops.get(last.j);
        if (BusBackend.metres(flng, flat, board.lng, board.lat) > WALK_METRES
                || BusBackend.metres(alight.lng, alight.lat, tlng, tlat) > WALK_METRES) {
            return;
        }
        String key = legs[0].r.id + (legs.length > 1 ? "+" + last.r.id : "");
        Leg[] kept = best.get(key);
        if (kept == null || seconds(flng, flat, tlng, tlat, legs) < seconds(flng, flat, tlng, tlat, kept)) {
            best.put(key, legs);
        }
    }

    /** Walks at WALK_SPEED, rides at the line's minutes per stop. */
    static double seconds(double flng, double flat, double tlng, double tlat, Leg... legs) {
        Stop board = legs[0].r.stops.get(legs[0].i);
        Leg last = legs[legs.length - 1];
        Stop alight = last.r.stops.get(last.j);
        double s = (BusBackend.metres(flng, flat, board.lng, board.lat) + BusBackend.metres(alight.lng, alight.lat, tlng, tlat)) / WALK_SPEED;
        for (Leg leg : legs) {
            s += (leg.j - leg.i) * leg.r.minutesPerStop * 60;
        }
        return s;
    }

    /** A plan as the route search reads it: a step per ride (the walk to it, the line), then the walk on. */
    JsonObject path(double flng, double flat, double tlng, double tlat, Leg... legs) {
        JsonArray steps = new JsonArray();
        double lng = flng;
        double lat = flat;
        double distance = 0;
        double walked = 0;
        double cost = 0;
        for (Leg leg : legs) {
            Stop board = leg.r.stops.get(leg.i);
            Stop alight = leg.r.stops.get(leg.j);
            JsonObject step = walk(BusBackend.metres(lng, lat, board.lng, board.lat), board.name);
            JsonObject line = new JsonObject();
            line.addProperty("name", name(leg.r));
            line.add("from", place(board));
            line.add("to", place(alight));
            line.addProperty("pass", leg.j - leg.i - 1);
            step.add("line", line);
            steps.add(step);
            walked += BusBackend.metres(lng, lat, board.lng, board.lat);
            distance += BusBackend.metres(lng, lat, board.lng, board.lat) + leg.metres();
            cost += Double.parseDouble(leg.r.price);
            lng = alight.lng;
            lat = alight.lat;
        }
        double last = BusBackend.metres(lng, lat, tlng, tlat);
        if (legs.length == 0 || Math.round(last) > 0) {
            steps.add(walk(last, "终点"));
        }
        JsonObject o = new JsonObject();
        o.add("steps", steps);
        o.addProperty("distance", Math.round(distance + last));
        o.addProperty("walkDistance", Math.round(walked + last));
        o.addProperty("duration", Math.round(legs.length == 0 ? last / WALK_SPEED : seconds(flng, flat, tlng, tlat, legs)));
        o.addProperty("cost", cost);
        return o;
    }

    /** A step that starts with a walk to the place (none when already there). */
    private static JsonObject walk(double metres, String to) {
        JsonObject step = new JsonObject();
        if (Math.round(metres) > 0) {
            JsonObject walk = new JsonObject();
            walk.addProperty("distance", Math.round(metres));
            walk.addProperty("instruction", "步行" + Math.round(metres) + "米到达" + to);
            step.add("walk", walk);
        }
        return step;
    }
}
