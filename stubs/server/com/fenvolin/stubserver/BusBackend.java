/*
 * Stand-in for the app's bus API server (prefix "/bus"): nearby stops, search, stops in an area,
 * favourites, station, line and live-bus detail. Every answer is computed from the city in
 * seed/city.json and the request; live buses come from the clock (departures every headway minutes
 * from the first to the last time, a fixed number of minutes per stop). Not part of the app.
 */
package com.fenvolin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BusBackend implements StubServer.Backend {

    /** Stops closer than this to the location sent are nearby. */
    static final double NEARBY_METRES = 1000;

    public static final class Stop {
        public final String id;
        public final String name;
        public final double lng;
        public final double lat;

        Stop(String id, String name, double lng, double lat) {
            this.id = id;
            this.name = name;
            this.lng = lng;
            this.lat = lat;
        }
    }

    /** One direction of a line: id "<city>-<no>-<dir>", the other direction's id in id2. */
    public static final class Route {
        public String id;
        public String id2;
        public String no;
        public String name;
        public int direction;
        public String first;
        public String last;
        public String price;
        public int headway;
        public int minutesPerStop;
        public final List<Stop> stops = new ArrayList<>();
    }

    /** A running bus: position p is 1-based and continuous (2.5 = halfway from stop 2 to stop 3). */
    static final class Bus {
        final String carId;
        final double p;

        Bus(String carId, double p) {
            this.carId = carId;
            this.p = p;
        }

        /** At a stop for the first 30% of each leg (arrived=1 at floor(p)), else heading to the next. */
        boolean atStop() {
            return p - Math.floor(p) < 0.3;
        }

        int order() {
            return atStop() ? (int) Math.floor(p) : (int) Math.floor(p) + 1;
        }
    }

    final String cityCode;
    final Map<String, Stop> stops = new LinkedHashMap<>();
    final Map<String, Route> routes = new LinkedHashMap<>();
    /** The time of day used for live buses; null = the clock in the city's zone. Tests may set it. */
    public volatile LocalTime now;

    public BusBackend() {
        this("/seed/city.json");
    }

    BusBackend(String seed) {
        JsonObject city;
        try (InputStream in = BusBackend.class.getResourceAsStream(seed)) {
            city = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed " + seed, e);
        }
        cityCode = city.get("cityCode").getAsString();
        for (JsonElement e : city.getAsJsonArray("stops")) {
            JsonObject s = e.getAsJsonObject();
            String id = cityCode + s.get("id").getAsString().substring(1);
            stops.put(id, new Stop(id, s.get("name").getAsString(), s.get("lng").getAsDouble(), s.get("lat").getAsDouble()));
        }
        for (JsonElement e : city.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            for (int dir = 0; dir < 2; dir++) {
                Route r = new Route();
                r.no = l.get("no").getAsString();
                r.id = cityCode + "-" + r.no + "-" + dir;
                r.id2 = cityCode + "-" + r.no + "-" + (1 - dir);
                r.name = l.get("name").getAsString();
                r.direction = dir;
                r.first = l.get("first").getAsString();
                r.last = l.get("last").getAsString();
                r.price = l.get("price").getAsString();
                r.headway = l.get("headway").getAsInt();
                r.minutesPerStop = l.get("minutesPerStop").getAsInt();
                for (JsonElement id : l.getAsJsonArray("stops")) {
                    r.stops.add(stops.get(cityCode + id.getAsString().substring(1)));
                }
                if (dir == 1) {
                    java.util.Collections.reverse(r.stops);
                }
                routes.put(r.id, r);
            }
        }
    }

    @Override
    public String prefix() {
        return "/bus";
    }

    @Override
    public StubServer.Reply handle(StubServer.Request request) {
        JsonObject body = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        JsonElement data;
        switch (request.path) {
            case "nearby":
                data = nearby(Double.parseDouble(str(body, "longitude")), Double.parseDouble(str(body, "latitude")),
                        body.has("favorites") && body.get("favorites").isJsonArray() ? body.getAsJsonArray("favorites") : new JsonArray());
                break;
            case "search":
                data = search(str(body, "input"));
                break;
            case "areas":
                data = areas(Double.parseDouble(str(body, "province")), Double.parseDouble(str(body, "city")),
                        Double.parseDouble(str(body, "zone")), Double.parseDouble(str(body, "belongTo")));
                break;
            case "favorites":
                data = favorites(body.has("favorites") && body.get("favorites").isJsonArray() ? body.getAsJsonArray("favorites") : new JsonArray());
                break;
            case "station":
                data = station(str(body, "stopId").trim());
                break;
            case "line":
                data = line(str(body, "lineId").trim());
                break;
            case "detail":
                data = detail(str(body, "lineId").trim());
                break;
            default:
                return StubServer.Reply.status(404, "no bus endpoint " + request.path);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", data != null);
        if (data == null) {
            reply.addProperty("message", "无数据");
        } else {
            reply.add("data", data);
        }
        return StubServer.Reply.json(reply.toString());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Metres between two points (haversine). */
    static double metres(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Nearby rows as the app's Nearby bean reads them: first the favourites sent, each stop once as
     * a type "4" row followed by a type "2" row per favourite line there (distance = arrival code);
     * then every stop within NEARBY_METRES, nearest first, as a type "1" row (distance in metres)
     * followed by a type "3" row per line through it (both directions: lineId0/1, nextStopName0/1,
     * arrival codes distance0/1).
     */
    JsonArray nearby(double lng, double lat, JsonArray favorites) {
        JsonArray out = new JsonArray();
        List<Stop> favStops = new ArrayList<>();
        for (JsonElement f : favorites) {
            Stop s = stops.get(str(f.getAsJsonObject(), "stopId"));
            if (s != null && !favStops.contains(s)) {
                favStops.add(s);
            }
        }
        for (Stop s : favStops) {
            out.add(row("4", s, (int) Math.round(metres(lng, lat, s.lng, s.lat))));
            for (JsonElement f : favorites) {
                Route r = routes.get(str(f.getAsJsonObject(), "lineId"));
                int k = r == null ? -1 : r.stops.indexOf(s);
                if (s.id.equals(str(f.getAsJsonObject(), "stopId")) && k >= 0 && k < r.stops.size() - 1) {
                    JsonObject o = row("2", s, arrival(r, k + 1));
                    o.addProperty("lineId", r.id);
                    o.addProperty("lineName", r.name);
                    o.addProperty("nextStopName", r.stops.get(k + 1).name);
                    out.add(o);
                }
            }
        }
        List<Stop> found = new ArrayList<>();
        for (Stop s : stops.values()) {
            if (metres(lng, lat, s.lng, s.lat) <= NEARBY_METRES) {
                found.add(s);
            }
        }
        found.sort(Comparator.comparingDouble(s -> metres(lng, lat, s.lng, s.lat)));
        for (Stop s : found) {
            out.add(row("1", s, (int) Math.round(metres(lng, lat, s.lng, s.lat))));
            for (JsonElement l : linesAt(s)) {
                JsonObject lo = l.getAsJsonObject();
                JsonObject o = row("3", s, (int) Math.round(metres(lng, lat, s.lng, s.lat)));
                o.addProperty("lineName", lo.get("n").getAsString());
                for (int d = 0; d < 2; d++) {
                    o.addProperty("lineId" + d, lo.get(d + "i").getAsString());
                    o.addProperty("nextStopName" + d, lo.get(d + "ns").getAsString());
                    o.addProperty("distance" + d, lo.get(d + "nb").getAsInt());
                }
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject row(String type, Stop s, int distance) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("stopId", s.id);
        o.addProperty("stopName", s.name);
        o.addProperty("jingdu", s.lng);
        o.addProperty("weidu", s.lat);
        o.addProperty("distance", distance);
        return o;
    }

    private static JsonObject stopJson(Stop s) {
        JsonObject o = new JsonObject();
        o.addProperty("i", s.id);
        o.addProperty("n", s.name);
        o.addProperty("j", s.lng);
        o.addProperty("w", s.lat);
        return o;
    }

    /**
     * The lines through a stop, one entry per line: "n" name, for each direction d (0 up, 1 down)
     * "di" the direction's line id, "dns" the next stop's name, "dnb" the arrival code of the
     * nearest bus (see arrival). A direction that ends here (or doesn't pass) has empty fields.
     */
    JsonArray linesAt(Stop s) {
        JsonArray out = new JsonArray();
        Map<String, JsonObject> byNo = new LinkedHashMap<>();
        for (Route r : routes.values()) {
            int k = r.stops.indexOf(s);
            if (k < 0) {
                continue;
            }
            JsonObject o = byNo.get(r.no);
            if (o == null) {
                o = new JsonObject();
                o.addProperty("n", r.name);
                for (int d = 0; d < 2; d++) {
                    o.addProperty(d + "i", "");
                    o.addProperty(d + "ns", "");
                    o.addProperty(d + "nb", -3);
                }
                byNo.put(r.no, o);
                out.add(o);
            }
            if (k < r.stops.size() - 1) {
                o.addProperty(r.direction + "i", r.id);
                o.addProperty(r.direction + "ns", r.stops.get(k + 1).name);
                o.addProperty(r.direction + "nb", arrival(r, k + 1));
            }
        }
        return out;
    }

    /**
     * Arrival code for stop `order` (1-based) of a route: 0 a bus is at the stop, -1 one is on the
     * last leg to it, N the nearest bus before it is N stops away, -2 no bus on the way yet.
     */
    int arrival(Route r, int order) {
        Bus nearest = null;
        for (Bus b : buses(r)) {
            if (b.p <= order && (nearest == null || b.p > nearest.p)) {
                nearest = b;
            }
        }
        if (nearest == null) {
            return -2;
        }
        if (nearest.atStop() && nearest.order() == order) {
            return 0;
        }
        if (!nearest.atStop() && nearest.order() == order) {
            return -1;
        }
        return order - nearest.order();
    }

    LocalTime time() {
        LocalTime t = now;
        return t != null ? t : LocalTime.now(ZoneId.of("Asia/Shanghai"));
    }

    /** Buses on the road now, from departures every headway minutes between first and last. */
    List<Bus> buses(Route r) {
        List<Bus> out = new ArrayList<>();
        double t = time().toSecondOfDay() / 60.0;
        int first = LocalTime.parse(r.first).toSecondOfDay() / 60;
        int last = LocalTime.parse(r.last).toSecondOfDay() / 60;
        int n = 0;
        for (int dep = first; dep <= last; dep += r.headway, n++) {
            double p = 1 + (t - dep) / r.minutesPerStop;
            if (p >= 1 && p <= r.stops.size()) {
                out.add(new Bus(r.id + "-" + n, p));
            }
        }
        return out;
    }

    /** The live buses of a route: order, arrived (1 at the stop, 0 heading to it), carId, position. */
    JsonArray lives(Route r) {
        JsonArray out = new JsonArray();
        for (Bus b : buses(r)) {
            int from = (int) Math.floor(b.p);
            Stop a = r.stops.get(from - 1);
            Stop z = r.stops.get(Math.min(from, r.stops.size() - 1));
            double f = b.p - from;
            JsonObject o = new JsonObject();
            o.addProperty("order", b.order());
            o.addProperty("arrived", b.atStop() ? 1 : 0);
            o.addProperty("carId", b.carId);
            o.addProperty("jingdu", a.lng + (z.lng - a.lng) * f);
            o.addProperty("weidu", a.lat + (z.lat - a.lat) * f);
            out.add(o);
        }
        return out;
    }

    /** Lines (one entry per direction) and stops whose name holds the input, case-insensitive. */
    JsonObject search(String input) {
        String q = input.trim().toUpperCase();
        JsonArray lines = new JsonArray();
        JsonArray found = new JsonArray();
        if (!q.isEmpty()) {
            for (Route r : routes.values()) {
                if (r.name.toUpperCase().contains(q)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", r.id);
                    o.addProperty("lineName", r.name);
                    o.addProperty("ss", r.stops.get(0).name);
                    o.addProperty("es", r.stops.get(r.stops.size() - 1).name);
                    o.addProperty("dt", String.valueOf(r.direction));
                    lines.add(o);
                }
            }
            for (Stop s : stops.values()) {
                if (s.name.toUpperCase().contains(q)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s.id);
                    o.addProperty("sn", s.name);
                    o.addProperty("ln", String.valueOf(s.lng));
                    o.addProperty("la", String.valueOf(s.lat));
                    found.add(o);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("lines", lines);
        result.add("stops", found);
        JsonObject data = new JsonObject();
        data.add("data", result);
        return data;
    }

    /** Stops inside the box west lng, north lat, east lng, south lat. */
    JsonArray areas(double west, double north, double east, double south) {
        JsonArray out = new JsonArray();
        for (Stop s : stops.values()) {
            if (s.lng >= west && s.lng <= east && s.lat >= south && s.lat <= north) {
                out.add(stopJson(s));
            }
        }
        return out;
    }

    /** The arrival code (as stopNum) of each favourite line at its stop. */
    JsonArray favorites(JsonArray favorites) {
        JsonArray out = new JsonArray();
        for (JsonElement e : favorites) {
            JsonObject f = e.getAsJsonObject();
            Route r = routes.get(str(f, "lineId"));
            Stop s = stops.get(str(f, "stopId"));
            JsonObject o = new JsonObject();
            o.addProperty("lineId", str(f, "lineId"));
            o.addProperty("stopId", str(f, "stopId"));
            o.addProperty("stopNum", String.valueOf(r == null || s == null || !r.stops.contains(s) ? -3 : arrival(r, r.stops.indexOf(s) + 1)));
            out.add(o);
        }
        return out;
    }

    JsonObject station(String stopId) {
        Stop s = stops.get(stopId);
        if (s == null) {
            return null;
        }
        JsonObject o = stopJson(s);
        o.add("l", linesAt(s));
        return o;
    }

    /** A route with its stops (order 1..n) and live buses. */
    JsonObject line(String lineId) {
        Route r = routes.get(lineId);
        if (r == null) {
            return null;
        }
        JsonObject line = new JsonObject();
        line.addProperty("lineId", r.id);
        line.addProperty("id2", r.id2);
        line.addProperty("lineName", r.name);
        line.addProperty("lineNo", r.no);
        line.addProperty("direction", r.direction);
        line.addProperty("startStopName", r.stops.get(0).name);
        line.addProperty("endStopName", r.stops.get(r.stops.size() - 1).name);
        line.addProperty("firstTime", r.first);
        line.addProperty("lastTime", r.last);
        line.addProperty("price", r.price);
        JsonArray list = new JsonArray();
        for (int i = 0; i < r.stops.size(); i++) {
            Stop s = r.stops.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("stopId", s.id);
            o.addProperty("stopName", s.name);
            o.addProperty("jingdu", s.lng);
            o.addProperty("weidu", s.lat);
            o.addProperty("order", i + 1);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("line", line);
        data.add("stops", list);
        data.add("buses", lives(r));
        return data;
    }

    JsonArray detail(String lineId) {
        Route r = routes.get(lineId);
        return r == null ? null : lives(r);
    }
}
