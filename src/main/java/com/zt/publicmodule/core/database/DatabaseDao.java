/*
 * Wraps three tables in static methods that take a DatabaseHelper, except getPoiHistory, which
 * takes a Context. Collected stops are read through queryCollectedRows and readCollected and
 * written through collectedValues. A row is soft-deleted through isDeleted and marked for server
 * sync through upload. Most readers keep only isDeleted=0 rows and list the most recently queried
 * first. Writes to collected stops match on lineId, stopId and cityCode. The history tables are
 * updated first and inserted into only when no row matches, so a repeat raises queryTimes instead
 * of adding a row.
 */
package com.zt.publicmodule.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zt.publicmodule.core.model.BusEntity;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.model.PoiInfo;
import com.zt.publicmodule.core.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Local lists of the home screens: collected stops of lines with their arrival reminders (table
 * collected), the line/stop search history (searchhistory) and the place search history
 * (poihistory). Route plan history is TransferHistoryDao's.
 */
public class DatabaseDao {

    // ---- collected lines ----

    private static final String LIVE = "isDeleted=0";

    /**
     * The where text is joined into the SQL while values are bound through args, so where must be
     * fixed text and any caller data goes in args. The order puts the most recently queried rows
     * first.
     */
    private static List<BusLineCollected> queryCollectedRows(DatabaseHelper helper, String where, String[] args) {
        List<BusLineCollected> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery("select * from collected where " + where
                + " order by lastQueryTime desc", args);
        try {
            while (cursor.moveToNext()) {
                list.add(readCollected(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static BusLineCollected readCollected(Cursor c) {
        // Reads columns by name, which depends on the select * in queryCollectedRows.
        BusLineCollected b = new BusLineCollected();
        b.setLineId(c.getString(c.getColumnIndex("lineId")));
        b.setStopId(c.getString(c.getColumnIndex("stopId")));
        b.setCurrentStopName(c.getString(c.getColumnIndex("currentStopName")));
        b.setEndStopName(c.getString(c.getColumnIndex("endStopName")));
        // "-4" (loading) until the server sends the count; the favourite lists compare it
        b.setStopNum(c.isNull(c.getColumnIndex("stopNum")) ? "-4" : c.getString(c.getColumnIndex("stopNum")));
        b.setCityCode(c.getString(c.getColumnIndex("cityCode")));
        b.setPhone(c.getString(c.getColumnIndex("phone")));
        b.setJingdu(c.getDouble(c.getColumnIndex("jingdu")));
        b.setWeidu(c.getDouble(c.getColumnIndex("weidu")));
        b.setDirection(c.getInt(c.getColumnIndex("direction")));
        b.setOrder(c.getInt(c.getColumnIndex("busOrder")));
        // openService is stored as 1/0, and any value other than 1 reads as false.
        b.setOpenService(c.getInt(c.getColumnIndex("openService")) == 1);
        b.setEarilierStop(c.getInt(c.getColumnIndex("earilierStop")));
        b.setSoundName(c.getString(c.getColumnIndex("soundName")));
        b.setSoundPath(c.getString(c.getColumnIndex("soundPath")));
        b.setVibrationCounts(c.getInt(c.getColumnIndex("vibrationCounts")));
        b.setIsDeleted(c.getInt(c.getColumnIndex("isDeleted")));
        b.setUpload(c.getInt(c.getColumnIndex("upload")));
        b.setQueryTimes(c.getInt(c.getColumnIndex("queryTimes")));
        b.setLastQueryTime(c.getString(c.getColumnIndex("lastQueryTime")));
        return b;
    }

    private static ContentValues collectedValues(BusLineCollected b) {
        ContentValues v = new ContentValues();
        v.put("lineId", b.getLineId());
        v.put("stopId", b.getStopId());
        v.put("currentStopName", b.getCurrentStopName());
        v.put("endStopName", b.getEndStopName());
        v.put("stopNum", b.getStopNum());
        v.put("cityCode", b.getCityCode());
        v.put("phone", b.getPhone());
        v.put("jingdu", b.getJingdu());
        v.put("weidu", b.getWeidu());
        v.put("direction", b.getDirection());
        // The order field is stored in column busOrder.
        v.put("busOrder", b.getOrder());
        v.put("openService", b.isOpenService() ? 1 : 0);
        v.put("earilierStop", b.getEarilierStop());
        v.put("soundName", b.getSoundName());
        v.put("soundPath", b.getSoundPath());
        v.put("vibrationCounts", b.getVibrationCounts());
        v.put("isDeleted", b.getIsDeleted());
        v.put("upload", b.getUpload());
        v.put("queryTimes", b.getQueryTimes());
        v.put("lastQueryTime", b.getLastQueryTime());
        return v;
    }

    /** All collected stops. */
    public static List<BusLineCollected> getCollectedLines(DatabaseHelper helper) {
        // Not limited to one city.
        return queryCollectedRows(helper, LIVE, null);
    }

    /** The collected stops of a city. */
    public static List<BusLineCollected> getCollectedLines(DatabaseHelper helper, String cityCode) {
        return queryCollectedRows(helper, LIVE + " and cityCode=?", new String[]{cityCode});
    }

    /** The collected stop of a line by stop id, or null. */
    public static BusLineCollected queryCollected(DatabaseHelper helper, String lineId, String stopId, String cityCode) {
        List<BusLineCollected> list = queryCollectedRows(helper, LIVE + " and lineId=? and stopId=? and cityCode=?",
                new String[]{lineId, stopId, cityCode});
        // When several rows match, the one queried most recently is returned.
        return list.isEmpty() ? null : list.get(0);
    }

    /** The collected stop of a line by stop name, or null. */
    public static BusLineCollected getCollected(DatabaseHelper helper, String lineId, String stopName, String cityCode) {
        List<BusLineCollected> list = queryCollectedRows(helper, LIVE + " and lineId=? and currentStopName=? and cityCode=?",
                new String[]{lineId, stopName, cityCode});
        return list.isEmpty() ? null : list.get(0);
    }

    public static boolean isCollected(DatabaseHelper helper, String lineId, String stopName, String cityCode, String phone) {
        // The phone column holds the line name the lists show (see toggleCollect), so rows are not
        // told apart by the user's phone.
        return !queryCollectedRows(helper, LIVE + " and lineId=? and currentStopName=? and cityCode=?",
                new String[]{lineId, stopName, cityCode}).isEmpty();
    }

    /** Whether the collected stop has its arrival reminder on. */
    public static boolean isRemindOpen(DatabaseHelper helper, String lineId, String stopName, String cityCode, String phone) {
        return !queryCollectedRows(helper, LIVE + " and openService=1 and lineId=? and currentStopName=? and cityCode=?",
                new String[]{lineId, stopName, cityCode}).isEmpty();
    }

    /** Number of reminders that are on. */
    public static int countOpenReminds(DatabaseHelper helper) {
        // Counts by loading every matching row, e.g. three reminders that are on give 3.
        return queryCollectedRows(helper, LIVE + " and openService=1", null).size();
    }

    /** Inserts the collected stop, or replaces the one of the same line, stop and city. */
    public static void saveCollected(DatabaseHelper helper, BusLineCollected collected) {
        // Updating first and inserting only when no row changed keeps one row per line, stop and
        // city. The update also matches a soft-deleted row, which then takes the new isDeleted
        // value instead of getting a twin.
        if (updateCollected(helper, collected) == 0) {
            helper.getWritableDatabase().insert("collected", null, collectedValues(collected));
        }
    }

    /** Updates the stored row of the same line, stop and city; returns the rows changed. */
    public static int updateCollected(DatabaseHelper helper, BusLineCollected collected) {
        // Has no isDeleted filter, unlike the readers.
        return helper.getWritableDatabase().update("collected", collectedValues(collected),
                "lineId=? and stopId=? and cityCode=?",
                new String[]{collected.getLineId(), collected.getStopId(), collected.getCityCode()});
    }

    public static void deleteCollected(DatabaseHelper helper, BusLineCollected collected) {
        // Removes the row outright, unlike the isDeleted flag that getHistoryCollected reads.
        helper.getWritableDatabase().delete("collected", "lineId=? and stopId=? and cityCode=?",
                new String[]{collected.getLineId(), collected.getStopId(), collected.getCityCode()});
    }

    /** Collected stops not yet sent to the server. */
    public static List<BusLineCollected> getUploadCollected(DatabaseHelper helper, String cityCode) {
        // Live rows with upload 0; removed rows show up only in getCollectedToUpdate.
        return queryCollectedRows(helper, LIVE + " and upload=0 and cityCode=?", new String[]{cityCode});
    }

    /** Collected stops removed on this device. */
    public static List<BusLineCollected> getHistoryCollected(DatabaseHelper helper, String cityCode) {
        return queryCollectedRows(helper, "isDeleted=1 and cityCode=?", new String[]{cityCode});
    }

    /** Rows still marked not sent (removed ones included). */
    public static List<BusLineCollected> getCollectedToUpdate(DatabaseHelper helper, String cityCode) {
        return queryCollectedRows(helper, "upload=0 and cityCode=?", new String[]{cityCode});
    }

    /** Marks the rows as sent. */
    public static void updateCollectedList(DatabaseHelper helper, List<BusLineCollected> list) {
        for (BusLineCollected collected : list) {
            // Sets upload on the caller's objects as well as on the rows, so the list shows the
            // sent state after the call.
            collected.setUpload(1);
            updateCollected(helper, collected);
        }
    }

    /** Counts one more look at a collected stop. */
    public static void updateQueryTimes(DatabaseHelper helper, String lineId, String stopName, String cityCode) {
        // Matches by stop name and has no isDeleted filter, so a removed row with the same names
        // is counted too. The time is the current date and time joined by a space.
        helper.getWritableDatabase().execSQL("update collected set queryTimes=queryTimes+1, lastQueryTime=?"
                        + " where lineId=? and currentStopName=? and cityCode=?",
                new Object[]{DateTimeUtils.getCurrentDate() + " " + DateTimeUtils.getCurrentTime(), lineId, stopName, cityCode});
    }

    /**
     * Collects the stop of the line, or removes it. Returns 1 when collected, 2 when refused
     * because its reminder is on, 3 when removed.
     */
    public static int toggleCollect(Context context, DatabaseHelper helper, String cityCode,
                                    com.zt.publicmodule.core.model.BusLine line, BusStop stop) {
        // Looked up by stop id, while isCollected and isRemindOpen match by stop name.
        BusLineCollected current = queryCollected(helper, line.getLineId(), stop.getStopId(), cityCode);
        if (current == null) {
            BusLineCollected collected = new BusLineCollected();
            // Copies only line and stop fields; openService and the other reminder fields are not
            // set here.
            collected.setLineId(line.getLineId());
            collected.setBusLine(line);
            collected.setEndStopName(line.getEndStopName());
            collected.setDirection(line.getDirection());
            collected.setStopId(stop.getStopId());
            collected.setCurrentStopName(stop.getStopName());
            collected.setJingdu(stop.getJingdu());
            collected.setWeidu(stop.getWeidu());
            collected.setOrder(stop.getOrder());
            collected.setCityCode(cityCode);
            // The line name, as the detail screen's reminder saves it; the favourite lists show it
            collected.setPhone(line.getLineName());
            collected.setLastQueryTime(DateTimeUtils.getCurrentDate() + " " + DateTimeUtils.getCurrentTime());
            saveCollected(helper, collected);
            return 1;
        }
        // A stored row with openService true returns 2 and stays in place; when it is false, the
        // row is deleted and 3 is returned.
        if (current.isOpenService()) {
            return 2;
        }
        deleteCollected(helper, current);
        return 3;
    }

    // ---- line/stop search history ----

    public static List<BusEntity> query(DatabaseHelper helper, String cityCode) {
        List<BusEntity> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().rawQuery(
                "select * from searchhistory where cityCode=? order by lastQueryTime desc", new String[]{cityCode});
        try {
            while (c.moveToNext()) {
                BusEntity e = new BusEntity();
                e.setId(c.getString(c.getColumnIndex("id")));
                e.setName(c.getString(c.getColumnIndex("name")));
                e.setLineName(c.getString(c.getColumnIndex("lineName")));
                e.setStartName(c.getString(c.getColumnIndex("startName")));
                e.setEndName(c.getString(c.getColumnIndex("endName")));
                e.setDirection(c.getString(c.getColumnIndex("direction")));
                e.setCityCode(c.getString(c.getColumnIndex("cityCode")));
                // type is stored as 1/0 and read back as a boolean, with 1 meaning true.
                e.setType(c.getInt(c.getColumnIndex("type")) == 1);
                e.setQueryTimes(c.getInt(c.getColumnIndex("queryTimes")));
                list.add(e);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Adds a searched line or stop; a repeat counts one more search and moves to the top. */
    public static void insert(DatabaseHelper helper, String cityCode, BusEntity entity) {
        String now = DateTimeUtils.getCurrentDate() + " " + DateTimeUtils.getCurrentTime();
        // Binds type as "1" or "0", the same value the insert below stores as 1 or 0.
        String[] key = {entity.getId(), entity.type() ? "1" : "0", cityCode};
        // execSQL does not report how many rows changed, so the count below checks whether a
        // matching row exists at all.
        helper.getWritableDatabase().execSQL("update searchhistory set queryTimes=queryTimes+1, lastQueryTime=?"
                + " where id=? and type=? and cityCode=?", new Object[]{now, key[0], key[1], key[2]});
        Cursor c = helper.getReadableDatabase().rawQuery(
                "select count(*) from searchhistory where id=? and type=? and cityCode=?", key);
        try {
            // A matching row already got its extra count and new time, so nothing is inserted.
            if (c.moveToFirst() && c.getInt(0) > 0) {
                return;
            }
        } finally {
            c.close();
        }
        ContentValues v = new ContentValues();
        v.put("id", entity.getId());
        v.put("name", entity.getName());
        v.put("lineName", entity.getLineName());
        v.put("startName", entity.getStartName());
        v.put("endName", entity.getEndName());
        v.put("direction", entity.getDirection());
        v.put("cityCode", cityCode);
        v.put("type", entity.type() ? 1 : 0);
        // A new row starts from the entity's own queryTimes, not from a fixed 1.
        v.put("queryTimes", entity.getQueryTimes());
        v.put("lastQueryTime", now);
        helper.getWritableDatabase().insert("searchhistory", null, v);
    }

    /** Returns false when there was nothing to clear. */
    public static boolean clearSearchHistory(DatabaseHelper helper) {
        // A null where clause deletes every row in every city and returns how many were deleted.
        return helper.getWritableDatabase().delete("searchhistory", null, null) > 0;
    }

    // ---- place search history ----

    public static List<PoiInfo> getPoiHistory(Context context) {
        List<PoiInfo> list = new ArrayList<>();
        // Gets the shared helper from the Context itself, unlike the other methods.
        Cursor c = DatabaseHelper.getInstance(context).getReadableDatabase().rawQuery(
                "select * from poihistory order by lastQueryTime desc", null);
        try {
            while (c.moveToNext()) {
                PoiInfo p = new PoiInfo();
                p.setName(c.getString(c.getColumnIndex("name")));
                p.setAddress(c.getString(c.getColumnIndex("address")));
                p.setLat(c.getDouble(c.getColumnIndex("lat")));
                p.setLng(c.getDouble(c.getColumnIndex("lng")));
                p.setQueryTimes(c.getInt(c.getColumnIndex("queryTimes")));
                p.setLastQueryTime(c.getString(c.getColumnIndex("lastQueryTime")));
                list.add(p);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Adds a chosen place; a repeat (same name and address) counts one more search. */
    public static void insertPoi(DatabaseHelper helper, PoiInfo poi) {
        ContentValues v = new ContentValues();
        v.put("lat", poi.getLat());
        v.put("lng", poi.getLng());
        // The time comes from the poi as given, not from the clock as it does in insert.
        v.put("lastQueryTime", poi.getLastQueryTime());
        int updated = helper.getWritableDatabase().update("poihistory", v, "name=? and address=?",
                new String[]{poi.getName(), poi.getAddress()});
        // The first update refreshes position and time, then this one raises queryTimes, so a
        // repeat takes two statements.
        if (updated > 0) {
            helper.getWritableDatabase().execSQL("update poihistory set queryTimes=queryTimes+1 where name=? and address=?",
                    new Object[]{poi.getName(), poi.getAddress()});
            return;
        }
        v.put("name", poi.getName());
        v.put("address", poi.getAddress());
        v.put("queryTimes", poi.getQueryTimes());
        // A new place keeps the poi's own queryTimes and lastQueryTime.
        helper.getWritableDatabase().insert("poihistory", null, v);
    }

    /** Clears the place history; false when it was empty. */
    public static boolean deleteAll(DatabaseHelper helper) {
        // Same as clearSearchHistory, but for the place table.
        return helper.getWritableDatabase().delete("poihistory", null, null) > 0;
    }
}
