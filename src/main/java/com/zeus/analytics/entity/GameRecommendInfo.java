/*
 * A mutable record of one game recommendation event, holding the event kind, an app key, the jump
 * type and the source. Callers set the four fields and read them back, and nothing checks that
 * they are set or consistent. Each nested enum pairs a constant with a lower snake case string
 * returned by getValue, while toString prints the constant names instead.
 */
package com.zeus.analytics.entity;

/**
 * The fields are package-private, so other classes in this package can read or write them directly
 * without the accessors.
 */
public class GameRecommendInfo {
    /**
     * 事件类型
     */
    Event event;
    /**
     * 应用标识
     */
    String appKey;
    /**
     * 跳转类型
     */
    RecommendType recommendType;
    /**
     * 事件来源
     */
    RecommendSource recommendSource;
    public String getAppKey() {
            return appKey;
        }
        
        public Event getEvent() {
            return event;
        }
        
        public RecommendSource getRecommendSource() {
            return recommendSource;
        }
        
        public RecommendType getRecommendType() {
            return recommendType;
        }
        
        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }
        
        public void setEvent(Event event) {
            this.event = event;
        }
        
        public void setRecommendSource(RecommendSource recommendSource) {
            this.recommendSource = recommendSource;
        }
        
        public void setRecommendType(RecommendType recommendType) {
            this.recommendType = recommendType;
        }

    /**
     * Prints enums by constant name, e.g. recommendType=JUMP_APP_DETAIL rather than
     * jump_app_detail, and prints null for any unset field.
     */
    @Override
    public String toString() {
        return "GameRecommendInfo{" +
                "event=" + event +
                ", appKey='" + appKey + '\'' +
                ", recommendType=" + recommendType +
                ", recommendSource=" + recommendSource +
                '}';
    }

    /**
     * getValue gives the lowercase string, e.g. SHOW gives show and CLICK gives click.
     */
    public enum Event {
        /**
         * 活动曝光
         */
        SHOW("show"),
        /**
         * 跳转游戏中心或者其他页面
         */
        CLICK("click");

        String event;

        Event(String event) {
            this.event = event;
        }

        public String getValue() {
            return event;
        }
    }
    
    /**
     * Each constant maps to its own lower snake case string, e.g. GAME_CENTER_ITEM gives
     * game_center_item.
     */
    public enum RecommendSource {
        /**
         * 游戏大厅
         */
        GAME_UI("game_ui"),
        /**
         * 游戏中心
         */
        GAME_CENTER_BANNER("game_center_banner"),
        GAME_CENTER_ITEM("game_center_item");

        String source;

        RecommendSource(String source) {
            this.source = source;
        }

        public String getValue() {
            return source;
        }
    }
    
    /**
     * The string values are the constant names in lower case, e.g. JUMP_LANDING_PAGE gives
     * jump_landing_page.
     */
    public enum RecommendType {
        /**
         * 跳转游戏中心
         */
        JUMP_GAME_CENTER("jump_game_center"),
        /**
         * 跳转应用详情页
         */
        JUMP_APP_DETAIL("jump_app_detail"),
        /**
         * 跳转应用搜索页
         */
        JUMP_APP_SEARCH("jump_app_search"),
        /**
         * 跳转着陆页
         */
        JUMP_LANDING_PAGE("jump_landing_page"),
        /**
         * 游戏中心下载应用
         */
        DOWNLOAD("download");

        String type;

        RecommendType(String type) {
            this.type = type;
        }

        public String getValue() {
            return type;
        }
    }
}
