/*
 * A mutable record of a gift pack: a category string, a pack id and two flags, with accessors that
 * store and return values unchanged. The category is a free String. PackCategory lists known
 * category strings as constants, but nothing forces callers to use them. PackEvent is declared
 * alongside, but no field of this class holds it.
 */
package com.zeus.analytics.entity;

public class PackInfo {
    /**
     * 礼包类型
     */
    private String packCategory;
    /**
     * 礼包ID
     */
    private String packId;
    /**
     * 是否开启行为触发礼包
     */
    private boolean behavior;
    /**
     * 是否必须领取礼包
     */
    private boolean require;
    
    public String getPackId() {
        return packId;
    }
    
    public String getPackCategory() {
        return packCategory;
    }
    
    /**
     * Both flags default to false when never set.
     */
    public boolean isBehavior() {
        return behavior;
    }
    
    public boolean isRequire() {
        return require;
    }
    
    public void setPackId(String packId) {
        this.packId = packId;
    }
    
    public void setBehavior(boolean behavior) {
        this.behavior = behavior;
    }
    
    public void setPackCategory(String packCategory) {
        this.packCategory = packCategory;
    }
    
    public void setRequire(boolean require) {
        this.require = require;
    }
    
    @Override
    public String toString() {
        return "PackInfo{" + "packCategory='" + packCategory + '\'' + ", packId='" + packId + '\''
                + ", behavior=" + behavior + ", require=" + require + '}';
    }
    
    /**
     * Plain constants with no string value; name() yields SHOW or GET.
     */
    public enum PackEvent {

        /**
         * 展示礼包
         */
        SHOW,
        /**
         * 领取礼包
         */
        GET
    }
    
    /**
     * A namespace of string constants, e.g. PackCategory.TASK_PACK equals task_pack, meant for
     * passing to setPackCategory.
     */
    public static class PackCategory {
        /**
         * 离线奖励礼包
         */
        public static final String OFFLINE_PACK = "offline_pack";
        /**
         * 后续奖励礼包
         */
        public static final String STAGE_PACK = "stage_pack";
        /**
         * 任务相关礼包
         */
        public static final String TASK_PACK = "task_pack";
        /**
         * 明日礼包
         */
        public static final String TOMORROW_PACK = "tomorrow_pack";
        /**
         * 在线时长礼包
         */
        public static final String ONLINE_PACK = "online_pack";
    }
    
}
