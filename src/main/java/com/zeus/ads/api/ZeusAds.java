/*
 * Process-wide entry point, created lazily under a lock on the first getInstance call.
 * getPayAmount converts the SDK's integer pay amount to a float by dividing it by 100, and logs
 * the result.
 */
package com.zeus.ads.api;

import android.app.Activity;

import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;

public final class ZeusAds {

    private static final String TAG = ZeusAds.class.getName();

    private static final Object LOCK = new Object();
    private static ZeusAds sInstance;

    private ZeusAds() {
    }

    public static ZeusAds getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusAds();
                }
            }
        }
        return sInstance;
    }

    public void init(Activity activity) {}

    public float getPayAmount() {
        int amount = ZeusSDK.getInstance().getPayAmount();
        // For example, 599 becomes 5.99.
        float result = amount / 100f;
        LogUtils.d(TAG, "[pay amount] " + result);
        return result;
    }
}
