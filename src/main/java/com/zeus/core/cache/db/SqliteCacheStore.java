/*
 * CacheStore backed by SqliteDao, mapping the plain key space to the default_config table and the
 * encrypted one to encryption_config. Each write first looks up the newest row for the key, then
 * either updates that row or inserts a new one, stamping the current time. Keys and values for the
 * encrypted methods arrive already encrypted, and this class stores them as given.
 */
package com.zeus.core.cache.db;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.cache.CacheStore;
import com.zeus.core.cache.db.entity.DefaultConfigEntry;
import com.zeus.core.cache.db.entity.EncryptionConfigEntry;

/**
 * 本地缓存
 *
 */
public class SqliteCacheStore implements CacheStore {

    /**
     * Null until init and after destroy; every method then returns null or does nothing.
     */
    private SqliteDao dao;

    @Override
    public void init(Context context) {
        if (dao == null) {
            dao = new SqliteDao();
            dao.open(context);
        }
    }

    @Override
    public void destroy() {
        if (dao != null) {
            dao.close();
            dao = null;
        }
    }

    @Override
    public String get(String key) {
        String result = null;
        if (!TextUtils.isEmpty(key) && dao != null) {
            DefaultConfigEntry entry = dao.queryDefault(key);
            if (entry != null) {
                result = entry.getValue();
            }
        }
        return result;
    }

    @Override
    public void put(String key, String value) {
        // Empty or null values are ignored rather than stored, so put cannot clear a key; remove
        // does that.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && dao != null) {
            DefaultConfigEntry entry = dao.queryDefault(key);
            // Updating refreshes the timestamp so this row stays the one queryDefault returns
            // first.
            if (entry != null) {
                entry.setValue(value);
                entry.setTimestamp(System.currentTimeMillis());
                dao.updateDefault(entry);
            } else {
                // No row for the key yet, so a new one is inserted; its _id is assigned by the
                // database.
                entry = new DefaultConfigEntry();
                entry.setName(key);
                entry.setValue(value);
                entry.setTimestamp(System.currentTimeMillis());
                dao.insertDefault(entry);
            }
        }
    }

    @Override
    public void remove(String key) {
        // Deletes only the row that get would return, identified by its _id.
        if (!TextUtils.isEmpty(key) && dao != null) {
            DefaultConfigEntry entry = dao.queryDefault(key);
            if (entry != null) {
                dao.deleteDefault(entry);
            }
        }
    }

    @Override
    public String getEncrypted(String key) {
        String result = null;
        if (!TextUtils.isEmpty(key) && dao != null) {
            EncryptionConfigEntry entry = dao.queryEncryption(key);
            if (entry != null) {
                result = entry.getValue();
            }
        }
        return result;
    }

    @Override
    public void putEncrypted(String key, String value) {
        // Mirrors put, but against the encryption_config table.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && dao != null) {
            EncryptionConfigEntry entry = dao.queryEncryption(key);
            if (entry != null) {
                entry.setValue(value);
                entry.setTimestamp(System.currentTimeMillis());
                dao.updateEncryption(entry);
            } else {
                entry = new EncryptionConfigEntry();
                entry.setName(key);
                entry.setValue(value);
                entry.setTimestamp(System.currentTimeMillis());
                dao.insertEncryption(entry);
            }
        }
    }

    @Override
    public void removeEncrypted(String key) {
        // Mirrors remove, but against the encryption_config table.
        if (!TextUtils.isEmpty(key) && dao != null) {
            EncryptionConfigEntry entry = dao.queryEncryption(key);
            if (entry != null) {
                dao.deleteEncryption(entry);
            }
        }
    }
}
