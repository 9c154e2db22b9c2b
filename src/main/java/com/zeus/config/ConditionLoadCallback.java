/*
 * Passes the parsed condition list to the manager's updateConfigItems, which takes the items. A
 * failure is only logged and leaves the manager untouched.
 */
package com.zeus.config;

import com.zeus.config.cache.ConfigListCallback;
import com.zeus.config.entity.ConfigInfo;
import com.zeus.core.utils.LogUtils;

import java.util.List;

/**
 * Hands a loaded condition list to the manager, on the caller's thread.
 */
final class ConditionLoadCallback implements ConfigListCallback {
    private static final String TAG = ConditionLoadCallback.class.getName();

    private final RemoteConfigManager manager;

    ConditionLoadCallback(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(List<ConfigInfo> data) {
        // data must not be null, since size() is read before the hand-over.
        LogUtils.d(TAG, "[condition config] " + data.size() + " items");
        manager.updateConfigItems(data);
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.d(TAG, "[no condition config] code=" + code + ",msg=" + msg);
    }
}
