/*
 * SQLiteOpenHelper for the cache database file zeus_core_cache.db at version 1, which creates the
 * plain and encrypted tables and turns on write-ahead logging whenever the database opens.
 */
package com.zeus.core.cache.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

/**
 * 方便对SQLiteDatabase进行基本操作
 *
 */
public class CacheDbHelper extends SQLiteOpenHelper {

    public CacheDbHelper(Context context) {
        this(context, "zeus_core_cache.db", null, 1);
    }

    public CacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public CacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables share one schema; name is not unique, so several rows may carry one name and
        // readers pick the newest by timestamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS default_config( _id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, value VARCHAR, timestamp INTEGER )");
        db.execSQL("CREATE TABLE IF NOT EXISTS encryption_config( _id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, value VARCHAR, timestamp INTEGER )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // API 16 and up use the helper setting; API 11 to 15 enable it on the open database; older
        // versions keep the default journal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.setWriteAheadLoggingEnabled(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            db.enableWriteAheadLogging();
        }
    }
}
