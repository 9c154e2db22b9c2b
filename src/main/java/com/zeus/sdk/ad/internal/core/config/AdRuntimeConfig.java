package com.zeus.sdk.ad.internal.core.config;

import com.zeus.core.api.ZeusConfig;
import com.zeus.core.utils.LogUtils;

/**
 * 广告运行时开关, read from the remote config on every call so that a config fetched after start
 * is seen: "no_ad_amount" (float, yuan: at or above this paid amount no ads are shown; 0 turns the
 * threshold off) and "ad_tip_switch" (boolean: whether the ad tip is shown).
 */
public final class AdRuntimeConfig {
    private static final String TAG = AdRuntimeConfig.class.getName();

    private static final String KEY_NO_AD_AMOUNT = "no_ad_amount";
    private static final String KEY_AD_TIP = "ad_tip_switch";

    private AdRuntimeConfig() {
    }

    /**
     * Logs the values known at application start.
     */
    public static void init() {
        LogUtils.d(TAG, "[ad runtime config] noAdAmount=" + getNoAdAmount() + ",adTip=" + isAdTipEnabled());
    }

    public static float getNoAdAmount() {
        return ZeusConfig.getInstance().getFloat(KEY_NO_AD_AMOUNT);
    }

    public static boolean isAdTipEnabled() {
        return ZeusConfig.getInstance().getBoolean(KEY_AD_TIP);
    }
}
