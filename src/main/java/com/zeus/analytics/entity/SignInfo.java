/*
 * A mutable record of a sign-in: a category string, a count and a behavior flag, with accessors
 * that store values unchanged. When unset, the count is 0 and the flag is false.
 */
package com.zeus.analytics.entity;

public class SignInfo {
    /**
     * 签到类型
     */
    private String signCategory;
    /**
     * 签到次数
     */
    private int signTimes;
    /**
     * 周期签到是否开启行为触发
     */
    private boolean behavior;
    
    public String getSignCategory() {
        return signCategory;
    }
    
    public int getSignTimes() {
        return signTimes;
    }
    
    public boolean isBehavior() {
        return behavior;
    }
    
    public void setBehavior(boolean behavior) {
        this.behavior = behavior;
    }
    
    public void setSignCategory(String signCategory) {
        this.signCategory = signCategory;
    }
    
    public void setSignTimes(int signTimes) {
        this.signTimes = signTimes;
    }
    
    @Override
    public String toString() {
        // Prints fields in reverse declaration order, behavior first, and quotes only
        // signCategory.
        return "SignInfo{" + "behavior=" + behavior + ", signTimes=" + signTimes + ", signCategory='" + signCategory
                + '\'' + '}';
    }
    
}
