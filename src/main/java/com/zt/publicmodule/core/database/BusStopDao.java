/*
 * Looks up a stop by id only within the city fixed at construction, so the same id in another city
 * is not found.
 */
package com.zt.publicmodule.core.database;

import android.database.Cursor;

import com.zt.publicmodule.core.model.BusStop;

/**
 * The bundled stops of one city (table stop).
 */
public class BusStopDao {

    private final String cityCode;

    public BusStopDao(String cityCode) {
        this.cityCode = cityCode;
    }

    /** The stop with this id, or null. */
    public BusStop findStop(DatabaseHelper helper, String id) {
        // Only the first matching row is read; null is returned when nothing matches, and the
        // finally block closes the cursor on both paths.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id, name, jingdu, weidu from stop where id=? and cityCode=?", new String[]{id, cityCode});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            BusStop stop = new BusStop();
            stop.setStopId(cursor.getString(0));
            stop.setStopName(cursor.getString(1));
            stop.setJingdu(cursor.getDouble(2));
            stop.setWeidu(cursor.getDouble(3));
            return stop;
        } finally {
            cursor.close();
        }
    }
}
