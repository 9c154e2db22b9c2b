/*
 * Runs one payment at a time behind the sPaying flag: pay sets it, and each path that pay starts
 * ends in finish, which clears it and posts the game's outcome to the main thread. With a server
 * order, pay sends an order creation request answered by OrderCreateCallback, which calls
 * channelPay; the plugin's outcome goes to ChannelPayCallback, and the paid report is answered by
 * OrderReportCallback. Without a server order, pay makes a local order id and goes straight to
 * channelPay. Paid orders are kept as one JSON array in ZeusCache under LOCK; queryPayOrderInfo
 * hands them out, and reportOrderComplete or onGameReceivePaySuccess removes them.
 */
package com.zeus.pay.order;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.plugin.PluginManager;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.utils.NetworkUtils;
import com.zeus.pay.api.ChannelPayAnalytics;
import com.zeus.pay.api.IPay;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.ChannelPayResult;
import com.zeus.pay.api.entity.PayInfo;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 支付订单调度: one payment at a time. Creates the order on the SDK server (when the settings ask
 * for it), pays through the channel pay plugin, reports the outcome to the server, and keeps paid
 * orders in ZeusCache until the game acknowledges them. Listeners are called on the main thread.
 */
public final class PayOrderDispatcher {
    private static final String TAG = PayOrderDispatcher.class.getName();

    /**
     * Cache key of the JSON array of paid orders the game has not yet acknowledged.
     */
    private static final String KEY_PAID_ORDERS = "pay_paid_orders";

    /**
     * These values are sent as the status field of the pay_order_report body.
     */
    static final String STATUS_PAID = "paid";
    static final String STATUS_FAILED = "failed";
    static final String STATUS_CANCEL = "cancel";

    private static final Object LOCK = new Object();
    /**
     * True from a pay call until finish; a second pay in between is refused.
     */
    private static boolean sPaying;

    private PayOrderDispatcher() {
    }

    /**
     * 支付: params were checked by PayRunnable and their price is in fen.
     */
    public static void pay(PayParams params, OnPayListener listener) {
        synchronized (LOCK) {
            if (sPaying) {
                LogUtils.w(TAG, "[pay] another payment is running");
                // The refused call is answered directly, not through finish, so the running
                // payment keeps its flag.
                ZeusSDK.getInstance().runOnMainThread(new PayFailureRunnable(listener,
                        ZeusCode.CODE_DUPLICATE_CALL_PAY, "重复调用支付."));
                return;
            }
            sPaying = true;
        }
        LogUtils.d(TAG, "[pay] " + params);
        PayInfo payInfo = new PayInfo();
        payInfo.setPayParams(params);
        IPay plugin = getPayPlugin();
        // The platform may still be null here; the checkout event is logged before the plugin is
        // checked.
        String payPlatform = plugin != null ? plugin.getPayPlatform() : null;
        ChannelPayAnalytics.payAnalytics(payPlatform, PayEvent.PayEventType.CHECKOUT_ZEUS, payInfo, null);

        // The network is checked before the plugin, so no network gives its own code even when the
        // plugin is also missing.
        if (!NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext())) {
            ChannelPayAnalytics.payAnalytics(payPlatform, PayEvent.PayEventType.CHECKOUT_ZEUS_FAILED, payInfo,
                    "network unavailable");
            finish(new PayFailureRunnable(listener, ZeusCode.CODE_PAY_FAILED_NETWORK_UNAVAILABLE, "网络不可用."));
            return;
        }
        if (plugin == null) {
            ChannelPayAnalytics.payAnalytics(payPlatform, PayEvent.PayEventType.CHECKOUT_ZEUS_FAILED, payInfo,
                    "pay plugin is null");
            finish(new PayFailureRunnable(listener, ZeusCode.CODE_PAY_PLUGIN_IS_NULL, "pay plugin is null."));
            return;
        }

        // The setting chooses the flow: a server order that later receives the outcome report, or
        // a local id with no reporting.
        if (ZeusSDK.getInstance().isNeedOrderToServer()) {
            ChannelPayAnalytics.payAnalytics(payPlatform, PayEvent.PayEventType.ORDER_ZEUS, payInfo, null);
            JSONObject body = new JSONObject();
            body.put("userId", String.valueOf(ZeusSDK.getInstance().getUserId()));
            body.put("orderId", params.getOrderId());
            body.put("productId", params.getProductId());
            body.put("productName", params.getProductName());
            body.put("productDesc", params.getProductDesc());
            body.put("productCategory", params.getProductCategory());
            body.put("payScene", params.getPayScene());
            // The price is in fen, as the params arrive from PayRunnable.
            body.put("price", params.getPrice());
            body.put("developerPayload", params.getDeveloperPayload());
            body.put("payPlatform", payPlatform);
            body.put("notifyUrl", ZeusSDK.getInstance().getNotifyUrl());
            RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("pay_order_create"), body.toJSONString(),
                    RequestProxy.getExtraHeader(), new OrderCreateCallback(plugin, payInfo, listener));
        } else {
            // No server order: the channel still needs an order id of ours.
            payInfo.setZeusOrderId(UUID.randomUUID().toString().replace("-", ""));
            // false makes ChannelPayCallback skip every server report.
            channelPay(plugin, payInfo, listener, false);
        }
    }

    /**
     * 查询已支付未发货的订单: the plugin's answer (when it supports the query) together with the
     * paid orders kept here. A failed plugin query answers the kept orders alone.
     */
    public static void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        IPay plugin = getPayPlugin();
        // Without a plugin, or when the plugin does not support the query, the kept orders are
        // answered alone on the main thread.
        if (plugin != null && plugin.isSupportMethod("queryPayOrderInfo")) {
            plugin.queryPayOrderInfo(new PluginQueryCallback(listener));
        } else {
            ZeusSDK.getInstance().runOnMainThread(new QueryResultRunnable(listener, getPaidOrders()));
        }
    }

    /**
     * 上报订单完成: passed to the plugin; a completed order is no longer kept.
     */
    public static void reportOrderComplete(PayOrderInfo orderInfo, boolean success) {
        LogUtils.d(TAG, "[reportOrderComplete] " + orderInfo + ",success=" + success);
        IPay plugin = getPayPlugin();
        if (plugin != null) {
            // The plugin hears about the order whether or not the game delivered it; only a
            // delivered order is dropped from the kept ones.
            plugin.reportOrderComplete(orderInfo, success);
        }
        if (success) {
            onGameReceivePaySuccess(orderInfo);
        }
    }

    /**
     * 游戏已发货: the order is no longer kept (CP_SUCCESS once per kept order).
     */
    public static void onGameReceivePaySuccess(PayOrderInfo orderInfo) {
        LogUtils.d(TAG, "[onGameReceivePaySuccess] " + orderInfo);
        // removePaidOrder returns false for an order that is not kept, so a second acknowledgment
        // of the same order logs no second CP_SUCCESS.
        if (orderInfo != null && removePaidOrder(orderInfo)) {
            ChannelPayAnalytics.payAnalytics(orderInfo.getPayPlat(), PayEvent.PayEventType.CP_SUCCESS,
                    toPayInfo(orderInfo), null);
        }
    }

    static void channelPay(IPay plugin, PayInfo payInfo, OnPayListener listener, boolean reportToServer) {
        LogUtils.d(TAG, "[channel pay] " + payInfo);
        // The plugin's platform name read here labels the outcome, the kept order and every
        // report.
        ZeusSDK.getInstance().runOnMainThread(new ChannelPayRunnable(plugin, payInfo,
                new ChannelPayCallback(plugin.getPayPlatform(), payInfo, listener, reportToServer)));
    }

    /**
     * 上报支付结果 to the server order.
     */
    static void reportToServer(PayOrderInfo order, String status, RequestCallback callback) {
        JSONObject body = new JSONObject();
        body.put("zeusOrderId", order.getZeusOrderId());
        body.put("status", status);
        body.put("channelOrderId", order.getChannelOrderId());
        body.put("payPlatform", order.getPayPlat());
        LogUtils.d(TAG, "[report order] " + body);
        // Failure and cancel pass a null callback; only the answer to the paid report is acted on.
        RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("pay_order_report"), body.toJSONString(),
                RequestProxy.getExtraHeader(), callback);
    }

    /**
     * Ends the running payment and delivers its outcome on the main thread.
     */
    static void finish(Runnable outcome) {
        // The flag is cleared before posting, so a pay call made from inside the listener is
        // accepted.
        synchronized (LOCK) {
            sPaying = false;
        }
        ZeusSDK.getInstance().runOnMainThread(outcome);
    }

    /**
     * The order handed to the game: the channel's result, filled from the request where the
     * channel left a field empty.
     */
    static PayOrderInfo toPayOrderInfo(PayInfo payInfo, ChannelPayResult result, String payPlatform) {
        PayParams params = payInfo.getPayParams();
        PayOrderInfo order = new PayOrderInfo();
        // Each text field prefers the channel's value; for example, an empty channel orderId with
        // the game's "A1" gives "A1".
        order.setOrderId(orElse(result.getOrderId(), params.getOrderId()));
        order.setZeusOrderId(orElse(result.getZeusOrderId(), payInfo.getZeusOrderId()));
        order.setProductId(orElse(result.getProductId(), params.getProductId()));
        order.setProductName(orElse(result.getProductName(), params.getProductName()));
        order.setDeveloperPayload(orElse(result.getDeveloperPayload(), params.getDeveloperPayload()));
        // A channel price of 0 or less counts as missing, so the request's fen price is used
        // instead.
        order.setPrice(result.getPrice() > 0 ? result.getPrice() : params.getPrice());
        // The channel order id and extra info come only from the channel; the request has no value
        // for them.
        order.setChannelOrderId(result.getChannelOrderId());
        order.setExtraInfo(result.getExtraInfo());
        order.setPayPlat(orElse(result.getPayPlat(), payPlatform));
        return order;
    }

    static void keepPaidOrder(PayOrderInfo order) {
        synchronized (LOCK) {
            // Read, add and save happen under one hold of LOCK, so two concurrent saves cannot
            // drop an order; the nested lock in getPaidOrders is re-entered by the same thread.
            List<PayOrderInfo> orders = getPaidOrders();
            orders.add(order);
            // The whole list is rewritten each time, and duplicates are not checked; one
            // acknowledgment removes every copy that matches.
            ZeusCache.getInstance().saveString(KEY_PAID_ORDERS, JSON.toJSONString(orders));
        }
        LogUtils.d(TAG, "[keep paid order] " + order);
    }

    static List<PayOrderInfo> getPaidOrders() {
        synchronized (LOCK) {
            String text = ZeusCache.getInstance().getString(KEY_PAID_ORDERS);
            if (TextUtils.isEmpty(text)) {
                return new ArrayList<>();
            }
            // The result is wrapped in a new ArrayList that callers then add to or remove from.
            return new ArrayList<>(JSON.parseArray(text, PayOrderInfo.class));
        }
    }

    /**
     * The same order: by zeus order id, or by the game's order id when there is none.
     */
    static boolean isSameOrder(PayOrderInfo a, PayOrderInfo b) {
        // An order with a zeus id matches only by that id; for example, zeus id "z1" matches
        // another "z1" even when the game ids differ.
        if (!TextUtils.isEmpty(a.getZeusOrderId())) {
            return a.getZeusOrderId().equals(b.getZeusOrderId());
        }
        // When there is no zeus id, the game order id decides, and an empty one matches nothing.
        return !TextUtils.isEmpty(a.getOrderId()) && a.getOrderId().equals(b.getOrderId());
    }

    private static boolean removePaidOrder(PayOrderInfo order) {
        synchronized (LOCK) {
            List<PayOrderInfo> orders = getPaidOrders();
            boolean removed = false;
            // Walks backwards so that remove(i) does not shift entries still to be checked; every
            // match is removed, not just the first.
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (isSameOrder(order, orders.get(i))) {
                    orders.remove(i);
                    removed = true;
                }
            }
            // When nothing matched, the cache is left untouched and the caller logs no analytics.
            if (!removed) {
                return false;
            }
            // An emptied list deletes the key, so getPaidOrders later sees empty text and returns
            // an empty list.
            if (orders.isEmpty()) {
                ZeusCache.getInstance().delete(KEY_PAID_ORDERS);
            } else {
                ZeusCache.getInstance().saveString(KEY_PAID_ORDERS, JSON.toJSONString(orders));
            }
        }
        LogUtils.d(TAG, "[paid order done] " + order);
        return true;
    }

    private static PayInfo toPayInfo(PayOrderInfo order) {
        PayParams params = new PayParams();
        params.setOrderId(order.getOrderId());
        params.setProductId(order.getProductId());
        params.setProductName(order.getProductName());
        params.setDeveloperPayload(order.getDeveloperPayload());
        // Kept prices are in fen, so the rebuilt params say RMB_FEN.
        params.setUnit(PayParams.UNIT.RMB_FEN);
        params.setPrice(order.getPrice());
        PayInfo payInfo = new PayInfo();
        payInfo.setPayParams(params);
        payInfo.setZeusOrderId(order.getZeusOrderId());
        return payInfo;
    }

    private static IPay getPayPlugin() {
        // Casts whatever PluginManager returns for the pay type; each caller here checks for null
        // before use, except channelPay, which is only reached after pay's check.
        return (IPay) PluginManager.getInstance().initPlugin(IPay.PLUGIN_TYPE_PAY);
    }

    private static String orElse(String value, String fallback) {
        // null and the empty string both count as missing.
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
