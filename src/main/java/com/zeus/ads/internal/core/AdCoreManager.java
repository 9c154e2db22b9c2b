package com.zeus.ads.internal.core;

import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusConfig;
import com.zeus.core.utils.LogUtils;

import java.util.Map;

/**
 * 广告核心: started at application start (main process) and released when the ad module is
 * destroyed. It tells the remote config which ad platforms this build carries (the channels of
 * the packaged ad params, e.g. "adxiaomi", comma-separated), so config conditions on the ad
 * platform can match.
 */
public final class AdCoreManager {
    private static final String TAG = AdCoreManager.class.getName();

    private static final Object lock = new Object();
    private static AdCoreManager instance;

    private boolean initialized;

    private AdCoreManager() {
    }

    public static AdCoreManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AdCoreManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }
        String platform = getAdPlatform();
        LogUtils.d(TAG, "[ad core init] adPlatform=" + platform);
        if (!TextUtils.isEmpty(platform)) {
            ZeusConfig.getInstance().setAdPlatform(platform);
        }
        initialized = true;
    }

    public synchronized void release() {
        LogUtils.d(TAG, "[ad core release] ");
        initialized = false;
    }

    private String getAdPlatform() {
        if (!ZeusSDK.getInstance().isAddAd()) {
            return null;
        }
        Map<String, Map<String, String>> adParams = ZeusSDK.getInstance().getAdSDKParams();
        if (adParams == null || adParams.isEmpty()) {
            return null;
        }
        return TextUtils.join(",", adParams.keySet());
    }
}
