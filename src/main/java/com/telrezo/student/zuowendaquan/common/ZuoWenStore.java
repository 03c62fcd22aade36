/*
 * Maps the favourites table to lists of string maps. Insert writes a row keyed by id, and Delete
 * removes one by id. Select and getCursorTolist run queries and pass the cursor to toList, which
 * copies each column as a string and closes the cursor. Each call gets its database from the
 * shared helper.
 */
package com.telrezo.student.zuowendaquan.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the favourite essays. Rows are maps keyed _id, name, grade, worddes and time.
 */
public class ZuoWenStore {
    /**
     * The order matters: it is the query projection, and toList reads column i under the name
     * COLUMNS[i].
     */
    private static final String[] COLUMNS = {"_id", "name", "grade", "worddes", "time"};
    private final DatabaseHelper helper;

    public ZuoWenStore(DatabaseHelper helper) {
        this.helper = helper;
    }

    public void Insert(String id, String name, String grade, String worddes, String time) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("name", name);
        values.put("grade", grade);
        values.put("worddes", worddes);
        values.put("time", time);
        // With CONFLICT_REPLACE, storing an id that already exists replaces its row instead of
        // failing, so one row remains. SQLite's replace deletes the old row and inserts a new one,
        // which gives it a new rowid and moves it to the end of the oldest-first order.
        helper.getWritableDatabase().insertWithOnConflict(DatabaseHelper.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void Delete(String id) {
        helper.getWritableDatabase().delete(DatabaseHelper.TABLE, "_id = ?", new String[]{id});
    }

    /** The rows with this id: none or one. */
    public List<Map<String, Object>> Select(String id) {
        return toList(helper.getReadableDatabase().query(DatabaseHelper.TABLE, COLUMNS, "_id = ?",
                new String[]{id}, null, null, null));
    }

    public int getAllcounts() {
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), DatabaseHelper.TABLE);
    }

    /** Page pageIndex, counted from 1, of pageSize rows, oldest first. */
    public List<Map<String, Object>> getCursorTolist(int pageSize, int pageIndex) {
        // For example, pageSize 10 and pageIndex 3 give the limit "20,10": skip 20 rows and take
        // 10. Ordering by rowid keeps the insertion order.
        return toList(helper.getReadableDatabase().query(DatabaseHelper.TABLE, COLUMNS, null, null,
                null, null, "rowid", (pageIndex - 1) * pageSize + "," + pageSize));
    }

    private static List<Map<String, Object>> toList(Cursor cursor) {
        List<Map<String, Object>> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            Map<String, Object> row = new HashMap<>();
            for (int i = 0; i < COLUMNS.length; i++) {
                row.put(COLUMNS[i], cursor.getString(i));
            }
            list.add(row);
        }
        cursor.close();
        return list;
    }
}
