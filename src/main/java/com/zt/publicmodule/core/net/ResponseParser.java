package com.zt.publicmodule.core.net;

import android.content.Context;

import com.google.gson.Gson;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.model.BusLive;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.model.Nearby;
import com.zt.publicmodule.core.util.ScreenUtil;
import com.zt.publicmodule.core.util.TraceLogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the bus API data. A line answer is an object {"line": {...}, "stops": [...], "buses":
 * [...]}; a live answer is that object or the bus array alone; nearby and favourite answers are
 * arrays. Field names are those of the model beans (BusLine, BusStop, BusLive, Nearby).
 */
public class ResponseParser {

    private static final Gson gson = new Gson();

    private static <T> ArrayList<T> list(JSONArray array, Class<T> type) throws JSONException {
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(gson.fromJson(array.getJSONObject(i).toString(), type));
        }
        return list;
    }

    /** As list, but a bad entry ends the list instead of throwing. */
    private static <T> ArrayList<T> listQuietly(JSONArray array, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        try {
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(gson.fromJson(array.getJSONObject(i).toString(), type));
            }
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Logs what a line answer holds. */
    public static void handleLineResult(NetResponseResult result, String lineId) {
        JSONObject data = result.getJsonObject();
        TraceLogUtil.log("ResponseParser", "line " + lineId + ": "
                + (data == null ? 0 : data.optJSONArray("stops") == null ? 0 : data.optJSONArray("stops").length()) + " stops");
    }

    /** The line of a line answer, or null. */
    public static BusLine parseLine(NetResponseResult result) {
        JSONObject data = result.getJsonObject();
        JSONObject line = data == null ? null : data.optJSONObject("line");
        return line == null ? null : gson.fromJson(line.toString(), BusLine.class);
    }

    /** The stops of a line answer in order (empty when there are none; a bad entry ends the list). */
    public static ArrayList<BusStop> parseStops(NetResponseResult result, Context context, DatabaseHelper helper,
                                                String id) {
        JSONObject data = result.getJsonObject();
        return listQuietly(data == null ? null : data.optJSONArray("stops"), BusStop.class);
    }

    /** The running buses of a line or live answer (empty when there are none; a bad entry ends the list). */
    public static ArrayList<BusLive> parseBusLives(NetResponseResult result, String tag) {
        JSONObject data = result.getJsonObject();
        return listQuietly(data != null ? data.optJSONArray("buses") : result.getJsonArray(), BusLive.class);
    }

    /**
     * Nearby lines at their stops. An entry without a distance gets the distance in metres from
     * the given position to its stop.
     */
    public static ArrayList<Nearby> parseNearby(JSONArray array, double longitude, double latitude) throws JSONException {
        ArrayList<Nearby> list = list(array, Nearby.class);
        for (int i = 0; i < list.size(); i++) {
            if (!array.getJSONObject(i).has("distance")) {
                Nearby nearby = list.get(i);
                nearby.setDistance((int) ScreenUtil.getDistance(longitude, latitude, nearby.getJingdu(), nearby.getWeidu()));
            }
        }
        return list;
    }

    /** Favourites as the server knows them: line, stop and buses' stop count. */
    public static ArrayList<BusLineCollected> parseCollectedLines(JSONArray array) throws JSONException {
        return list(array, BusLineCollected.class);
    }
}
