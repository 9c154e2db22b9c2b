/*
 * Answers a game's paid-order query by merging the pay plugin's result with the orders
 * PayOrderDispatcher keeps, then hands the list to QueryResultRunnable so the listener hears it on
 * the main thread.
 */
package com.zeus.pay.order;

import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay plugin's order query: its orders are answered together with the paid orders kept by
 * PayOrderDispatcher; when it fails, the kept orders alone.
 */
class PluginQueryCallback implements OnQueryPayOrderListener {
    private static final String TAG = PluginQueryCallback.class.getName();

    final OnQueryPayOrderListener listener;

    PluginQueryCallback(OnQueryPayOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onQuerySuccess(List<PayOrderInfo> orderListInfo) {
        LogUtils.d(TAG, "[plugin orders] " + orderListInfo);
        // A fresh list, so a null plugin result counts as empty and appending kept orders leaves
        // the plugin's own list unchanged.
        List<PayOrderInfo> orders = new ArrayList<>();
        if (orderListInfo != null) {
            orders.addAll(orderListInfo);
        }
        // A kept order is added only when no plugin order matches it; for plugin [A, B] and kept
        // [B', C] with B' the same order as B, the result is [A, B, C], the plugin's copy winning.
        for (PayOrderInfo kept : PayOrderDispatcher.getPaidOrders()) {
            boolean known = false;
            for (PayOrderInfo order : orders) {
                if (order != null && PayOrderDispatcher.isSameOrder(kept, order)) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                orders.add(kept);
            }
        }
        ZeusSDK.getInstance().runOnMainThread(new QueryResultRunnable(listener, orders));
    }

    @Override
    public void onQueryFailed(int errorType, String errorMessage) {
        LogUtils.d(TAG, "[plugin query failed] code=" + errorType + ",msg=" + errorMessage);
        // The listener still gets onQuerySuccess; the error code and message reach only the log.
        ZeusSDK.getInstance().runOnMainThread(new QueryResultRunnable(listener, PayOrderDispatcher.getPaidOrders()));
    }
}
