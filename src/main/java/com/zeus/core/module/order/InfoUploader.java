package com.zeus.core.module.order;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报: general info and pay orders to the server, and order queries, each as the session's user.
 * An order whose upload did not reach the server is kept in ZeusCache until a later upload of it
 * succeeds (ZeusPayMgr re-sends them at process start).
 */
public final class InfoUploader {
    private static final String TAG = InfoUploader.class.getName();

    private static final String KEY_UNREPORTED_ORDERS = "pay_unreported_orders";

    private static final Object LOCK = new Object();

    private InfoUploader() {
    }

    /**
     * 上传数据
     */
    public static void uploadInfo(String info) {
        LogUtils.d(TAG, "[uploadInfo] " + info);
        RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("upload_info"), info,
                RequestProxy.getExtraHeader(), new UploadInfoCallback());
    }

    /**
     * 查询订单结果: the server's record of the order, as JSON text.
     */
    public static void queryOrderResult(String orderId, RequestCallback callback) {
        JSONObject body = new JSONObject();
        body.put("orderId", orderId);
        RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("order_query"), body.toJSONString(),
                RequestProxy.getExtraHeader(), callback);
    }

    /**
     * 上报订单信息: payOrderInfo is the order as JSON text.
     */
    public static void uploadPayOrderInfo(String payOrderInfo, RequestCallback callback) {
        RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("order_upload"), payOrderInfo,
                RequestProxy.getExtraHeader(), new OrderUploadCallback(payOrderInfo, callback));
    }

    /**
     * Sends the orders kept from failed uploads again, with no caller to answer.
     */
    public static void uploadUnreportedOrders() {
        List<String> orders = getUnreportedOrders();
        LogUtils.d(TAG, "[unreported orders] " + orders.size());
        for (String order : orders) {
            uploadPayOrderInfo(order, null);
        }
    }

    static void keepUnreportedOrder(String order) {
        synchronized (LOCK) {
            List<String> orders = getUnreportedOrders();
            if (!orders.contains(order)) {
                orders.add(order);
                ZeusCache.getInstance().saveString(KEY_UNREPORTED_ORDERS, JSON.toJSONString(orders));
            }
        }
    }

    static void removeUnreportedOrder(String order) {
        synchronized (LOCK) {
            List<String> orders = getUnreportedOrders();
            if (orders.remove(order)) {
                if (orders.isEmpty()) {
                    ZeusCache.getInstance().delete(KEY_UNREPORTED_ORDERS);
                } else {
                    ZeusCache.getInstance().saveString(KEY_UNREPORTED_ORDERS, JSON.toJSONString(orders));
                }
            }
        }
    }

    private static List<String> getUnreportedOrders() {
        String text = ZeusCache.getInstance().getString(KEY_UNREPORTED_ORDERS);
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(JSON.parseArray(text, String.class));
    }
}
