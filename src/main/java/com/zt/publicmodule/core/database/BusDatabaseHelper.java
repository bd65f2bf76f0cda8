/*
 * Reads and writes name/value settings in table config and one local user row in table user
 * through a shared DatabaseHelper. A missing setting falls back to the default passed to
 * getConfig, and each typed getter converts the stored text.
 */
package com.zt.publicmodule.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.zt.publicmodule.core.model.User;
import com.zt.publicmodule.core.net.bean.LoginInfo;

/**
 * Settings and the local user kept in the database (tables config and user).
 */
public class BusDatabaseHelper {

    private final DatabaseHelper helper;

    public BusDatabaseHelper(DatabaseHelper helper) {
        this.helper = helper;
    }

    public BusDatabaseHelper(Context context) {
        this(DatabaseHelper.getInstance(context));
    }

    /**
     * Returns def only when no row has this name; a row whose value is null returns null.
     */
    private String getConfig(String name, String def) {
        Cursor cursor = helper.getReadableDatabase().rawQuery("select value from config where name=?", new String[]{name});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : def;
        } finally {
            cursor.close();
        }
    }

    private void saveConfig(String name, String value) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value", value);
        // replace() is SQLite INSERT OR REPLACE: a row that clashes on a unique key is deleted and
        // the new row inserted.
        helper.getWritableDatabase().replace("config", null, values);
    }

    public String getCityCode() {
        return getConfig("cityCode", "0792");
    }

    public String getCollectKey() {
        // Falls back to the city code, which falls back in turn to "0792", so an empty table gives
        // "0792" for both.
        return getConfig("collectKey", getCityCode());
    }

    /** Seconds between live bus refreshes. */
    public int getRefreshInterval() {
        // Integer.parseInt throws NumberFormatException when the stored text is not a whole
        // number; with no row the result is 10.
        return Integer.parseInt(getConfig("refreshInterval", "10"));
    }

    public void saveRefreshInterval(int seconds) {
        saveConfig("refreshInterval", String.valueOf(seconds));
    }

    public String queryKeyOne() {
        return getConfig("keyOne", "");
    }

    public String queryKeyTwo() {
        return getConfig("keyTwo", "");
    }

    /** The local user; phone "" when nobody has logged in. */
    public User getUser() {
        User user = new User();
        Cursor cursor = helper.getReadableDatabase().rawQuery("select phone from user limit 1", null);
        try {
            user.setPhone(cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "");
        } finally {
            cursor.close();
        }
        return user;
    }

    /** Stores the logged-in account and its phone as the local user. */
    public void saveAccount(LoginInfo.LoginAccountEntity account) {
        ContentValues values = new ContentValues();
        // The fixed _id of 1 sends every save to the same row; the whole account is stored next to
        // its phone as Gson JSON.
        values.put("_id", 1);
        values.put("phone", account.getLoginName() == null ? "" : account.getLoginName());
        values.put("account", new Gson().toJson(account));
        helper.getWritableDatabase().replace("user", null, values);
    }
}
