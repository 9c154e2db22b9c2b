/*
 * Enumerates ad formats, each with an int code from 0 (NONE) to 12 (GAME_CENTER). The codes follow
 * declaration order, so each equals its ordinal(). getValue exposes the code.
 */
package com.zeus.sdk.ad.base;

public enum AdType {
    /**
     * 广告类型：none
     */
    NONE(0),
    /**
     * 广告类型：开屏广告
     */
    SPLASH(1),
    /**
     * 广告类型：banner广告
     */
    BANNER(2),
    /**
     * 广告类型：插屏广告
     */
    INTERSTITIAL(3),
    /**
     * 广告类型：原生广告大图
     */
    NATIVE(4),
    /**
     * 广告类型：激励视频广告
     */
    VIDEO(5),
    /**
     * 广告类型：原生广告icon
     */
    NATIVE_ICON(6),
    /**
     * 广告类型：退出广告
     */
    EXIT(7),
    /**
     * 广告类型：原生广告banner
     */
    NATIVE_BANNER(8),
    /**
     * 广告类型：原生开屏广告
     */
    NATIVE_SPLASH(9),
    /**
     * 广告类型：原生插屏广告
     */
    NATIVE_INTERSTITIAL(10),
    /**
     * 广告类型：插屏视频广告
     */
    INTERSTITIAL_VIDEO(11),
    /**
     * 广告类型：游戏中心
     */
    GAME_CENTER(12);


    private int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
