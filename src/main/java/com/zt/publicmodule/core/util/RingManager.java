/*
 * Lists the device's notification ringtones as title and URI pairs, and reads the default ringtone
 * URI of a given type.
 */
package com.zt.publicmodule.core.util;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;

import com.zt.publicmodule.core.model.RingEneity;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's notification ringtones, for the arrival reminder sound.
 */
public class RingManager {

    public static List<RingEneity> getRings(Context context) {
        List<RingEneity> rings = new ArrayList<>();
        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_NOTIFICATION);
        Cursor cursor = manager.getCursor();
        try {
            while (cursor != null && cursor.moveToNext()) {
                String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                // The URI is taken for the cursor's current row, so it matches the title read from
                // that same row; a null URI is stored as "".
                Uri uri = manager.getRingtoneUri(cursor.getPosition());
                rings.add(new RingEneity(title, uri == null ? "" : uri.toString()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rings;
    }

    /** The default ringtone of a RingtoneManager type (e.g. TYPE_ALARM), or "". */
    public static String getRingPath(Context context, int type) {
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, type);
        return uri == null ? "" : uri.toString();
    }
}
