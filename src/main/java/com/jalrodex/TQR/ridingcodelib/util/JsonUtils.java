package com.jalrodex.TQR.ridingcodelib.util;

import com.google.gson.Gson;

/**
 * JSON with Gson; text that does not parse gives null.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
