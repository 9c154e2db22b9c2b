/*
 * Keeps the UMeng parameter map read by ParamsReader in a static field, and hands out
 * AnalyticsParams built from it.
 */
package com.zeus.analytics.umeng.params;

import android.content.Context;

import com.zeus.analytics.api.entity.AnalyticsParams;
import com.zeus.analytics.common.config.ParamsReader;

import java.util.Map;

public class AnalyticsParamsHolder {

    private static Map<String, String> params;

    /**
     * Returns null until loadParams has produced a map. Otherwise each call builds a new
     * AnalyticsParams from the stored map.
     */
    public static AnalyticsParams getParams() {
        if (params != null) {
            return new AnalyticsParams(params);
        }
        return null;
    }

    public static void loadParams(Context context) {
        params = ParamsReader.read(context, "zeus_umeng_analytics_params");
    }
}
