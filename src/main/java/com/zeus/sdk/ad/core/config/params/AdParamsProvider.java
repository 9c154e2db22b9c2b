package com.zeus.sdk.ad.core.config.params;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.api.ZeusConfig;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdChannel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 广告参数: per-channel ad ids from the remote config, which override the ones packaged in the
 * settings file (ZeusSDK.getAdSDKParams). The key is "ad_params_" plus the channel value, e.g.
 * "ad_params_adxiaomi"; its value is a JSON object with the same keys as the packaged params
 * (adAppId, bannerPosId, interstitialPosId, interstitialVideoPosId, nativePosId, splashPosId,
 * splashAdTitle, splashAdDesc, videoPosId). Null when the remote config has none.
 */
public final class AdParamsProvider {
    private static final String TAG = AdParamsProvider.class.getName();

    private static final String KEY_PREFIX = "ad_params_";

    /**
     * Last parsed value per channel, so the JSON is parsed again only when it changes.
     */
    private static final Map<AdChannel, String> sJson = new HashMap<>();
    private static final Map<AdChannel, Map<String, String>> sParams = new HashMap<>();

    private AdParamsProvider() {
    }

    public static synchronized Map<String, String> getAdParams(AdChannel adChannel) {
        if (adChannel == null || adChannel == AdChannel.NONE) {
            return null;
        }
        String json = ZeusConfig.getInstance().getString(KEY_PREFIX + adChannel.getValue());
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        if (!json.equals(sJson.get(adChannel))) {
            sJson.put(adChannel, json);
            sParams.put(adChannel, parse(adChannel, json));
        }
        return sParams.get(adChannel);
    }

    private static Map<String, String> parse(AdChannel adChannel, String json) {
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (String key : object.keySet()) {
                params.put(key, object.getString(key));
            }
            LogUtils.d(TAG, "[remote ad params] " + adChannel + "=" + params);
            return params;
        } catch (Exception e) {
            LogUtils.e(TAG, "[remote ad params error] " + adChannel + "=" + json, e);
            return null;
        }
    }
}
