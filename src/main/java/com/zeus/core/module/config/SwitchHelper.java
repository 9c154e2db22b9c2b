/*
 * getSwitchState lazily loads the cached switches, sends the first request of the process and
 * reads a name from the object in memory; SwitchCallback later calls update or onRequestFailed.
 * The two statics are shared by these paths and guarded by the class lock.
 */
package com.zeus.core.module.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.ZeusSDK;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 开关：服务器按渠道和版本下发的具名开关（URL key：switch）。每个进程向服务器取一次，
 * 结果存在 ZeusCache 中；取到之前用上次存下的值，没有的开关为关。
 */
public class SwitchHelper {

    private static final String TAG = SwitchHelper.class.getName();

    private static final String KEY_SWITCHES = "core_switch_states";

    private static JSONObject sSwitches;
    /**
     * Set before the request is sent so concurrent calls send only one; cleared only by a failure.
     */
    private static boolean sRequested;

    public static boolean getSwitchState(String name) {
        JSONObject switches;
        synchronized (SwitchHelper.class) {
            if (sSwitches == null) {
                sSwitches = parse(ZeusCache.getInstance().getString(KEY_SWITCHES));
            }
            // The object is read outside the lock; update replaces the reference rather than
            // changing the object.
            switches = sSwitches;
            if (!sRequested) {
                sRequested = true;
                request();
            }
        }
        // A missing key or a null name reads false.
        boolean state = name != null && switches.getBooleanValue(name);
        LogUtils.d(TAG, "[switch] " + name + "=" + state);
        return state;
    }

    /**
     * Keeps the server's switches in memory and in the cache.
     */
    static synchronized void update(String data) {
        LogUtils.d(TAG, "[switches] " + data);
        // An empty or unparsable answer becomes an empty object and is saved, so every switch then
        // reads off.
        sSwitches = parse(data);
        ZeusCache.getInstance().saveString(KEY_SWITCHES, sSwitches.toJSONString());
    }

    /**
     * A failed request may be made again by the next call.
     */
    static synchronized void onRequestFailed() {
        sRequested = false;
    }

    private static void request() {
        ZeusSDK sdk = ZeusSDK.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("appId", String.valueOf(sdk.getAppId()));
        params.put("channel", sdk.getChannelName());
        String versionName = sdk.getAppVersionName();
        params.put("appVersion", versionName == null ? "" : versionName);
        RequestProxy.sendGetRequest2(RequestProxy.getUrlByKey("switch"), params, new SwitchCallback());
    }

    private static JSONObject parse(String text) {
        JSONObject switches = null;
        if (!TextUtils.isEmpty(text)) {
            try {
                switches = JSON.parseObject(text);
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "[bad switches] " + text, e);
            }
        }
        // Never returns null, which lets getSwitchState call getBooleanValue without a check.
        return switches != null ? switches : new JSONObject();
    }
}
