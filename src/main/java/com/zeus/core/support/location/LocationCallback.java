/*
 * Receives the answer to the location request started by LocationHelper.getLocation. The JSON text
 * is parsed into a LocationInfo, which is handed to LocationHelper.setLocation to be stored and
 * cached only when it carries a city code; an empty answer, one without a city code, or a failure
 * is only logged.
 */
package com.zeus.core.support.location;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;

/**
 * The server's answer for the client's location.
 */
class LocationCallback implements RequestCallback {
    private static final String TAG = LocationCallback.class.getName();

    @Override
    public void onSuccess(String data) {
        LocationInfo location = TextUtils.isEmpty(data) ? null : JSON.parseObject(data, LocationInfo.class);
        // An answer that parses but has an empty city code is dropped, so the earlier cached
        // location stays in place.
        if (location == null || TextUtils.isEmpty(location.getCityCode())) {
            LogUtils.w(TAG, "[no city code] " + data);
            return;
        }
        LocationHelper.setLocation(location);
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(TAG, "[location failed] code=" + code + ",msg=" + msg);
    }
}
