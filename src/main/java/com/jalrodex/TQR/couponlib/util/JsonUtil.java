package com.jalrodex.TQR.couponlib.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String object2Json(Object object) {
        return GSON.toJson(object);
    }

    /** Parses json into the given type (a Class or a TypeToken's type). */
    public static <T> T json2Collection(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
