package com.zt.publicmodule.core.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The data part of a bus API answer: a JSON object or a JSON array, kept with its text.
 */
public class NetResponseResult {

    private final String data;
    private final JSONObject jsonObject;
    private final JSONArray jsonArray;

    private NetResponseResult(String data, JSONObject jsonObject, JSONArray jsonArray) {
        this.data = data;
        this.jsonObject = jsonObject;
        this.jsonArray = jsonArray;
    }

    /** Parses the data text; anything but an object or an array throws. */
    public static NetResponseResult parse(String data) throws JSONException {
        Object value = new JSONTokener(data == null ? "" : data).nextValue();
        if (value instanceof JSONObject) {
            return new NetResponseResult(data, (JSONObject) value, null);
        }
        if (value instanceof JSONArray) {
            return new NetResponseResult(data, null, (JSONArray) value);
        }
        throw new JSONException("not an object or array: " + data);
    }

    public String getData() {
        return data;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }
}
