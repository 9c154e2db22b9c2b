/*
 * Plain holder of one ad callback's analytics data. The caller fills it field by field and hands
 * it to ChannelAdAnalytics.analytics, which reads it without changing it. The nested ExtraInfo
 * carries close-button details.
 */
package com.zeus.sdk.ad.plugin;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;

public class AdAnalyticsInfo {
    public AdChannel adChannel; // 渠道商，必须有
    public AdCallbackType callbackType; // 回调类型，必须有
    public AdType adType; // 广告类型，必须有
    public String eventType;//场景，用来自定义事件埋点
    public String posId; // 广告位id，必须有
    /**
     * Only changes the reported type name for the interstitial kinds, and is reported as false for
     * request and ready callbacks.
     */
    public boolean isReward; // 是否激励
    public String detail; // 附加详情
    public String extraAdPlat; // 聚合广告类型下,广告平台
    public String extraAdPosId; // 聚合广告类型下,广告位
    public String extraAdSourceId; // 聚合广告类型下,广告id
    /**
     * Read only for SHOW_AD and CLICK_AD callbacks; when null, no close-button fields are set on
     * the reported event.
     */
    public ExtraInfo extraInfo;

    @Override
    public String toString() {
        return "AdAnalyticsInfo{" +
                "adChannel=" + adChannel +
                ", callbackType=" + callbackType +
                ", adType=" + adType +
                ", eventType='" + eventType + '\'' +
                ", posId='" + posId + '\'' +
                ", isReward=" + isReward +
                ", detail='" + detail + '\'' +
                ", extraAdPlat='" + extraAdPlat + '\'' +
                ", extraAdPosId='" + extraAdPosId + '\'' +
                ", extraAdSourceId='" + extraAdSourceId + '\'' +
                ", extraInfo=" + extraInfo +
                '}';
    }

    public static class ExtraInfo {
        /**
         * Position code: 0 to 5 and -1 map to button positions. An unset field is 0, which reports
         * OUTSIDE_LEFT_TOP, and any other value reports a null position.
         */
        public int closeBtnPos;
        public int closeBtnDelayed;
        public boolean closeBtnClick;
        public boolean specialCloseBtn;
        public boolean fullScreenClick;

        @Override
        public String toString() {
            return "ExtraInfo{" +
                    "closeBtnPos=" + closeBtnPos +
                    ", closeBtnDelayed=" + closeBtnDelayed +
                    ", closeBtnClick=" + closeBtnClick +
                    ", specialCloseBtn=" + specialCloseBtn +
                    ", fullScreenClick=" + fullScreenClick +
                    '}';
        }
    }

}
