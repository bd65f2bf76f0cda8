package com.zt.publicmodule.core.util;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Turns a JSON string, a map or a bean into an org.json JSONObject; text that is not a JSON object
 * throws JSONException, which every caller catches.
 */
public class JsonConverter {

    public static Object toJson(Object value) throws JSONException {
        if (value instanceof String) {
            return new JSONObject((String) value);
        }
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value);
        }
        return new JSONObject(new Gson().toJson(value));
    }
}
