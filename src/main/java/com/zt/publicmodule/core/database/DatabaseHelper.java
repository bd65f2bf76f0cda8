package com.zt.publicmodule.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's local database, bus.db3. It ships as the raw resource "bus" (made from
 * src/main/db/bus.sql) and is copied into place at start; see copyDatabase.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "bus.db3";
    private static final int DB_VERSION = 1;

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Copies the bundled database (raw resource rawId) to the app's database file name, unless a
     * copy is already there. Returns false when the copy failed.
     */
    public static boolean copyDatabase(Context context, String name, int rawId) {
        File target = context.getDatabasePath(name);
        if (target.exists()) {
            return true;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = context.getResources().openRawResource(rawId);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
            return false;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the bundled copy.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
