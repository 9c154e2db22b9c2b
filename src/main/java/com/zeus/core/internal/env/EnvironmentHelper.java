/*
 * Loads the package's static settings into static fields. init reads the manifest meta-data,
 * parses zeus_config.json from assets with fastjson, and derives an ExtraParams object and
 * per-channel ad SDK parameter maps from it. The getters read sConfig key by key, so before init
 * they see empty defaults, and getExtraParams returns null. parseAssetsFile is what init uses to
 * read the settings file; parseKeyValueFile builds on it for simple key=value files.
 */
package com.zeus.core.internal.env;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.utils.IoUtils;
import com.zeus.core.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 游戏包配置: the manifest's meta-data and the settings file zeus_config.json in assets, read once
 * from Application.attachBaseContext.
 */
public final class EnvironmentHelper {
    private static final String TAG = EnvironmentHelper.class.getName();

    public static final String CONFIG_FILE = "zeus_config.json";

    /**
     * These start as empty values rather than null, so the getters work before init; they are kept
     * as they are if the manifest has no meta-data or the file is missing or empty.
     */
    private static Bundle sMetaData = new Bundle();
    private static JSONObject sConfig = new JSONObject();
    private static ExtraParams sExtraParams;
    private static Map<String, Map<String, String>> sAdSdkParams = new HashMap<>();

    private EnvironmentHelper() {
    }

    public static void init(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                sMetaData = info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "[read meta-data failed] ", e);
        }
        String content = parseAssetsFile(application, CONFIG_FILE);
        if (!TextUtils.isEmpty(content)) {
            // Text that is not valid JSON makes parseObject throw out of init, leaving the extra
            // and ad parameters as they were.
            sConfig = JSON.parseObject(content);
        }
        // A missing extraParams object still gives an empty ExtraParams, so getExtraParams is
        // non-null once init gets this far.
        sExtraParams = new ExtraParams(toStringMap(sConfig.getJSONObject("extraParams")));
        // The map is keyed by channel and filled locally, then assigned in one step; for example,
        // {"chanA":{"id":123}} gives chanA mapped to {id="123"}.
        Map<String, Map<String, String>> adSdkParams = new HashMap<>();
        JSONObject ads = sConfig.getJSONObject("adSdkParams");
        if (ads != null) {
            for (String channel : ads.keySet()) {
                adSdkParams.put(channel, toStringMap(ads.getJSONObject(channel)));
            }
        }
        sAdSdkParams = adSdkParams;
        LogUtils.d(TAG, "[environment] channel=" + getChannelName() + ",host=" + getHost());
    }

    private static Map<String, String> toStringMap(JSONObject object) {
        Map<String, String> map = new LinkedHashMap<>();
        if (object != null) {
            for (String key : object.keySet()) {
                // getString turns each value into text, so numbers and booleans become "123" or
                // "true"; the LinkedHashMap keeps the order in which keySet iterates.
                map.put(key, object.getString(key));
            }
        }
        return map;
    }

    /** The manifest's meta-data; an empty Bundle when it has none. */
    public static Bundle getMetaData() {
        return sMetaData;
    }

    public static ExtraParams getExtraParams() {
        return sExtraParams;
    }

    public static Map<String, Map<String, String>> getAdSdkParams() {
        return sAdSdkParams;
    }

    public static int getAppId() {
        // A missing key gives 0 here; likewise the boolean getters below give false and the string
        // getters give null.
        return sConfig.getIntValue("appId");
    }

    public static String getAppKey() {
        // CacheCipher derives its keys from this value, so changing it makes earlier cipher text
        // fail to decrypt, and it then returns null.
        return sConfig.getString("appKey");
    }

    public static int getChannelId() {
        return sConfig.getIntValue("channelId");
    }

    public static String getChannelName() {
        return sConfig.getString("channelName");
    }

    public static String getChannelNameTag() {
        return sConfig.getString("channelNameTag");
    }

    public static String getCompanyName() {
        return sConfig.getString("companyName");
    }

    public static String getGameName() {
        return sConfig.getString("gameName");
    }

    public static String getGamePublisher() {
        return sConfig.getString("gamePublisher");
    }

    public static String getPayPlatform() {
        return sConfig.getString("payPlatform");
    }

    public static String getNotifyUrl() {
        return sConfig.getString("notifyUrl");
    }

    /** The SDK server's base URL, e.g. http://127.0.0.1:18088. */
    public static String getHost() {
        return sConfig.getString("host");
    }

    public static String getPrivacyPolicyUrl() {
        return sConfig.getString("privacyPolicyUrl");
    }

    public static String getUserProtocolUrl() {
        return sConfig.getString("userProtocolUrl");
    }

    public static String getChildPrivacyPolicyUrl() {
        return sConfig.getString("childPrivacyPolicyUrl");
    }

    public static String getChildUserProtocolUrl() {
        return sConfig.getString("childUserProtocolUrl");
    }

    public static String getOrientation() {
        return sConfig.getString("orientation");
    }

    public static String getCustomParam() {
        return sConfig.getString("customParam");
    }

    public static boolean isAccountLogin() {
        return sConfig.getBooleanValue("accountLogin");
    }

    public static boolean isAddAd() {
        return sConfig.getBooleanValue("addAd");
    }

    public static boolean isAddHermesAd() {
        return sConfig.getBooleanValue("addHermesAd");
    }

    public static boolean isAddPush() {
        return sConfig.getBooleanValue("addPush");
    }

    public static boolean isDebugMode() {
        return sConfig.getBooleanValue("debugMode");
    }

    public static boolean isTestEnv() {
        return sConfig.getBooleanValue("testEnv");
    }

    public static boolean isNeedExtraAuth() {
        return sConfig.getBooleanValue("needExtraAuth");
    }

    public static boolean isNeedOrderToServer() {
        return sConfig.getBooleanValue("needOrderToServer");
    }

    public static boolean isNeedPackage() {
        return sConfig.getBooleanValue("needPackage");
    }

    /** 单机游戏: the settings flag; the context is the caller's and not needed here. */
    public static boolean isOfflineGame(Context context) {
        return sConfig.getBooleanValue("offlineGame");
    }

    /** The whole text of an assets file, or null when it can't be read. */
    public static String parseAssetsFile(Context context, String fileName) {
        // A null context or an empty name returns null without touching assets.
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            return IoUtils.readUtf8(in);
        } catch (IOException e) {
            LogUtils.w(TAG, "[parseAssetsFile failed] " + fileName + "," + e);
            return null;
        } finally {
            // This runs on success and on failure; in is still null when open itself throws.
            IoUtils.close(in);
        }
    }

    /**
     * An assets file of key=value lines; blank lines and lines starting with # are skipped, and
     * keys and values are trimmed. Empty when the file can't be read.
     */
    public static Map<String, String> parseKeyValueFile(Context context, String fileName) {
        Map<String, String> map = new LinkedHashMap<>();
        String content = parseAssetsFile(context, fileName);
        if (content == null) {
            return map;
        }
        // The split handles LF or CRLF, so files saved with either line ending parse the same way.
        for (String line : content.split("\r?\n")) {
            String trimmed = line.trim();
            int eq = trimmed.indexOf('=');
            // eq <= 0 drops lines with no '=' and lines whose key would be empty; for example,
            // "flag" and "=x" are skipped, while " a = b=c " gives key a and value "b=c".
            if (trimmed.isEmpty() || trimmed.startsWith("#") || eq <= 0) {
                continue;
            }
            // A repeated key keeps its last value but its first position in the map.
            map.put(trimmed.substring(0, eq).trim(), trimmed.substring(eq + 1).trim());
        }
        return map;
    }
}
