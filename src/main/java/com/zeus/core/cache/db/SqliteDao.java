/*
 * Data access for the two cache tables over one writable SQLiteDatabase that open creates and
 * close releases. Lookups select rows by name, newest timestamp first, and map the first row to an
 * entity; updates and deletes then target that row by its _id, so entities passed to them must
 * come from a query. Read failures are printed and reported as null, while inserts report success
 * through the returned row id.
 */
package com.zeus.core.cache.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zeus.core.cache.db.entity.DefaultConfigEntry;
import com.zeus.core.cache.db.entity.EncryptionConfigEntry;

import java.util.Locale;

/**
 * SQLiteDatabase基本操作
 *
 */
public class SqliteDao {

    /**
     * Set only by open and cleared by close; its presence decides whether getDatabase can hand out
     * a connection.
     */
    private CacheDbHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Reopens a writable database if the cached one was closed, but returns null when open has not
     * run or close has cleared the helper, so every caller checks for null.
     */
    private SQLiteDatabase getDatabase() {
        if (dbHelper != null) {
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            return database;
        }
        return null;
    }

    /**
     * 以特定的key来获取缓存配置信息<br>
     *
     * @param key
     *            配置信息的key
     * @return 配置信息实体<br>
     *         <span>返回null可能的情况:<br>
     *         1.没有缓存任何配置信息;<br>
     *         2.该key下面没有缓存任何配置信息;<br>
     *         3.因为一些原因导致读取缓存出错;</span>
     */
    public DefaultConfigEntry queryDefault(String key) {
        DefaultConfigEntry entry = null;
        SQLiteDatabase db = getDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                // The key goes in as a bind argument, not into the SQL text; only fixed table and
                // column names are formatted in.
                final String sql = String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s = ? ORDER BY %s DESC",
                        "default_config", "name", "timestamp");
                cursor = db.rawQuery(sql, new String[] { key });
                // The loop reads just the first row, which by the ORDER BY is the newest for the
                // key; an empty result leaves entry null.
                while (cursor.moveToNext()) {
                    entry = readDefaultEntry(cursor);
                    break;
                }
            } catch (Exception e) {
                // Any exception is printed and null is returned, so callers see the same result as
                // for an absent key.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return entry;
    }

    /**
     * 以特定的key来获取缓存配置信息<br>
     *
     * @param key
     *            配置信息的key
     * @return 配置信息实体<br>
     *         <span>返回null可能的情况:<br>
     *         1.没有缓存任何配置信息;<br>
     *         2.该key下面没有缓存任何配置信息;<br>
     *         3.因为一些原因导致读取缓存出错;</span>
     */
    public EncryptionConfigEntry queryEncryption(String key) {
        EncryptionConfigEntry entry = null;
        SQLiteDatabase db = getDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                final String sql = String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s = ? ORDER BY %s DESC",
                    "encryption_config", "name", "timestamp");
                cursor = db.rawQuery(sql, new String[] { key });
                // Same first-row-only reading as queryDefault, against encryption_config.
                while (cursor.moveToNext()) {
                    entry = readEncryptionEntry(cursor);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return entry;
    }

    /**
     * 插入默认缓存实体
     */
    public boolean insertDefault(DefaultConfigEntry entry) {
        boolean success = false;
        if (entry != null) {
            SQLiteDatabase db = getDatabase();
            if (db != null) {
                // SQLiteDatabase.insert returns -1 on failure and the new row id otherwise.
                long result = db.insert("default_config", null, entry.toContentValues());
                success = result != -1;
            }
        }
        return success;
    }

    /**
     * 插入加密缓存实体
     */
    public boolean insertEncryption(EncryptionConfigEntry entry) {
        boolean success = false;
        if (entry != null) {
            SQLiteDatabase db = getDatabase();
            if (db != null) {
                long result = db.insert("encryption_config", null, entry.toContentValues());
                success = result != -1;
            }
        }
        return success;
    }

    /**
     * 更新默认缓存实体
     */
    public void updateDefault(DefaultConfigEntry entry) {
        if (entry != null) {
            SQLiteDatabase db = getDatabase();
            if (db != null) {
                // Matches by _id, so the entry must carry the id read by queryDefault; the columns
                // written come from toContentValues.
                db.update("default_config", entry.toContentValues(), "_id = ? ", new String[] { String.valueOf(entry.getId()) });
            }
        }
    }

    /**
     * 更新加密缓存实体
     */
    public void updateEncryption(EncryptionConfigEntry entry) {
        if (entry != null) {
            SQLiteDatabase db = getDatabase();
            if (db != null) {
                // Same _id match as updateDefault, against encryption_config.
                db.update("encryption_config", entry.toContentValues(), "_id = ? ", new String[] { String.valueOf(entry.getId()) });
            }
        }
    }

    /**
     * 删除默认缓存实体
     */
    public void deleteDefault(DefaultConfigEntry entry) {
        if (entry != null) {
            SQLiteDatabase db = getDatabase();
            if (db != null) {
                // Removes exactly one row by _id; other rows with the same name, if any, stay.
                db.delete("default_config", "_id = ? ", new String[] { String.valueOf(entry.getId()) });
            }
        }
    }

    /**
     * 删除加密缓存实体
     */
    public void deleteEncryption(EncryptionConfigEntry entry) {
        if (entry != null) {
            SQLiteDatabase db = getDatabase();
            if (db != null) {
                // Same single-row delete by _id, against encryption_config.
                db.delete("encryption_config", "_id = ? ", new String[] { String.valueOf(entry.getId()) });
            }
        }
    }

    /**
     * 读取默认缓存实体
     */
    private DefaultConfigEntry readDefaultEntry(Cursor cursor) {
        DefaultConfigEntry entry = new DefaultConfigEntry();
        // Column names must match the schema created in CacheDbHelper.onCreate.
        entry.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        entry.setName(cursor.getString(cursor.getColumnIndex("name")));
        entry.setValue(cursor.getString(cursor.getColumnIndex("value")));
        entry.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        return entry;
    }

    /**
     * 读取加密缓存实体
     */
    private EncryptionConfigEntry readEncryptionEntry(Cursor cursor) {
        EncryptionConfigEntry entry = new EncryptionConfigEntry();
        // Same mapping as readDefaultEntry, for the encryption_config columns.
        entry.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        entry.setName(cursor.getString(cursor.getColumnIndex("name")));
        entry.setValue(cursor.getString(cursor.getColumnIndex("value")));
        entry.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        return entry;
    }

    /**
     * 打开本地的SQLite数据库<br>
     * 仅在与之对应的{@link #close()}方法被调用前一直有效
     */
    public void open(Context context) {
        // A null context or an existing helper makes this do nothing, so a second open keeps the
        // first connection.
        if (context != null) {
            if (dbHelper == null) {
                dbHelper = new CacheDbHelper(context);
                // Opens the database at once, which runs onCreate on first use and onOpen to
                // enable write-ahead logging.
                database = dbHelper.getWritableDatabase();
            }
        }
    }

    /**
     * 关闭本地SQLite数据库<br>
     */
    public void close() {
        // The connection is closed before the helper; afterwards getDatabase returns null until
        // open is called again.
        if (database != null) {
            database.close();
            database = null;
        }
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }
}
