/*
 * Resolves remote config values by key from cached data. Each condition-based item holds ordered
 * condition groups, which are checked against a context built from SDK user, channel, payment,
 * play-time and date data. The first matching group's value is used, and the item's default is
 * used when none match. Keys with no such item fall back to the flat key-value map. The typed
 * getters convert the resolved string and return 0, false or null when it is missing or not in the
 * expected form. init must run first, since it creates the parser and matcher; without them no
 * items are parsed and every group is skipped.
 */
package com.zeus.config;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.config.engine.model.ConditionContext;
import com.zeus.config.engine.model.ConditionGroup;
import com.zeus.config.engine.model.ConditionResult;
import com.zeus.config.engine.model.ConfigItem;
import com.zeus.config.engine.model.ParamKey;
import com.zeus.config.engine.parser.ConfigParser;
import com.zeus.config.engine.parser.DefaultConfigParser;
import com.zeus.config.task.TaskScheduler;
import com.zeus.config.cache.ConfigCache;
import com.zeus.config.engine.condition.ConditionMatcher;
import com.zeus.config.engine.condition.DefaultConditionMatcher;
import com.zeus.config.entity.ConfigInfo;
import com.zeus.config.util.DateTimeUtils;
import com.zeus.config.util.ListUtils;
import com.zeus.config.util.ValueTypeUtils;
import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteConfigManager {

    static final String LOG_TAG = RemoteConfigManager.class.getName();

    private final static Object LOCK = new Object();
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * constructed manager.
     */
    private static volatile RemoteConfigManager instance;

    /**
     * Keyed by ConfigItem.getKey(). It is emptied by init and rebuilt as a whole by
     * updateConfigItems.
     */
    private Map<String, ConfigItem> configItems = new HashMap<>();

    //key-value
    HashMap<String, String> remoteKeyValues;

    /**
     * Passed to conditions as AD_PLATFORM; it stays "unknown" until setAdPlatform is called.
     */
    private String adPlatform = "unknown"; //广告平台，使用者设置广告变现标识广告平台

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }

        return instance;
    }

    private RemoteConfigManager() {
    }

    private ConfigParser configParser;
    private ConditionMatcher conditionMatcher;


    /**
     * Guards the one-time creation of the parser and matcher; after resetInitialized, the next
     * init creates fresh ones.
     */
    private boolean initialized;

    void resetInitialized() {
        this.initialized = false;
    }

    void registerListeners() {
        TaskScheduler.schedule(new ConditionLoadTask(this));
        TaskScheduler.schedule(new KeyValueLoadTask(this));
    }

    /**
     * The parser and matcher are set up before the cache loads run, so whatever the loads hand to
     * updateConfigItems can be parsed.
     */
    void init(Context context) {

        LogUtils.d(LOG_TAG, "[zeus remote config sdk init] v1.1.0");

        if (!initialized) {
            this.configParser = new DefaultConfigParser();
            this.conditionMatcher = new DefaultConditionMatcher();
            this.initialized = true;
            LogUtils.d(LOG_TAG, "[zeus remote config sdk init finish] success.");
        }

        // Items are dropped before the reload, and updateConfigItems replaces them only when it
        // gets a non-empty list.
        configItems.clear();

        loadKeyValueConfig();

        loadConditionConfig();
    }

    private ConditionContext buildConditionContext() {
        ConditionContext conditionContext = new ConditionContext();
        conditionContext.put(ParamKey.USER_LIST, ZeusSDK.getInstance().getUserList());
        conditionContext.put(ParamKey.USER_ID, ZeusSDK.getInstance().getUserId());
        String cityCode = ZeusSDK.getInstance().getCityCode();
        // Only the first four characters are kept, so "440305" becomes "4403". Codes shorter than
        // four characters leave POSITION unset.
        if (cityCode != null && cityCode.length() >= 4) {
            conditionContext.put(ParamKey.POSITION, cityCode.substring(0, 4));
        }
        conditionContext.put(ParamKey.APP_VERSION, ZeusSDK.getInstance().getAppVersionCode());
        // The child channel is preferred. Otherwise the channel name is used, with "_" and the
        // acid appended when both are present, so "store" and "12" give "store_12". The value may
        // still be empty or null.
        String channel = ZeusSDK.getInstance().getChildChannel();
        if (TextUtils.isEmpty(channel)) {
            channel = ZeusSDK.getInstance().getChannelName();
            if (!TextUtils.isEmpty(channel)) {
                String acid = ZeusSDK.getInstance().getAcid();
                if (!TextUtils.isEmpty(acid)) {
                    channel = channel + "_" + acid;
                }
            }
        }
        conditionContext.put(ParamKey.CHANNEL, channel);
        float payAmount = ZeusSDK.getInstance().getPayAmount();
        // Divided by 100, so 1250 becomes 12.5.
        payAmount /= 100;
        conditionContext.put(ParamKey.PAY_AMOUNT, payAmount);
        long durationMills = ZeusSDK.getInstance().getPlayDuration();
        // Integer division gives whole minutes: 150000 ms / 1000 = 150 s, and 150 / 60 = 2
        // minutes.
        conditionContext.put(ParamKey.PLAY_DURATION, durationMills / 1000 / 60);
        conditionContext.put(ParamKey.AD_PLATFORM, adPlatform);
        conditionContext.put(ParamKey.GAME_NAME, ZeusSDK.getInstance().getGameName());
        conditionContext.put(ParamKey.DATE_YEAR, DateTimeUtils.getYear());
        conditionContext.put(ParamKey.DATE_MONTH, DateTimeUtils.getMonth());
        conditionContext.put(ParamKey.DATE_DAY, DateTimeUtils.getDay());
        conditionContext.put(ParamKey.DATE_HOUR, DateTimeUtils.getHour());
        conditionContext.put(ParamKey.DATE_MINUTE, DateTimeUtils.getMinute());
        conditionContext.put(ParamKey.DATE_WEEK, DateTimeUtils.getDayOfWeek());
        conditionContext.put(ParamKey.APP_PUBLISHER, ZeusSDK.getInstance().getGamePublisher());

        return conditionContext;
    }

    private void loadConditionConfig() {
        ConfigCache.loadConditionConfig(new ConditionLoadCallback(this));
    }

    private void loadKeyValueConfig() {
        ConfigCache.loadKeyValueConfig(new KeyValueLoadCallback(this));
    }

    /**
     * An empty or null name gives null. An empty item map triggers another cache load before the
     * lookup, so an empty map is retried on each call.
     */
    private ConfigItem getConfigItem(String itemName) {
        if (!TextUtils.isEmpty(itemName)) {
            if (configItems == null || configItems.size() == 0) {
                loadConditionConfig();
            }
            return configItems.get(itemName);
        }
        return null;
    }

    private String getRawValue(String key) {
        return resolveValue(getConfigItem(key), key);
    }

    /**
     * Resolution order is condition item, then key-value map, then null. A non-empty key-value
     * entry is used only when the key has no condition item.
     */
    private String resolveValue(ConfigItem configItem, String key) {
        String result = null;

        if (configItem != null) {
            LogUtils.d(LOG_TAG, "-------------------------start-------------------------");
            LogUtils.d(LOG_TAG, "[start execute remote config] " + key);
            List<ConditionGroup> conditionGroups = configItem.getConditionGroups();
            if (!ListUtils.isEmpty(conditionGroups)) {
                // The context is built once per lookup and shared by all of the item's groups.
                ConditionContext conditionContext = buildConditionContext();
                for (ConditionGroup conditionGroup : conditionGroups) {
                    if (conditionMatcher != null) {
                        LogUtils.d(LOG_TAG, "[condition execute start] ");
                        ConditionResult conditionResult = conditionMatcher.match(conditionContext, conditionGroup);
                        LogUtils.d(LOG_TAG, "[condition execute end] result=" + conditionResult.matched);
                        // Groups are tried in list order, so an earlier group takes priority over
                        // later ones that would also match.
                        if (conditionResult.matched) {
                            LogUtils.d(LOG_TAG, "[condition value] " + conditionResult.value);
                            result = conditionResult.value;
                            break;
                        }
                    }
                }
            }

            // This also applies when a matching group's value is null.
            if (result == null) {
                result = configItem.getDefaultValue();
                LogUtils.d(LOG_TAG, "[ " + key + " remote config default value] " + configItem.getDefaultValue());
            }

            LogUtils.d(LOG_TAG, "--------------------------end--------------------------");
            return result;
        }

        if (remoteKeyValues != null) {
            String keyValue = remoteKeyValues.get(key);
            // Empty key-value values count as missing and fall through to the warning and null.
            if (!TextUtils.isEmpty(keyValue)) {
                result = keyValue;
                LogUtils.d(LOG_TAG, "-------------------------start-------------------------");
                LogUtils.d(LOG_TAG, "[remote key-value config] " + key + "=" + result);
                LogUtils.d(LOG_TAG, "--------------------------end--------------------------");
                return result;
            }
        }

        LogUtils.w(LOG_TAG, "[not found remote config] " + key);
        return null;
    }

    /**
     * A null or empty list keeps the current items. Entries the parser returns as null are
     * skipped, and when two entries share a key the later one wins.
     */
    void updateConfigItems(List<ConfigInfo> configInfos) {
        if (!ListUtils.isEmpty(configInfos)) {
            configItems.clear();

            for (ConfigInfo configInfo : configInfos) {
                if (configParser != null) {
                    ConfigItem configItem = configParser.parse(configInfo);
                    if (configItem != null) {
                        configItems.put(configItem.getKey(), configItem);
                    }
                }
            }
        }
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    /**
     * 获取 Boolean 类型参数，白名单用户直接返回 true
     */
    public boolean getBoolean(String key) {
        String userList = ZeusSDK.getInstance().getUserList();
        // Whitelisted users get true for every key except the two anti-addiction switches, which
        // always go through normal resolution.
        if ("indulgence_time_switch".equals(key) || "indulgence_pay_switch".equals(key)) {
            //防沉迷游戏时长和支付比例不按照白名单
        } else if ("whitelist".equalsIgnoreCase(userList)) {
            LogUtils.d(LOG_TAG, "-------------------------start-------------------------");
            LogUtils.d(LOG_TAG, "[you are whitelist] " + key + " is true.");
            LogUtils.d(LOG_TAG, "--------------------------end--------------------------");
            return true;
        }
        String value = getRawValue(key);
        // Missing values, and values ValueTypeUtils.isBoolean rejects, give false.
        if (!TextUtils.isEmpty(value) && ValueTypeUtils.isBoolean(value)) {
            // Boolean.valueOf gives true only for "true" in any letter case.
            return Boolean.valueOf(value);
        }

        return false;
    }

    public byte[] getByteArray(String key) {
        String value = getRawValue(key);
        if (!TextUtils.isEmpty(value)) {
            // String.getBytes() encodes with the platform default charset.
            return value.getBytes();
        }
        return null;
    }

    /**
     * 获取 Double 类型参数，无值时，返回 0.0
     */
    public double getDouble(String key) {
        String value = getRawValue(key);
        // A missing value, or one that ValueTypeUtils.isDecimal rejects, gives 0.0.
        if (!TextUtils.isEmpty(value) && ValueTypeUtils.isDecimal(value)) {
            return Double.valueOf(value);
        }
        return 0.0;
    }

    public float getFloat(String key) {
        String value = getRawValue(key);
        // A missing value, or one that ValueTypeUtils.isDecimal rejects, gives 0.0f.
        if (!TextUtils.isEmpty(value) && ValueTypeUtils.isDecimal(value)) {
            return Float.valueOf(value);
        }
        return 0.0f;
    }

    /**
     * 获取 Integer 类型参数，无值时，返回 0
     */
    public int getInt(String key) {
        String value = getRawValue(key);
        // Missing values, and values ValueTypeUtils.isInteger rejects, give 0.
        if (!TextUtils.isEmpty(value) && ValueTypeUtils.isInteger(value)) {
            return Integer.valueOf(value);
        }
        return 0;
    }

    public long getLong(String key) {
        String value = getRawValue(key);
        // Missing values, and values ValueTypeUtils.isInteger rejects, give 0.
        if (!TextUtils.isEmpty(value) && ValueTypeUtils.isInteger(value)) {
            return Long.valueOf(value);
        }
        return 0;
    }

    /**
     * Returns the raw resolved string, or null when no item or non-empty key-value entry exists.
     */
    public String getString(String key) {
        return getRawValue(key);
    }
}
