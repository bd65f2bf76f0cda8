/*
 * Builds a screen's ad catalogue from two queries: a catalogue row supplies the closeable value,
 * then the screen's ads fill the list.
 */
package com.zt.publicmodule.core.database;

import android.database.Cursor;

import com.zt.publicmodule.core.model.Ad;
import com.zt.publicmodule.core.model.AdCatelog;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads of a screen (tables adcatelog and ad).
 */
public class AdCatelogQuery {

    /** The catalogue of screen for the given Android version, or null when there is none. */
    public static AdCatelog queryCatelog(DatabaseHelper helper, String screen, String version) {
        // A row with version '' matches every version; only the first matching row is read, so
        // when several match, SQLite's row order decides which one.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select closeable from adcatelog where screen=? and (version=? or version='')", new String[]{screen, version});
        AdCatelog catelog;
        try {
            if (!cursor.moveToFirst()) {
                // With no catalogue the ad query is skipped, and the finally block still closes
                // the cursor.
                return null;
            }
            catelog = new AdCatelog();
            catelog.setCloseable(cursor.getString(0));
        } finally {
            cursor.close();
        }
        List<Ad> ads = new ArrayList<>();
        // Ads are selected by screen only, not by version, in _id order; with no rows the
        // catalogue gets an empty list, not null.
        cursor = helper.getReadableDatabase().rawQuery("select id, link from ad where screen=? order by _id", new String[]{screen});
        try {
            while (cursor.moveToNext()) {
                Ad ad = new Ad();
                ad.setId(cursor.getString(0));
                ad.setLink(cursor.getString(1));
                ads.add(ad);
            }
        } finally {
            cursor.close();
        }
        catelog.setAdlist(ads);
        return catelog;
    }
}
