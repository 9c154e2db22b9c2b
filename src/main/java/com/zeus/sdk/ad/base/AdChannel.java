/*
 * Enumerates ad platforms, each holding the short string key that identifies it, such as "adoppo"
 * for OPPO_AD. getAdChannel turns a key back into a constant by exact, case-sensitive match
 * against the keys listed in its switch, and getValue returns a constant's key. A key that does
 * not match leaves the caller with NONE rather than null.
 */
package com.zeus.sdk.ad.base;

import android.text.TextUtils;

public enum AdChannel {
    /**
     * 广告平台：none
     */
    NONE("none"),
    /**
     * 广告平台：oppo
     */
    OPPO_AD("adoppo"),
    /**
     * 广告平台：vivo
     */
    VIVO_AD("advivo"),
    /**
     * 广告平台：小米
     */
    XIAOMI_AD("adxiaomi"),
    /**
     * 广告平台：广点通
     */
    GDT_AD("adgdt"),
    /**
     * 广告平台：4399
     */
    M4399_AD("adm4399"),
    /**
     * 广告平台：乐逗
     */
    LEDOU_AD("adledou"),
    /**
     * 广告平台：yumi
     */
    YUMI_AD("adyumi"),
    /**
     * 广告平台：UC
     */
    UC_AD("aduc"),
    /**
     * 广告平台：神起
     */
    SHENQI_AD("adshenqi"),
    /**
     * 广告平台：tt
     */
    TT_AD("adtt"),
    /**
     * 广告平台：Hermes
     */
    HERMES_AD("adhermes"),
    /**
     * 广告平台：华为
     */
    HUAWEI_AD("adhuawei"),
    /**
     * 广告平台：魅族
     */
    MEIZU_AD("admeizu"),
    /**
     * 广告平台：topon
     */
    TOPON_AD("adtopon"),
    /**
     * 广告平台：有道
     */
    YOUDAO_AD("adyoudao"),
    /**
     * 广告平台：233
     */
    M233_AD("adm233"),
    /**
     * 广告平台：TTM
     */
    TTM_AD("adttm");


    /**
     * Key given at construction and returned by getValue.
     */
    String adChannel;

    AdChannel(String adChannel) {
        this.adChannel = adChannel;
    }

    /**
     * Null or empty input returns NONE before the switch is reached, which avoids the
     * NullPointerException a switch on a null String throws. A key not listed in the switch,
     * including one that differs only in case such as "ADOPPO", also falls to default and gives
     * NONE.
     */
    public static AdChannel getAdChannel(String adChannel) {
        if (!TextUtils.isEmpty(adChannel)) {
            switch (adChannel) {
                case "adoppo":
                    return OPPO_AD;
                case "advivo":
                    return VIVO_AD;
                case "adxiaomi":
                    return XIAOMI_AD;
                case "adgdt":
                    return GDT_AD;
                case "adledou":
                    return LEDOU_AD;
                case "adyumi":
                    return YUMI_AD;
                case "aduc":
                    return UC_AD;
                case "adshenqi":
                    return SHENQI_AD;
                case "adtt":
                    return TT_AD;
                case "adhermes":
                    return HERMES_AD;
                case "adm4399":
                    return M4399_AD;
                case "adhuawei":
                    return HUAWEI_AD;
                case "admeizu":
                    return MEIZU_AD;
                case "adtopon":
                    return TOPON_AD;
                case "adyoudao":
                    return YOUDAO_AD;
                case "adm233":
                    return M233_AD;
                default:
                    break;
            }
        }
        return NONE;
    }

    /**
     * Example: NONE gives "none", and getAdChannel("none") leads back to NONE through the default
     * branch.
     */
    public String getValue() {
        return adChannel;
    }
}
