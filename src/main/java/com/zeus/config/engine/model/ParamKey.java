/*
 * Names of the context attributes a condition can test. DefaultConfigParser keeps the element text
 * exactly as written in the exp, so each value here has to match the server's spelling character
 * for character. Each also fits the parser's element pattern of letters, digits and underscores.
 */
package com.zeus.config.engine.model;

/**
 * 条件元素: the names of the context attributes that conditions test, as the server writes them in
 * a condition's exp (e.g. "channel==xiaomi").
 */
public final class ParamKey {
    /**
     * Conditions look these strings up in ConditionContext, so a context filled under a different
     * key never matches them.
     */
    public static final String USER_LIST = "user_list";
    public static final String USER_ID = "user_id";
    public static final String POSITION = "position";
    public static final String APP_VERSION = "app_version";
    public static final String CHANNEL = "channel";
    public static final String PAY_AMOUNT = "pay_amount";
    public static final String PLAY_DURATION = "play_duration";
    public static final String AD_PLATFORM = "ad_platform";
    public static final String GAME_NAME = "game_name";
    public static final String DATE_YEAR = "date_year";
    public static final String DATE_MONTH = "date_month";
    public static final String DATE_DAY = "date_day";
    public static final String DATE_HOUR = "date_hour";
    public static final String DATE_MINUTE = "date_minute";
    public static final String DATE_WEEK = "date_week";
    public static final String APP_PUBLISHER = "app_publisher";

    /**
     * The private constructor keeps the class a holder of constants with no instances.
     */
    private ParamKey() {
    }
}
