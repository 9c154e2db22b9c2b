/*
 * A mutable data holder for one ad-related analytics record. Callers fill its fields through
 * setters and read them back through getters, and toString renders every field for logging. No
 * method checks or links fields, so any mix of values, including nulls, is kept as given. Two
 * nested enums supply typed values: AdEventType for the stage of the ad flow, and AdCloseBtnPos
 * for the close button's placement, each placement carrying a string. Unset fields keep Java
 * defaults: null for objects, 0 for closeBtnDelayed and false for the three flags.
 */
package com.zeus.analytics.entity;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every field at its
 * default.
 */
public class AdEvent {
    /**
     * 广告平台
     */
    private String adPlatform;
    /**
     * 广告来源
     */
    private String adSource;
    /**
     * 广告 SDK 版本
     */
    private String adSdkVersion;
    /**
     * 广告事件
     */
    private AdEventType adEvent;
    /**
     * 广告类型
     */
    private String adType;
    /**
     * 广告位
     */
    private String posId;
    /**
     * 业务场景
     */
    private String scene;
    /**
     * 广告发生时页面标记
     */
    private String target;
    /**
     * 备注
     */
    private String detail;
    /**
     * 广告真实平台
     */
    private String extraAdPlat;
    /**
     * 广告真实广告位来源
     */
    private String extraAdPosId;
    /**
     * 广告真实广告来源参数备注
     */
    private String extraAdSourceId;
    /**
     * 关闭按钮位置设置关闭按钮位置
     */
    private AdCloseBtnPos closeBtnPos;
    /**
     * 关闭按钮延迟显示的时间
     */
    private int closeBtnDelayed;
    /**
     * 是否点击关闭按钮
     */
    private boolean closeBtnClick;
    /**
     * 是否碰到特殊关闭按钮
     */
    private boolean specialCloseBtn;
    
    /**
     * 是否点击全屏视频
     */
    private boolean fullScreenClick;
    
    public AdEventType getAdEvent() {
        return adEvent;
    }
    
    public String getAdPlatform() {
        return adPlatform;
    }
    
    public String getAdSdkVersion() {
        return adSdkVersion;
    }
    
    public String getAdSource() {
        return adSource;
    }
    
    public String getAdType() {
        return adType;
    }
    
    /**
     * Returns 0 until set. The class attaches no unit or range to this value, and stores negative
     * numbers as given.
     */
    public int getCloseBtnDelayed() {
        return closeBtnDelayed;
    }
    
    /**
     * Null until set, since no default placement is assigned; calling getValue on the result
     * without a check would throw NullPointerException.
     */
    public AdCloseBtnPos getCloseBtnPos() {
        return closeBtnPos;
    }
    
    public String getDetail() {
        return detail;
    }
    
    public String getExtraAdPlat() {
        return extraAdPlat;
    }
    
    public String getExtraAdPosId() {
        return extraAdPosId;
    }
    
    public String getExtraAdSourceId() {
        return extraAdSourceId;
    }
    
    public String getPosId() {
        return posId;
    }
    
    public String getScene() {
        return scene;
    }
    
    public String getTarget() {
        return target;
    }
    
    /**
     * The three boolean flags default to false, so an event whose setters are never called reports
     * no click and no special button.
     */
    public boolean isCloseBtnClick() {
        return closeBtnClick;
    }

    public boolean isFullScreenClick() {
        return fullScreenClick;
    }


    public boolean isSpecialCloseBtn() {
        return specialCloseBtn;
    }
    
    public void setAdEvent(AdEventType adEvent) {
        this.adEvent = adEvent;
    }
    
    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }
    
    public void setAdSdkVersion(String adSdkVersion) {
        this.adSdkVersion = adSdkVersion;
    }
    
    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }
    
    public void setAdType(String adType) {
        this.adType = adType;
    }
    
    public void setCloseBtnClick(boolean closeBtnClick) {
        this.closeBtnClick = closeBtnClick;
    }
    
    public void setCloseBtnDelayed(int closeBtnDelayed) {
        this.closeBtnDelayed = closeBtnDelayed;
    }
    
    public void setCloseBtnPos(AdCloseBtnPos closeBtnPos) {
        this.closeBtnPos = closeBtnPos;
    }
    
    public void setDetail(String detail) {
        this.detail = detail;
    }
    
    public void setExtraAdPlat(String extraAdPlat) {
        this.extraAdPlat = extraAdPlat;
    }
    
    public void setExtraAdPosId(String extraAdPosId) {
        this.extraAdPosId = extraAdPosId;
    }
    
    public void setExtraAdSourceId(String extraAdSourceId) {
        this.extraAdSourceId = extraAdSourceId;
    }
    
    public void setFullScreenClick(boolean fullScreenClick) {
        this.fullScreenClick = fullScreenClick;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }
    
    public void setScene(String scene) {
        this.scene = scene;
    }
    
    public void setSpecialCloseBtn(boolean specialCloseBtn) {
        this.specialCloseBtn = specialCloseBtn;
    }
    
    public void setTarget(String target) {
        this.target = target;
    }
    
    @Override
    public String toString() {
        // Concatenation prints null fields as the text null, and prints enums by constant name,
        // e.g. closeBtnPos=LEFT_TOP rather than the leftTop string from getValue. Only String
        // fields are wrapped in single quotes.
        return "AdEvent{" + "adPlatform='" + adPlatform + '\'' + ", adSource='" + adSource + '\'' + ", adSdkVersion='"
                + adSdkVersion + '\'' + ", adEvent=" + adEvent + ", adType='" + adType + '\'' + ", posId='" + posId
                + '\'' + ", scene='" + scene + '\'' + ", target='" + target + '\'' + ", detail='" + detail + '\''
                + ", extraAdPlat='" + extraAdPlat + '\'' + ", extraAdPosId='" + extraAdPosId + '\'' + ", extraAdSourceId='"
                + extraAdSourceId + '\'' + ", closeBtnPos=" + closeBtnPos + ", closeBtnDelayed=" + closeBtnDelayed
                + ", closeBtnClick=" + closeBtnClick + ", specialCloseBtn=" + specialCloseBtn + ", fullScreenClick="
                + fullScreenClick + '}';
    }
    
    /**
     * Pairs each placement with a lower camel case string, e.g. OUTSIDE_RIGHT_TOP maps to
     * outsideRightTop. Nothing here maps a string back to a constant.
     */
    public enum AdCloseBtnPos {
        /**
         * 隐藏
         */
        HIDE("hide"),
        LEFT_TOP("leftTop"),
        RIGHT_TOP("rightTop"),
        LEFT_BOTTOM("leftBottom"),
        RIGHT_BOTTOM("rightBottom"),
        OUTSIDE_LEFT_TOP("outsideLeftTop"),
        OUTSIDE_RIGHT_TOP("outsideRightTop");

        /**
         * Set once by the constructor from the literal in each constant's declaration; getValue
         * returns it directly.
         */
        String position;
        AdCloseBtnPos(String position) {
            this.position = position;
        }

        public String getValue() {
            return position;
        }
    }
    
    /**
     * These constants carry no string value, so name() and toString give the constant itself, e.g.
     * CHANNEL_RETURN_FAILED.
     */
    public enum AdEventType {
        /**
         * 向广告渠道发起请求
         */
        CHANNEL_REQUEST,
        /**
         * 广告渠道返回
         */
        CHANNEL_RETURN,
        /**
         * 广告渠道返回失败
         */
        CHANNEL_RETURN_FAILED,
        /**
         * 点击广告
         */
        CLICK,
        /**
         * 广告曝光
         */
        SHOW,
        /**
         * 广告播放成功
         */
        SUCCESS
    }
}
