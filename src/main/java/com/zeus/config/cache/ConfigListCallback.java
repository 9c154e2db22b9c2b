/*
 * Receives the list of ConfigInfo that ConfigCache.loadConditionConfig parses.
 */
package com.zeus.config.cache;

import com.zeus.config.entity.ConfigInfo;
import com.zeus.core.callback.Callback;

import java.util.List;

public interface ConfigListCallback extends Callback<List<ConfigInfo>> {
}
