/*
 * Sends payment lifecycle events to the analytics service. For checkout, success, cancel and
 * failure events it also sends one custom event whose value packs the channel, platform, outcome,
 * product and price into a single string. payAnalytics builds a PayEvent from a PayInfo and passes
 * it to analytics, which does all the reporting. Two static fields keep the last pay platform and
 * pay scene seen, so a later event that lacks either one inherits it.
 */
package com.zeus.pay.api;

import android.text.TextUtils;

import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.entity.PayInfo;

import java.util.HashMap;
import java.util.Map;

public final class ChannelPayAnalytics {

    private static final String TAG = ChannelPayAnalytics.class.getName();


    private static final String CHANNEL_PAY_ANALYTICS = "Channel_Pay_Analytics";

    /**
     * Last non-empty scene seen by analytics; payAnalytics uses it when PayParams has an empty
     * scene.
     */
    private static String sPayScene;
    /**
     * Last non-empty platform given to payAnalytics, or null before the first one; analytics fills
     * it into events that have no platform.
     */
    private static String sPayPlatform;

    public static synchronized void analytics(PayEvent event) {
        if (event == null) {
            return;
        }
        // Events with no type are dropped before anything is reported or cached, so they never
        // update sPayScene.
        if (event.getPayEvent() == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getPayPlatform())) {
            // The fallback can still be null, and then the custom event below is skipped.
            event.setPayPlatform(sPayPlatform);
        }
        String payScene = event.getPayScene();
        if (!TextUtils.isEmpty(payScene)) {
            sPayScene = payScene;
        }
        ZeusAnalytics.getInstance().payEvent(event);
        String channel = ZeusSDK.getInstance().getChannelName();
        //自定义上报支付消息
        if (event.getPayEvent() != null
                && (event.getPayEvent() == PayEvent.PayEventType.CHECKOUT_CHANNEL || event.getPayEvent() == PayEvent.PayEventType.CHANNEL_SUCCESS
                || event.getPayEvent() == PayEvent.PayEventType.PAY_CANCEL || event.getPayEvent() == PayEvent.PayEventType.PAY_FAILED)
                && !TextUtils.isEmpty(event.getPayPlatform())
                && !TextUtils.isEmpty(event.getProductId())
                && !TextUtils.isEmpty(channel)) {
            // PAY_FAILED keeps this default key; each of the other three allowed types overrides
            // it.
            String payEventKey = "channelPayFailed";
            if (event.getPayEvent() == PayEvent.PayEventType.CHANNEL_SUCCESS) {
                payEventKey = "channelPaySuccess";
            } else if (event.getPayEvent() == PayEvent.PayEventType.CHECKOUT_CHANNEL) {
                payEventKey = "channelPay";
            } else if (event.getPayEvent() == PayEvent.PayEventType.PAY_CANCEL) {
                payEventKey = "channelPayCancel";
            }
            // Example: channel "my_chan", platform "wx", CHANNEL_SUCCESS, product "p1" and price
            // 600 give "mychan_wx_channelPaySuccess_p1_6.0". Underscores are removed from the
            // channel only.
            String channelPayEventValue = channel.replace("_", "")
                    + "_" + event.getPayPlatform()
                    + "_" + payEventKey
                    + "_" + event.getProductId()
                    + "_" + (event.getPrice() / 100f);
            if (!TextUtils.isEmpty(channelPayEventValue)) {
                Map<String, String> values = new HashMap<>(1);
                values.put("PayEvent", channelPayEventValue);
                LogUtils.d(TAG, "[pay event analytics]" + " id=" + CHANNEL_PAY_ANALYTICS + "," + "PayEvent" + "," + channelPayEventValue);
                // The int cast truncates the value, so a price of 199 is sent as 1.
                ZeusAnalytics.getInstance().customEventValue(CHANNEL_PAY_ANALYTICS, values, (int) (event.getPrice() / 100f));
            }
        }
    }

    /**
     * Returns without reporting if payInfo or its PayParams is null. The event keeps the given
     * payPlatform, and analytics replaces it with the cached platform only when it is empty.
     */
    public static void payAnalytics(String payPlatform, PayEvent.PayEventType payEventType, PayInfo payInfo, String detail) {
        if (payInfo == null
                || payInfo.getPayParams() == null) {
            return;
        }
        if (!TextUtils.isEmpty(payPlatform)) {
            sPayPlatform = payPlatform;
        }
        String payScene = payInfo.getPayParams().getPayScene();
        if (TextUtils.isEmpty(payScene)) {
            // The cached scene may still be null if no earlier event carried a scene.
            payScene = sPayScene;
        }
        PayEvent payEvent = new PayEvent();
        payEvent.setPayEvent(payEventType);
        payEvent.setPayScene(payScene);
        payEvent.setProductCategory(payInfo.getPayParams().getProductCategory());
        payEvent.setZeusOrderId(payInfo.getZeusOrderId());
        payEvent.setGameOrderId(payInfo.getPayParams().getOrderId());
        payEvent.setProductId(payInfo.getPayParams().getProductId());
        payEvent.setProductName(payInfo.getPayParams().getProductName());
        payEvent.setProductDesc(payInfo.getPayParams().getProductDesc());
        payEvent.setPrice(payInfo.getPayParams().getPrice());
        //额外的参数信息
        payEvent.setExtraMessage(payInfo.getPayParams().getDeveloperPayload());
        payEvent.setDetail(detail);
        payEvent.setPayPlatform(payPlatform);
        ChannelPayAnalytics.analytics(payEvent);
    }


}
