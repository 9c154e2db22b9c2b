/*
 * String key-value store contract with separate plain and encrypted key spaces, opened by init
 * with a Context and released by destroy.
 */
package com.zeus.core.cache;

import android.content.Context;

/**
 * 保存接口
 *
 */
public interface CacheStore {

    void init(Context context);

    void destroy();

    String get(String key);

    void put(String key, String value);

    void remove(String key);

    String getEncrypted(String key);

    void putEncrypted(String key, String value);

    void removeEncrypted(String key);
}
