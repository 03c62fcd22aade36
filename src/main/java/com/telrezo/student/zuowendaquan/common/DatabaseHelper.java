package com.telrezo.student.zuowendaquan.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of favourite essays: one row an essay, keyed by the essay's id.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE = "zuowen_store";

    public DatabaseHelper(Context context) {
        super(context, "zuowen.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id TEXT PRIMARY KEY, name TEXT, grade TEXT, worddes TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
