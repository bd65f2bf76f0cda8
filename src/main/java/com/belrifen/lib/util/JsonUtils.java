package com.belrifen.lib.util;

import com.google.gson.Gson;

/**
 * JSON helper of the riding service and the gateway requests.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
