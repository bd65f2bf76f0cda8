/*
 * Converts objects to and from JSON with one shared Gson instance. Only when the target type is
 * fastjson's JSONObject does parsing go through fastjson instead. The Class overload and
 * fromJsonType both funnel into the Type overload, so that check covers every read.
 */
package com.jalrodex.TQR.accountcodelib.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON with Gson (fastjson for its own JSONObject).
 */
public class JsonUtil2 {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Type type) {
        if (type == JSONObject.class) {
            return (T) JSON.parseObject(json);
        }
        return GSON.fromJson(json, type);
    }

    public static Object fromJsonType(String json, Type type) {
        return fromJson(json, type);
    }
}
