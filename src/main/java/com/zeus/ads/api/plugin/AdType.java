package com.zeus.ads.api.plugin;

/**
 * Each constant carries an explicit code from 0 to 12. It equals the ordinal today, but getValue
 * reads the code, so reordering constants leaves codes intact.
 */
public enum  AdType {
    NONE(0),//预留
    SPLASH(1),// 传统开屏广告
    BANNER(2),// 横幅广告
    INTERSTITIAL(3),// 插屏广告
    NATIVE(4),// 传统信息流广告
    VIDEO(5),// 激励视频广告
    NATIVE_ICON(6),// 自渲染信息流广告
    EXIT(7),// 退出广告
    NATIVE_BANNER(8), // 自渲染横幅广告
    NATIVE_SPLASH(9), // 自渲染开屏广告
    NATIVE_INTERSTITIAL(10), //自渲染插屏广告
    INTERSTITIAL_VIDEO(11), //插屏视频广告
    GAME_CENTER(12),  //游戏中心
    ;

    private int value;

    private AdType(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
