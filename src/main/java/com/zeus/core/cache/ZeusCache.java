/*
 * Process-wide typed cache that turns ints, longs, booleans, floats, doubles and objects into
 * strings and stores them through a CacheStore, which init backs with SqliteCacheStore. Plain
 * methods pass the key and string value straight to the store. The *Encryption variants run both
 * key and value through CacheCipher and use the store's encrypted key space, so a value must be
 * read and deleted with the same family it was saved with. Objects go to and from JSON with
 * fastjson. Before init and after destroy, every getter returns its default (null, 0, 0.0 or
 * false) and every save or delete does nothing.
 */
package com.zeus.core.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.internal.crypto.CacheCipher;
import com.zeus.core.cache.db.SqliteCacheStore;
import com.zeus.core.utils.NumberUtils;

/**
 * 缓存
 *
 */
public class ZeusCache {

    // 用户的adId
    public static final String KEY_USER_ADID = "analytics_user_adid";

    // 用户来源
    public static final String KEY_USER_SOURCE = "analytics_user_source";

    private static final Object lock = new Object();
    /**
     * Null before init and after destroy; every accessor checks it and then falls back to its
     * default or does nothing.
     */
    private CacheStore store;

    private static ZeusCache mInstance;

    /**
     * Creates the instance lazily under lock; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static ZeusCache getInstance() {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    mInstance = new ZeusCache();
                }
            }
        }
        return mInstance;
    }

    private ZeusCache() {
    }

    /**
     * Builds and opens the SQLite-backed store only if none exists, so repeated calls are harmless
     * and a call after destroy opens a fresh one.
     */
    public void init(Context context) {
        if (store == null) {
            store = new SqliteCacheStore();
            store.init(context);
        }
    }

    /**
     * Closes the store and drops it, after which the cache acts as uninitialised until init runs
     * again.
     */
    public void destroy() {
        if (store != null) {
            store.destroy();
            store = null;
        }
    }

    /**
     * Empty or null input returns null without calling CacheCipher, which covers a key with no row
     * in the encrypted table.
     */
    private String decrypt(String encryptedStr) {
        String result = null;
        if (!TextUtils.isEmpty(encryptedStr)) {
            result = CacheCipher.decrypt(encryptedStr);
        }
        return result;
    }

    /**
     * Same empty/null shortcut as decrypt; a null result is then ignored by the store, which
     * rejects empty keys and values.
     */
    private String encrypt(String src) {
        String result = null;
        if (!TextUtils.isEmpty(src)) {
            result = CacheCipher.encrypt(src);
        }
        return result;
    }

    public String getString(String key) {
        String value = null;
        if (!TextUtils.isEmpty(key) && store != null) {
            value = store.get(key);
        }
        return value;
    }

    /**
     * Encrypts the lookup key before querying, so a row is found only if CacheCipher.encrypt gives
     * the same text for the same key each time; the stored text is then decrypted.
     */
    public String getStringEncryption(String key) {
        String value = null;
        if (!TextUtils.isEmpty(key) && store != null) {
            value = decrypt(store.getEncrypted(encrypt(key)));
        }
        return value;
    }

    /**
     * Missing, empty or non-numeric values yield 0, so a stored 0 and an absent key read the same;
     * for example a stored "42" returns 42 and "abc" returns 0.
     */
    public int getInt(String key) {
        int value = 0;
        if (!TextUtils.isEmpty(key) && store != null) {
            String valueStr = store.get(key);
            if (!TextUtils.isEmpty(valueStr) && NumberUtils.isNumber(valueStr)) {
                value = Integer.valueOf(valueStr);
            }
        }
        return value;
    }

    /**
     * Same parsing as getInt, applied after decrypting the value found under the encrypted key.
     */
    public int getIntEncryption(String key) {
        int value = 0;
        if (!TextUtils.isEmpty(key) && store != null) {
            String valueStr = decrypt(store.getEncrypted(encrypt(key)));
            if (!TextUtils.isEmpty(valueStr) && NumberUtils.isNumber(valueStr)) {
                value = Integer.valueOf(valueStr);
            }
        }
        return value;
    }

    /**
     * Defaults to 0L under the same NumberUtils.isNumber check as getInt.
     */
    public long getLong(String key) {
        long value = 0L;
        if (!TextUtils.isEmpty(key) && store != null) {
            String valueStr = store.get(key);
            if (!TextUtils.isEmpty(valueStr) && NumberUtils.isNumber(valueStr)) {
                value = Long.valueOf(valueStr);
            }
        }
        return value;
    }

    public long getLongEncryption(String key) {
        long value = 0L;
        if (!TextUtils.isEmpty(key) && store != null) {
            String valueStr = decrypt(store.getEncrypted(encrypt(key)));
            if (!TextUtils.isEmpty(valueStr) && NumberUtils.isNumber(valueStr)) {
                value = Long.valueOf(valueStr);
            }
        }
        return value;
    }

    /**
     * Only strings that NumberUtils.isBoolean accepts are parsed; anything else, including a
     * missing key, gives false.
     */
    public boolean getBoolean(String key) {
        boolean value = false;
        if (!TextUtils.isEmpty(key) && store != null) {
            String valueStr = store.get(key);
            if (!TextUtils.isEmpty(valueStr) && NumberUtils.isBoolean(valueStr)) {
                value = Boolean.valueOf(valueStr);
            }
        }
        return value;
    }

    public boolean getBooleanEncryption(String key) {
        boolean value = false;
        if (!TextUtils.isEmpty(key) && store != null) {
            String valueStr = decrypt(store.getEncrypted(encrypt(key)));
            if (!TextUtils.isEmpty(valueStr) && NumberUtils.isBoolean(valueStr)) {
                value = Boolean.valueOf(valueStr);
            }
        }
        return value;
    }

    /**
     * Values accepted by NumberUtils.isFloat are parsed with Double.valueOf; anything else gives
     * 0.0.
     */
    public double getDouble(String key) {
        double value = 0f;
        if (!TextUtils.isEmpty(key) && store != null) {
            String valueStr = store.get(key);
            if (!TextUtils.isEmpty(valueStr) && NumberUtils.isFloat(valueStr)) {
                value = Double.valueOf(valueStr);
            }
        }
        return value;
    }

    public double getDoubleEncryption(String key) {
        double value = 0f;
        if (!TextUtils.isEmpty(key) && store != null) {
            String valueStr = decrypt(store.getEncrypted(encrypt(key)));
            if (!TextUtils.isEmpty(valueStr) && NumberUtils.isFloat(valueStr)) {
                value = Double.valueOf(valueStr);
            }
        }
        return value;
    }

    /**
     * Same check as getDouble, but the text is parsed to a float.
     */
    public float getFloat(String key) {
        float value = 0f;
        if (!TextUtils.isEmpty(key) && store != null) {
            String valueStr = store.get(key);
            if (!TextUtils.isEmpty(valueStr) && NumberUtils.isFloat(valueStr)) {
                value = Float.valueOf(valueStr);
            }
        }
        return value;
    }

    public float getFloatEncryption(String key) {
        float value = 0f;
        if (!TextUtils.isEmpty(key) && store != null) {
            String valueStr = decrypt(store.getEncrypted(encrypt(key)));
            if (!TextUtils.isEmpty(valueStr) && NumberUtils.isFloat(valueStr)) {
                value = Float.valueOf(valueStr);
            }
        }
        return value;
    }

    /**
     * Parses the stored JSON into clazz with fastjson; an absent or empty value returns null
     * without parsing.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        T result = null;
        if (!TextUtils.isEmpty(key) && store != null) {
            String json = store.get(key);
            if (!TextUtils.isEmpty(json)) {
                result = JSON.parseObject(json, clazz);
            }
        }
        return result;
    }

    /**
     * Decrypts first, then parses as getObject does.
     */
    public <T> T getObjectEncryption(String key, Class<T> clazz) {
        T result = null;
        if (!TextUtils.isEmpty(key) && store != null) {
            String json = decrypt(store.getEncrypted(encrypt(key)));
            if (!TextUtils.isEmpty(json)) {
                result = JSON.parseObject(json, clazz);
            }
        }
        return result;
    }

    /**
     * Null values are skipped here; an empty value reaches the store, where SqliteCacheStore.put
     * ignores it and leaves any earlier value in place.
     */
    public void saveString(String key, String value) {
        if (!TextUtils.isEmpty(key) && value != null && store != null) {
            store.put(key, value);
        }
    }

    /**
     * Unlike saveString, also skips empty values before encrypting both key and value.
     */
    public void saveStringEncryption(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && store != null) {
            store.putEncrypted(encrypt(key), encrypt(value));
        }
    }

    /**
     * Numbers and booleans are stored with String.valueOf, e.g. 42 becomes "42" and true becomes
     * "true", which the matching getters parse back.
     */
    public void saveInt(String key, int value) {
        if (!TextUtils.isEmpty(key) && store != null) {
            store.put(key, String.valueOf(value));
        }
    }

    /**
     * The number is turned into text first and that text is encrypted, so getIntEncryption
     * decrypts and then parses.
     */
    public void saveIntEncryption(String key, int value) {
        if (!TextUtils.isEmpty(key) && store != null) {
            store.putEncrypted(encrypt(key), encrypt(String.valueOf(value)));
        }
    }

    public void saveLong(String key, long value) {
        if (!TextUtils.isEmpty(key) && store != null) {
            store.put(key, String.valueOf(value));
        }
    }

    public void saveLongEncryption(String key, long value) {
        if (!TextUtils.isEmpty(key) && store != null) {
            store.putEncrypted(encrypt(key), encrypt(String.valueOf(value)));
        }
    }

    public void saveBoolean(String key, boolean value) {
        if (!TextUtils.isEmpty(key) && store != null) {
            store.put(key, String.valueOf(value));
        }
    }

    public void saveBooleanEncryption(String key, boolean value) {
        if (!TextUtils.isEmpty(key) && store != null) {
            store.putEncrypted(encrypt(key), encrypt(String.valueOf(value)));
        }
    }

    public void saveDouble(String key, double value) {
        if (!TextUtils.isEmpty(key) && store != null) {
            store.put(key, String.valueOf(value));
        }
    }

    public void saveDoubleEncryption(String key, double value) {
        if (!TextUtils.isEmpty(key) && store != null) {
            store.putEncrypted(encrypt(key), encrypt(String.valueOf(value)));
        }
    }

    public void saveFloat(String key, float value) {
        if (!TextUtils.isEmpty(key) && store != null) {
            store.put(key, String.valueOf(value));
        }
    }

    public void saveFloatEncryption(String key, float value) {
        if (!TextUtils.isEmpty(key) && store != null) {
            store.putEncrypted(encrypt(key), encrypt(String.valueOf(value)));
        }
    }

    /**
     * Serialises with fastjson and stores nothing if the JSON is empty; read it back with
     * getObject and the same class.
     */
    public void saveObject(String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null && store != null) {
            String json = JSON.toJSONString(value);
            if (!TextUtils.isEmpty(json)) {
                store.put(key, json);
            }
        }
    }

    /**
     * Encrypts the JSON text rather than the object, so getObjectEncryption must decrypt before
     * parsing.
     */
    public void saveObjectEncryption(String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null && store != null) {
            String json = JSON.toJSONString(value);
            if (!TextUtils.isEmpty(json)) {
                store.putEncrypted(encrypt(key), encrypt(json));
            }
        }
    }

    /**
     * Removes only from the plain key space; entries saved with an *Encryption method need
     * deleteEncryption.
     */
    public void delete(String key) {
        if (!TextUtils.isEmpty(key) && store != null) {
            store.remove(key);
        }
    }

    /**
     * Encrypts the key the same way the save methods do, so it targets the row they wrote.
     */
    public void deleteEncryption(String key) {
        if (!TextUtils.isEmpty(key) && store != null) {
            store.removeEncrypted(encrypt(key));
        }
    }
}
