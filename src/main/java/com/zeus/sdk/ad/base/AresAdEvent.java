/*
 * Holds string keys for ad events. EVENT_TYPE_KEY names the event-type entry. The PAGE_ constants
 * are the page names an ad can be tied to, from splash and main through pay, gift, pause, home and
 * switch-in.
 */
package com.zeus.sdk.ad.base;

public interface AresAdEvent {
    /**
     * 广告事件：事件类型
     */
    String EVENT_TYPE_KEY = "eventType";

    /**
     * 广告页面：起始页
     */
    String PAGE_SPLASH = "splash";
    /**
     * 广告页面：主要页
     */
    String PAGE_MAIN = "main";
    /**
     * 广告页面：缓存页
     */
    String PAGE_CACHE = "defaultCache";
    /**
     * 广告页面：支付页
     */
    String PAGE_PAY = "pay";
    /**
     * 广告页面：失败页
     */
    String PAGE_FAIL = "failed";
    /**
     * 广告页面：成功页
     */
    String PAGE_SUCCESS = "success";
    /**
     * 广告页面：退出页面
     */
    String PAGE_EXIT = "exit";
    /**
     * 广告页面：礼包页
     */
    String PAGE_GIFT = "gift";
    /**
     * 广告页面：暂停页
     */
    String PAGE_PAUSE = "pause";
    /**
     * 广告页面：首页
     */
    String PAGE_HOME = "home";
    /**
     * 广告页面：切入页
     */
    String PAGE_SWITCHIN = "switchin";
}
