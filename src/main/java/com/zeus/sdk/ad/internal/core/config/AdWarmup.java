package com.zeus.sdk.ad.internal.core.config;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.plugin.NativeAdStrategyHelper;

/**
 * 预热: at application start, fills the native banner and native interstitial strategy caches
 * from the remote config, so the plugins' first queries find them.
 */
public final class AdWarmup {
    private static final String TAG = AdWarmup.class.getName();

    private AdWarmup() {
    }

    public static void start() {
        LogUtils.d(TAG, "[ad warmup] ");
        NativeAdStrategyHelper.init();
    }
}
