/*
 * Turns one ad callback into two analytics reports: a structured AdEvent sent through
 * ZeusAnalytics.adEvent, and a flat custom event string sent under the id "Ad_Analytics". The
 * public analytics entry sends the structured report first and the string report second. Each
 * applies its own filters, so one can be sent while the other is dropped. Both use getAdTypeName
 * for the type part, and both clear the scene and reward flag for request and ready callbacks
 * before naming the type; the string report does this only for some ad types. Game UI show and
 * click events reuse the same custom event id, with fixed channel and type parts.
 */
package com.zeus.sdk.ad.plugin;

import android.text.TextUtils;

import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.entity.AdEvent;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告埋点上报
 */
public final class ChannelAdAnalytics {

    private static final String TAG = ChannelAdAnalytics.class.getName();

    /**
     * Both reports use this name. Only the interstitial kinds carry a reward prefix, and any type
     * not listed, such as NONE or null, stays "unknown".
     */
    private static String getAdTypeName(AdType adType, boolean isReward) {
        String typeName = "unknown";
        // A switch on a null enum would throw NullPointerException, so null returns before it.
        if (adType == null) {
            return typeName;
        }
        switch (adType) {
            case NATIVE:
                typeName = "native";
                break;
            case NATIVE_ICON:
                typeName = "nativeIcon";
                break;
            case NATIVE_BANNER:
                typeName = "nativeBanner";
                break;
            case NATIVE_SPLASH:
                typeName = "nativeSplash";
                break;
            case VIDEO:
                typeName = "video";
                break;
            case SPLASH:
                typeName = "splash";
                break;
            case BANNER:
                typeName = "banner";
                break;
            case INTERSTITIAL:
                typeName = isReward ? "rewardInterstitial" : "interstitial";
                break;
            case INTERSTITIAL_VIDEO:
                typeName = isReward ? "rewardInterstitialVideo" : "interstitialVideo";
                break;
            case NATIVE_INTERSTITIAL:
                typeName = isReward ? "rewardNativeInterstitial" : "nativeInterstitial";
                break;
            case EXIT:
                typeName = "exit";
                break;
        }
        return typeName;
    }

    /**
     * 上报广告自定义事件，格式：事件名_渠道id_广告类型_场景
     * <p>
     * 格式：adShow_m4399_rewardMedia_scene
     * <p>
     * adShow:展示
     * adClick:点击
     * adRequest:请求
     * adReady:返回
     * adFinish:播放完毕
     */
    private synchronized static void reportAdEvent(AdChannel adChannel, AdCallbackType callbackType, AdType adType, String scene, boolean isReward) {
        // Without a channel there is no channel part for the string, so nothing is sent. Unlike
        // the structured report, HERMES_AD and an empty posId do not stop this one.
        if (adChannel == null || adChannel == AdChannel.NONE) {
            return;
        }
        // Only these five callback types produce a custom event. Any other type, such as ON_REWARD
        // or ERROR_AD, is dropped here, and the switch below has a case for each of the five.
        if (callbackType != AdCallbackType.REQUEST_AD &&
                callbackType != AdCallbackType.SHOW_AD &&
                callbackType != AdCallbackType.CLICK_AD &&
                callbackType != AdCallbackType.READY_AD &&
                callbackType != AdCallbackType.PLAY_FINISH) {
            return;
        }
        //请求与返回事件使用默认场景，且按非激励上报
        if ((callbackType == AdCallbackType.REQUEST_AD || callbackType == AdCallbackType.READY_AD) &&
                (adType == AdType.VIDEO ||
                        adType == AdType.INTERSTITIAL_VIDEO ||
                        adType == AdType.INTERSTITIAL ||
                        adType == AdType.NATIVE_INTERSTITIAL ||
                        adType == AdType.NATIVE)) {
            // Example: READY_AD for VIDEO with scene "level3" and isReward true is reported as
            // adReady_<channel value>_video_default. Types outside this list, such as BANNER or
            // SPLASH, keep the caller's scene here.
            scene = "default";
            isReward = false;
        }

        StringBuilder stringBuilder = new StringBuilder();

        switch (callbackType) {
            case REQUEST_AD:
                stringBuilder.append("adRequest");
                break;
            case SHOW_AD:
                stringBuilder.append("adShow");
                break;
            case CLICK_AD:
                stringBuilder.append("adClick");
                break;
            case PLAY_FINISH:
                stringBuilder.append("adFinish");
                break;
            case READY_AD:
                stringBuilder.append("adReady");
                break;
        }
        stringBuilder.append("_");
        stringBuilder.append(adChannel.getValue());
        stringBuilder.append("_");
        // Uses the reward flag as possibly reset above, so request and ready names for the listed
        // types never carry the reward prefix.
        stringBuilder.append(getAdTypeName(adType, isReward));
        stringBuilder.append("_");
        // Example: SHOW_AD for INTERSTITIAL with isReward true and a null scene gives
        // adShow_<channel value>_rewardInterstitial_default.
        if (!TextUtils.isEmpty(scene)) {
            stringBuilder.append(scene);
        } else {
            stringBuilder.append("default");
        }

        if (!TextUtils.isEmpty("Ad_Analytics") && !TextUtils.isEmpty("AdEvent") && !TextUtils.isEmpty(stringBuilder.toString())) {
            // The string travels as the only value of key "AdEvent" in a one-entry map, sent with
            // value 1; the log line shows the same string.
            Map<String, String> adMap = new HashMap<>(1);
            adMap.put("AdEvent", stringBuilder.toString());
            LogUtils.d(TAG, "[ad event analytics] id=Ad_Analytics,AdEvent," + stringBuilder);
            ZeusAnalytics.getInstance().customEventValue("Ad_Analytics", adMap, 1);
        }
    }

    /**
     * Builds and sends the structured AdEvent. Null input sends nothing. HERMES_AD is dropped
     * before validation, so it logs no warning, while any other invalid input is logged with its
     * toString and dropped.
     */
    private static void reportAnalyticsInfo(AdAnalyticsInfo adAnalyticsInfo) {
        if (adAnalyticsInfo != null) {
            AdChannel adChannel = adAnalyticsInfo.adChannel;
            AdCallbackType adCallbackType = adAnalyticsInfo.callbackType;
            AdType adType = adAnalyticsInfo.adType;
            String eventType = adAnalyticsInfo.eventType;
            String posId = adAnalyticsInfo.posId;
            boolean isReward = adAnalyticsInfo.isReward;
            String detail = adAnalyticsInfo.detail;
            String extraAdPlat = adAnalyticsInfo.extraAdPlat;
            String extraAdPosId = adAnalyticsInfo.extraAdPosId;
            String extraAdSourceId = adAnalyticsInfo.extraAdSourceId;

            if(adChannel == AdChannel.HERMES_AD) {//hermes 渠道不上报
            	return;
            }
            //adChannel null 不上报
            //AdType null 不上报
            //posId null 不上报
            //广告信息不存在 不上报
            if (adChannel == null || adChannel == AdChannel.NONE || adType == null || adType == AdType.NONE ||
                    TextUtils.isEmpty(posId) ||
                    (adCallbackType != AdCallbackType.REQUEST_AD &&
                            adCallbackType != AdCallbackType.READY_AD &&
                            adCallbackType != AdCallbackType.SHOW_AD &&
                            adCallbackType != AdCallbackType.CLICK_AD &&
                            adCallbackType != AdCallbackType.PLAY_FINISH)) {
                // No AdEvent is built for this callback, but the custom string report in analytics
                // still runs on its own checks.
                LogUtils.w(TAG, "[analytics info error] " + adAnalyticsInfo);
                return;
            }

            //数据上报
            AdEvent adEvent = new AdEvent();
            // The platform is the channel's value, the same value used as the channel part of the
            // custom string.
            adEvent.setAdPlatform(adChannel.getValue());

            // Stays null unless extra info is present and its position code is one of the mapped
            // values.
            AdEvent.AdCloseBtnPos adCloseBtnPos = null;
            // Each of the five accepted callback types maps to one AdEvent type, and the
            // validation above ensures one of these cases runs.
            switch (adCallbackType) {
                case REQUEST_AD: {
                    adEvent.setAdEvent(AdEvent.AdEventType.CHANNEL_REQUEST);
                    //请求与返回事件不带场景，按非激励上报
                    eventType = null;
                    isReward = false;
                }
                break;
                case READY_AD: {
                    adEvent.setAdEvent(AdEvent.AdEventType.CHANNEL_RETURN);
                    // Unlike the custom string report, the scene and reward flag are cleared here
                    // for every ad type. A BANNER request with scene "home" is sent with scene ""
                    // here but keeps "home" in the string.
                    eventType = null;
                    isReward = false;
                }
                break;
                case SHOW_AD: {
                    adEvent.setAdEvent(AdEvent.AdEventType.SHOW);
                }
                break;
                case CLICK_AD: {
                    adEvent.setAdEvent(AdEvent.AdEventType.CLICK);
                }
                break;
                case PLAY_FINISH: {
                    adEvent.setAdEvent(AdEvent.AdEventType.SUCCESS);
                }
                break;
            }
            // Named after the switch so the reset reward flag applies; example: READY_AD for
            // INTERSTITIAL_VIDEO with isReward true is named "interstitialVideo".
            adEvent.setAdType(getAdTypeName(adType, isReward));
            adEvent.setPosId(posId);
            // Optional text fields are sent as empty strings instead of null.
            adEvent.setScene(TextUtils.isEmpty(eventType) ? "" : eventType);
            adEvent.setDetail(TextUtils.isEmpty(detail) ? "" : detail);
            adEvent.setExtraAdPlat(TextUtils.isEmpty(extraAdPlat) ? "" : extraAdPlat);
            adEvent.setExtraAdPosId(TextUtils.isEmpty(extraAdPosId) ? "" : extraAdPosId);
            adEvent.setExtraAdSourceId(TextUtils.isEmpty(extraAdSourceId) ? "" : extraAdSourceId);

            //特殊控件
            if (adCallbackType == AdCallbackType.SHOW_AD || adCallbackType == AdCallbackType.CLICK_AD) {
                AdAnalyticsInfo.ExtraInfo extraInfo = adAnalyticsInfo.extraInfo;
                // Without extra info, none of the close-button setters below are called.
                if (extraInfo != null) {
                    //关闭按钮位置
                    int closeBtnPosType = extraInfo.closeBtnPos;
                    //关闭按钮延迟时间
                    int closeBtnDelayed = extraInfo.closeBtnDelayed;
                    //是否点击了关闭按钮
                    boolean closeBtnClick = extraInfo.closeBtnClick;
                    //是否有特殊的关闭按钮
                    boolean specialCloseBtn = extraInfo.specialCloseBtn;
                    //全屏是否可点击
                    boolean fullScreenClick = extraInfo.fullScreenClick;

                    // Codes 0 to 5 and -1 each pick a position. Any other code leaves
                    // adCloseBtnPos null, and that null is still passed to setCloseBtnPos.
                    // Example: code 3 gives RIGHT_TOP.
                    switch (closeBtnPosType) {
                        case 0: {
                            adCloseBtnPos = AdEvent.AdCloseBtnPos.OUTSIDE_LEFT_TOP;
                        }
                        break;
                        case 1: {
                            adCloseBtnPos = AdEvent.AdCloseBtnPos.OUTSIDE_RIGHT_TOP;
                        }
                        break;
                        case 2: {
                            adCloseBtnPos = AdEvent.AdCloseBtnPos.LEFT_TOP;
                        }
                        break;
                        case 3: {
                            adCloseBtnPos = AdEvent.AdCloseBtnPos.RIGHT_TOP;
                        }
                        break;
                        case 4: {
                            adCloseBtnPos = AdEvent.AdCloseBtnPos.LEFT_BOTTOM;
                        }
                        break;
                        case 5: {
                            adCloseBtnPos = AdEvent.AdCloseBtnPos.RIGHT_BOTTOM;
                        }
                        break;
                        case -1: {
                            adCloseBtnPos = AdEvent.AdCloseBtnPos.HIDE;
                        }
                        break;
                    }

                    adEvent.setCloseBtnPos(adCloseBtnPos);
                    // Delay, click and flag values are passed through without range checks.
                    adEvent.setCloseBtnDelayed(closeBtnDelayed);
                    adEvent.setCloseBtnClick(closeBtnClick);
                    adEvent.setSpecialCloseBtn(specialCloseBtn);
                    adEvent.setFullScreenClick(fullScreenClick);
                }
            }

            // One AdEvent is submitted per accepted callback.
            ZeusAnalytics.getInstance().adEvent(adEvent);
        }
    }

    /**
     * 上报游戏内UI事件，格式：事件名_渠道id_广告类型_场景
     * <p>
     * 格式：uiShow_default_default_exitUI
     * <p>
     * uiShow:展示
     * uiClick:点击
     */
    private synchronized static void reportGameUiEvent(String eventName, String scene) {
        // Shares the class lock with reportAdEvent, since both are static synchronized. An empty
        // scene becomes "unknown" rather than "default"; example: gameUiClick(null) sends
        // uiClick_default_default_unknown.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(eventName);
        stringBuilder.append("_");
        //渠道id 直接给默认
        stringBuilder.append("default");
        stringBuilder.append("_");
        //广告类型 直接给默认
        stringBuilder.append("default");
        stringBuilder.append("_");
        if (!TextUtils.isEmpty(scene)) {
            stringBuilder.append(scene);
        } else {
            stringBuilder.append("unknown");
        }

        if (!TextUtils.isEmpty("Ad_Analytics") && !TextUtils.isEmpty("AdEvent") && !TextUtils.isEmpty(stringBuilder.toString())){
            Map<String, String> adMap = new HashMap<>(1);
            adMap.put("AdEvent", stringBuilder.toString());
            LogUtils.d(TAG, "[ad event analytics] id=Ad_Analytics,AdEvent," + stringBuilder);
            // Uses the same "Ad_Analytics" id and "AdEvent" key as the ad custom events, so UI and
            // ad events differ only in the string's first part.
            ZeusAnalytics.getInstance().customEventValue("Ad_Analytics", adMap, 1);
        }
    }


    /**
     * 通过 adEvent() 上报广告事件，并上报对应的自定义事件
     *
     * @param adAnalyticsInfo 所有的埋点数据封装成一个 AdAnalyticsInfo 数据类
     */
    public static void analytics(AdAnalyticsInfo adAnalyticsInfo) {
        // A HERMES_AD callback, or one with an empty posId or null type, passes only the string
        // report's checks and gets only that report.
        reportAnalyticsInfo(adAnalyticsInfo);
        // A null info sends nothing, because reportAnalyticsInfo already ignored it and this check
        // keeps its fields from being read.
        if (adAnalyticsInfo != null) {
            reportAdEvent(adAnalyticsInfo.adChannel, adAnalyticsInfo.callbackType, adAnalyticsInfo.adType, adAnalyticsInfo.eventType, adAnalyticsInfo.isReward);
        }
    }

    /**
     * 游戏内UI点击事件
     *
     * @param scene 场景
     */
    public static void gameUiClick(String scene) {
        // Only the string report is sent for UI events; no AdEvent is built.
        reportGameUiEvent("uiClick", scene);
    }

    /**
     * 游戏内UI展示事件
     *
     * @param scene 场景
     */
    public static void gameUiShow(String scene) {
        reportGameUiEvent("uiShow", scene);
    }

}
