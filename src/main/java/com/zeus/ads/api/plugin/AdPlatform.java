/*
 * Ad platforms identified by short lowercase string keys, with lookup from a key back to its
 * constant and NONE as the fallback for anything unknown.
 */
package com.zeus.ads.api.plugin;

import android.text.TextUtils;

public enum  AdPlatform {
    
    NONE("none"),
    OPPO_AD("adoppo"),
    VIVO_AD("advivo"),
    XIAOMI_AD("adxiaomi"),
    GDT_AD("adgdt"),
    M4399_AD("adm4399"),
    LEDOU_AD("adledou"),
    YUMI_AD("adyumi"),
    UC_AD("aduc"),
    SHENQI_AD("adshenqi"),
    TT_AD("adtt"),
    HERMES_AD("adhermes"),
    HUAWEI_AD("adhuawei"),
    MEIZU_AD("admeizu"),
    TOPON_AD("adtopon"),
    YOUDAO_AD("adyoudao"),
    TTM_AD("adttm"),
    ;
    /**
     * The "none" default is always replaced by the constructor argument, so getValue returns each
     * constant's own key.
     */
    String adPlatform = "none";

    private AdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getValue() {
        return adPlatform;
    }

    /**
     * The switch has a case for each of the 16 non-NONE keys, so getAdPlatform(p.getValue())
     * returns p for every constant; for example "adgdt" gives GDT_AD.
     */
    public static AdPlatform getAdPlatform(String value) {
        // The emptiness check comes first because switching on a null String throws, so null and
        // "" both fall through to NONE.
        if (!TextUtils.isEmpty(value)) {
            switch (value) {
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
                case "adttm":
                    return TTM_AD;
            }
        }

        // Reached for null, empty, "none" and any unmatched key; matching is case-sensitive, so
        // "AdOppo" also yields NONE.
        return NONE;
    }
}
