package com.zeus.core.support.location;

import com.zeus.core.cache.ZeusCache;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;

/**
 * 位置: the city the server places the client's address in. The first call of a process starts
 * one request and answers the value cached by an earlier one (or null); later calls answer the
 * new value once it has come.
 */
public final class LocationHelper {
    private static final String TAG = LocationHelper.class.getName();

    private static final String KEY_LOCATION = "core_location";

    private static final Object LOCK = new Object();
    private static LocationInfo sLocation;
    private static boolean sRequested;

    private LocationHelper() {
    }

    public static LocationInfo getLocation() {
        synchronized (LOCK) {
            if (!sRequested) {
                sRequested = true;
                sLocation = ZeusCache.getInstance().getObject(KEY_LOCATION, LocationInfo.class);
                RequestProxy.sendGetRequest2(RequestProxy.getUrlByKey("location"), null, new LocationCallback());
            }
            return sLocation;
        }
    }

    static void setLocation(LocationInfo location) {
        synchronized (LOCK) {
            sLocation = location;
        }
        ZeusCache.getInstance().saveObject(KEY_LOCATION, location);
        LogUtils.d(TAG, "[location] " + location.getCityCode());
    }
}
