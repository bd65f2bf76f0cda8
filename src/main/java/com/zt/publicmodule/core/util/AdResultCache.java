/*
 * Stores the server config, ad responses, banner lists and arrival-reminder settings as strings,
 * ints and booleans in one private preferences file, opened through the application context held
 * by Constant.AppContextHolder. Objects go in as Gson JSON and are parsed again on each read. An
 * empty string stands for nothing stored, so the object getters answer null for it and
 * isTakeBusEnabled answers false. Every write uses apply, which updates the in-memory preferences
 * at once and saves to disk later.
 */
package com.zt.publicmodule.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.drconfig.net.bean.response.DrawAbleResponse;
import com.zt.publicmodule.core.model.AdResult;
import com.zt.publicmodule.core.net.bean.GetAdResponse;
import com.zt.publicmodule.core.net.bean.JalrodexConfigResponse;

import java.util.List;

/**
 * Cache of what the config server sent (app config, ads, banner images) and of the reminder
 * settings, kept in shared preferences.
 */
public class AdResultCache {

    /**
     * Name of the preference file; the keys below are entries in it, so renaming any of them loses
     * what users already stored.
     */
    private static final String PREFS = "ad_result_cache";
    private static final String CONFIG_JSON = "config_json";
    private static final String AD_RESPONSE = "ad_response";
    private static final String AD_RESULT = "ad_result";
    private static final String BANNERS = "banners";
    private static final String EARLY_COUNT = "early_count";
    private static final String REMIND_STATIONS = "remind_stations";
    private static final String REMIND_RING = "remind_ring";
    private static final String RING_RECORD = "ring_record";
    private static final String NOTICE_READ_TIME = "notice_read_time";
    private static final String REAL_NAMED = "real_named";

    private static final Gson gson = new Gson();

    /**
     * Looked up on every call rather than kept in a field.
     */
    private static SharedPreferences prefs() {
        return Constant.AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Missing keys read as "", the same value the savers write for null, so callers test with
     * TextUtils.isEmpty.
     */
    private static String get(String key) {
        return prefs().getString(key, "");
    }

    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getConfigJson() {
        return get(CONFIG_JSON);
    }

    public static void saveConfigJson(String json) {
        put(CONFIG_JSON, json);
    }

    /** The take-bus tab shows when the config offers at least one riding card. */
    public static boolean isTakeBusEnabled() {
        String json = getConfigJson();
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        // The whole stored config is parsed on each call, and a malformed stored string makes Gson
        // throw rather than return false.
        JalrodexConfigResponse config = gson.fromJson(json, JalrodexConfigResponse.class);
        return config != null && config.getCardList() != null && !config.getCardList().isEmpty();
    }

    public static GetAdResponse getAdResponse() {
        String json = get(AD_RESPONSE);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, GetAdResponse.class);
    }

    public static void saveAdResponse(GetAdResponse response) {
        // Null is stored as "", which getAdResponse turns back into null.
        put(AD_RESPONSE, response == null ? "" : gson.toJson(response));
    }

    /** Nearby ads (location and normal groups). */
    public static AdResult getAdResult() {
        String json = get(AD_RESULT);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, AdResult.class);
    }

    /** Banner images of the line screen. */
    public static void save(List<DrawAbleResponse> banners) {
        put(BANNERS, banners == null ? "" : gson.toJson(banners));
    }

    public static int getEarlyCount() {
        return prefs().getInt(EARLY_COUNT, 0);
    }

    public static void saveEarlyCount(int count) {
        prefs().edit().putInt(EARLY_COUNT, count).apply();
    }

    public static int getRemindStations() {
        return prefs().getInt(REMIND_STATIONS, 0);
    }

    public static void saveRemindStation(int index) {
        prefs().edit().putInt(REMIND_STATIONS, index).apply();
    }

    /**
     * AlertUtil reads this value as "title,uri" and plays the part after the last comma, so a
     * title that contains a comma still works.
     */
    public static String getRemindRing() {
        return get(REMIND_RING);
    }

    public static void saveRemindRing(String ring) {
        put(REMIND_RING, ring);
    }

    /** "title,path" of the chosen ring. */
    public static String getRingSetting() {
        // This reads RING_RECORD, a different key from getRemindRing; saveRingRecord writes it.
        return get(RING_RECORD);
    }

    public static void saveRingRecord(String record) {
        put(RING_RECORD, record);
    }

    public static void setNoticeReadTime(Long time) {
        prefs().edit().putLong(NOTICE_READ_TIME, time).apply();
    }

    /** Coupons are available to a real-named user. */
    public static boolean isAvailable() {
        // Reads the flag that setRealNamed writes; it is false until first set.
        return prefs().getBoolean(REAL_NAMED, false);
    }

    public static void setRealNamed(boolean realNamed) {
        prefs().edit().putBoolean(REAL_NAMED, realNamed).apply();
    }
}
