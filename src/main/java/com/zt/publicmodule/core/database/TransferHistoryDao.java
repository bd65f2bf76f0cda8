/*
 * Stores recent transit searches in the SQLite table transhistory and reads them back; each row
 * holds start and end place names with coordinates, a query count and a last query time.
 * saveTransfer calls existsTransfer, which loads every row through queryAllTransfers and compares
 * start and end names. A new pair is inserted, while a known pair goes to increaseQueryTimes,
 * which reads the stored count through findTransfer and updates the rows matching both names.
 * createTable drops and recreates the table, so calling it erases all saved history.
 */
package com.zt.publicmodule.core.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zt.publicmodule.core.util.DateTimeUtils;
import com.zt.publicmodule.core.model.Transfer;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近公交搜索记录数据库操作集合
 */
public class TransferHistoryDao {

    /**
     * 查询所有公交搜索记录
     */
    public static List<Transfer> queryAllTransfers(DatabaseHelper dbHelper) {
        // lastQueryTime is a VARCHAR column, so the descending order compares text; it matches
        // recency only when the stored strings sort chronologically.
        final String sql = "select * from transhistory order by lastQueryTime desc";
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, null);
        List<Transfer> queryHistories = null;
        try {
            // The list is created inside the try, so if reading fails partway the rows read so far
            // are returned rather than null.
            queryHistories = new ArrayList<>();
            // A null cursor simply yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                Transfer queryHistory = new Transfer();
                queryHistory.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                queryHistory.setStartPosition(cursor.getString(cursor.getColumnIndex("startposition")));
                queryHistory.setStartLat(cursor.getDouble(cursor.getColumnIndex("startlat")));
                queryHistory.setStartLng(cursor.getDouble(cursor.getColumnIndex("startlng")));
                queryHistory.setEndPosition(cursor.getString(cursor.getColumnIndex("endposition")));
                queryHistory.setEndLat(cursor.getDouble(cursor.getColumnIndex("endlat")));
                queryHistory.setEndLng(cursor.getDouble(cursor.getColumnIndex("endlng")));
                queryHistory.setLastQueryTime(cursor.getString(cursor.getColumnIndex("lastQueryTime")));
                queryHistory.setQueryTimes(cursor.getInt(cursor.getColumnIndex("queryTimes")));
                queryHistories.add(queryHistory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when a row fails to read.
            if (cursor != null) {
                cursor.close();
            }
        }

        return queryHistories;
    }

    /**
     * 创建“最近搜索”表
     */
    public static void createTable(SQLiteDatabase db) {
        // Because the table is dropped first, the following CREATE always runs, and every existing
        // row is discarded.
        db.execSQL("DROP TABLE IF EXISTS transhistory;");
        db.execSQL("CREATE TABLE IF NOT EXISTS transhistory (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "startposition VARCHAR," +
                "startlat DOUBLE," +
                "startlng DOUBLE," +
                "endposition VARCHAR," +
                "endlat DOUBLE," +
                "endlng DOUBLE," +
                "queryTimes INTEGER," +
                "lastQueryTime VARCHAR);");
    }

    /**
     * 保存“最近搜索”
     */
    public static void saveTransfer(DatabaseHelper dbHelper, Transfer transfer) {
        // Duplicates are judged by start and end names only, not coordinates, and each check reads
        // the whole table.
        if (!existsTransfer(dbHelper, transfer)) {
            ContentValues values = new ContentValues();
            values.put("startposition", transfer.getStartPosition());
            values.put("startlat", transfer.getStartLat());
            values.put("startlng", transfer.getStartLng());
            values.put("endposition", transfer.getEndPosition());
            values.put("endlat", transfer.getEndLat());
            values.put("endlng", transfer.getEndLng());
            // On insert, the caller's queryTimes and lastQueryTime are stored as given; the update
            // path computes both itself.
            values.put("queryTimes", transfer.getQueryTimes());
            values.put("lastQueryTime", transfer.getLastQueryTime());
            dbHelper.getReadableDatabase().insert("transhistory", null, values);
        } else {
            // For a known pair the count goes up by one and the coordinates are overwritten with
            // this transfer's values.
            increaseQueryTimes(dbHelper, transfer);
        }
    }

    /**
     * 根据起点终点位置查询一条“最近搜索”
     */
    public static Transfer findTransfer(DatabaseHelper dbHelper, Transfer transfer) {
        // Matching is by the two names only; if several rows match, moveToFirst takes the first
        // row the query returns.
        final String sql = "select * from transhistory where startposition=? and endposition=?";
        Cursor cursor = dbHelper.getReadableDatabase()
                .rawQuery(sql, new String[]{transfer.getStartPosition(), transfer.getEndPosition()});
        // Stays null when no row matches or reading fails, so callers must handle a null result.
        Transfer queryHistoryTmp = null;
        try {
            if (null != cursor && cursor.moveToFirst()) {
                queryHistoryTmp = new Transfer();
                queryHistoryTmp.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                queryHistoryTmp.setStartPosition(cursor.getString(cursor.getColumnIndex("startposition")));
                queryHistoryTmp.setStartLat(cursor.getDouble(cursor.getColumnIndex("startlat")));
                queryHistoryTmp.setStartLng(cursor.getDouble(cursor.getColumnIndex("startlng")));
                queryHistoryTmp.setEndPosition(cursor.getString(cursor.getColumnIndex("endposition")));
                queryHistoryTmp.setEndLat(cursor.getDouble(cursor.getColumnIndex("endlat")));
                queryHistoryTmp.setEndLng(cursor.getDouble(cursor.getColumnIndex("endlng")));
                queryHistoryTmp.setLastQueryTime(cursor.getString(cursor.getColumnIndex("lastQueryTime")));
                queryHistoryTmp.setQueryTimes(cursor.getInt(cursor.getColumnIndex("queryTimes")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return queryHistoryTmp;
    }

    /**
     * 清空所有“最近搜索”
     */
    public static boolean clearTransfers(DatabaseHelper dbHelper) {
        // A null where clause deletes every row, and the return value is the number removed; an
        // already empty table therefore gives false.
        int result = dbHelper.getReadableDatabase().delete("transhistory", null, null);
        if (result > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 查询一个“最近搜索”是否存在
     */
    public static boolean existsTransfer(DatabaseHelper dbHelper, Transfer transfer) {
        // The comparison happens in Java over the full list, and an empty table returns false at
        // once.
        List<Transfer> queryHistories = queryAllTransfers(dbHelper);
        if (queryHistories != null) {
            if (queryHistories.size() == 0)
                return false;
            for (int i = 0; i < queryHistories.size(); i++) {
                Transfer queryHistoryTmp = queryHistories.get(i);
                // This is an exact, case-sensitive String.equals on both names, with the stored
                // row's value as the receiver.
                if (queryHistoryTmp.getStartPosition().equals(transfer.getStartPosition()) &&
                        queryHistoryTmp.getEndPosition().

                                equals(transfer.getEndPosition())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 若存在“最近搜索”，则表明又多查了一次，所以要将查询次数+1并将最后时间更新
     */
    public static void increaseQueryTimes(DatabaseHelper dbHelper, Transfer transfer) {
        try {
            // If no row is found, this is null, getQueryTimes below throws, and the catch skips
            // the update entirely.
            Transfer queryHistoryTmp = TransferHistoryDao.findTransfer(dbHelper, transfer);
            ContentValues values = new ContentValues();
            values.put("startlat", transfer.getStartLat());
            values.put("startlng", transfer.getStartLng());
            values.put("endlat", transfer.getEndLat());
            values.put("endlng", transfer.getEndLng());
            // The new count is the stored count plus one; for example, a stored count of 3 is
            // written as 4, whatever the passed transfer holds.
            values.put("queryTimes", queryHistoryTmp.getQueryTimes() + 1);
            // The date and time are joined with a space, and this text is what queryAllTransfers
            // sorts on.
            values.put("lastQueryTime", DateTimeUtils.getCurrentDate() + " " + DateTimeUtils.getCurrentTime());
            // Every row with the same start and end names receives these values.
            dbHelper.getReadableDatabase().update("transhistory", values,
                    "startposition=? and endposition=?",
                    new String[]{transfer.getStartPosition(), transfer.getEndPosition()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
