/*
 * Receives the key-value map that ConfigCache.loadKeyValueConfig parses.
 */
package com.zeus.config.cache;

import com.zeus.core.callback.Callback;

import java.util.HashMap;

public interface ConfigMapCallback extends Callback<HashMap<String, String>> {
}
