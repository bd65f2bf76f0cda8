package com.jalrodex.TQR.ridingcodelib.util;

import com.google.gson.Gson;

/**
 * Reply beans from JSON with Gson.
 */
public class JsonParser {

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
