package com.zeus.analytics.api;

import android.text.TextUtils;

import com.zeus.analytics.entity.AdEvent;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.analytics.umeng.UMengAnalyticsManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计入口: hands pay, ad and custom events to the Umeng analytics module (UMengAnalyticsManager),
 * which starts on the first use of this class, with the SDK's application context.
 * <p>
 * As Umeng events:
 * <ul>
 * <li>payEvent: event id "Zeus_Pay_Event"; params payEvent (the PayEventType name), payPlatform,
 * payScene, productCategory, productId, productName, productDesc, extraMessage, price (in fen),
 * buyNum, zeusOrderId, gameOrderId, detail.</li>
 * <li>adEvent: event id "Zeus_Ad_Event"; params adEvent (the AdEventType name), adPlatform,
 * adSource, adSdkVersion, adType, posId, scene, target, detail, extraAdPlat, extraAdPosId,
 * extraAdSourceId; for SHOW and CLICK, the only events that carry them, also closeBtnPos (its
 * value, e.g. "leftTop"), closeBtnDelayed, closeBtnClick, specialCloseBtn, fullScreenClick.</li>
 * <li>customEventValue: the given event id, params and value, as a Umeng value event.</li>
 * </ul>
 * Null or empty params are left out.
 */
public class ZeusAnalytics {

    private static final String TAG = ZeusAnalytics.class.getName();

    private static final String PAY_EVENT_ID = "Zeus_Pay_Event";
    private static final String AD_EVENT_ID = "Zeus_Ad_Event";

    private static ZeusAnalytics instance;
    private static final Object lock = new Object();

    private ZeusAnalytics() {
        UMengAnalyticsManager.getInstance().init(ZeusSDK.getInstance().getContext());
    }

    public static ZeusAnalytics getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ZeusAnalytics();
                }
            }
        }
        return instance;
    }

    public void payEvent(PayEvent event) {
        LogUtils.d(TAG, "[pay event] " + event);
        Map<String, String> params = new HashMap<>();
        put(params, "payEvent", String.valueOf(event.getPayEvent()));
        put(params, "payPlatform", event.getPayPlatform());
        put(params, "payScene", event.getPayScene());
        put(params, "productCategory", event.getProductCategory());
        put(params, "productId", event.getProductId());
        put(params, "productName", event.getProductName());
        put(params, "productDesc", event.getProductDesc());
        put(params, "extraMessage", event.getExtraMessage());
        put(params, "price", String.valueOf(event.getPrice()));
        put(params, "buyNum", String.valueOf(event.getBuyNum()));
        put(params, "zeusOrderId", event.getZeusOrderId());
        put(params, "gameOrderId", event.getGameOrderId());
        put(params, "detail", event.getDetail());
        UMengAnalyticsManager.getInstance().reportEvent(PAY_EVENT_ID, params);
    }

    public void adEvent(AdEvent event) {
        LogUtils.d(TAG, "[ad event] " + event);
        Map<String, String> params = new HashMap<>();
        put(params, "adEvent", String.valueOf(event.getAdEvent()));
        put(params, "adPlatform", event.getAdPlatform());
        put(params, "adSource", event.getAdSource());
        put(params, "adSdkVersion", event.getAdSdkVersion());
        put(params, "adType", event.getAdType());
        put(params, "posId", event.getPosId());
        put(params, "scene", event.getScene());
        put(params, "target", event.getTarget());
        put(params, "detail", event.getDetail());
        put(params, "extraAdPlat", event.getExtraAdPlat());
        put(params, "extraAdPosId", event.getExtraAdPosId());
        put(params, "extraAdSourceId", event.getExtraAdSourceId());
        if (event.getAdEvent() == AdEvent.AdEventType.SHOW || event.getAdEvent() == AdEvent.AdEventType.CLICK) {
            put(params, "closeBtnPos", event.getCloseBtnPos() == null ? null : event.getCloseBtnPos().getValue());
            put(params, "closeBtnDelayed", String.valueOf(event.getCloseBtnDelayed()));
            put(params, "closeBtnClick", String.valueOf(event.isCloseBtnClick()));
            put(params, "specialCloseBtn", String.valueOf(event.isSpecialCloseBtn()));
            put(params, "fullScreenClick", String.valueOf(event.isFullScreenClick()));
        }
        UMengAnalyticsManager.getInstance().reportEvent(AD_EVENT_ID, params);
    }

    public void customEventValue(String eventId, Map<String, String> params, int value) {
        LogUtils.d(TAG, "[custom event] " + eventId + "," + params + "," + value);
        UMengAnalyticsManager.getInstance().reportEventValue(eventId, params, value);
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
