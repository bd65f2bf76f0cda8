package com.belrifen.lib.util;

import com.google.gson.Gson;

/**
 * JSON reader of the gateway replies.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
