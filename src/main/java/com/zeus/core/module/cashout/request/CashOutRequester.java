/*
 * Builds the three cash-out requests through RequestProxy and gives each a callback object that
 * parses the answer and posts a result task to the main thread. cashOut sends the CashOutInfo as a
 * JSON POST body with the extra header; both queries are GETs carrying the account's user id.
 * Every failure path passes through toCashOutCode, so a server's cash-out code reaches the
 * listener unchanged.
 */
package com.zeus.core.module.cashout.request;

import com.alibaba.fastjson.JSON;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.data.account.AccountSupportHelper;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.OnCashOutListener;
import com.zeus.pay.api.OnQueryCashOutHistoryListener;
import com.zeus.pay.api.OnQueryCashOutOrderListener;
import com.zeus.pay.api.entity.CashOutInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现相关的服务器请求（URL key：cash_out、cash_out_history、cash_out_order），结果在主线程回调。
 */
public class CashOutRequester {

    private static final String TAG = CashOutRequester.class.getName();

    /**
     * 发起提现；成功时 CashOutInfo 的订单号为服务器的订单号
     */
    public static void cashOut(CashOutInfo cashOutInfo, OnCashOutListener listener) {
        LogUtils.d(TAG, "[cashOut] " + cashOutInfo);
        // A null info is answered at once on the main thread, with no request and no info to hand
        // back.
        if (cashOutInfo == null) {
            ZeusSDK.getInstance().runOnMainThread(
                    new CashOutResultTask(listener, null, ZeusCode.CODE_CASH_OUT_INFO_ERROR, "cash out info is null.", null));
            return;
        }
        // The same CashOutInfo goes to the callback, which fills in the server's order id on
        // success.
        RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("cash_out"), JSON.toJSONString(cashOutInfo),
                RequestProxy.getExtraHeader(), new CashOutCallback(cashOutInfo, listener));
    }

    public static void queryCashOutHistory(OnQueryCashOutHistoryListener listener) {
        LogUtils.d(TAG, "[queryCashOutHistory] ");
        Map<String, String> params = new HashMap<>();
        // The server's own user id, the one cashOut's auth header names (empty when not logged in).
        params.put("user_id", AccountSupportHelper.getDependableUserId());
        RequestProxy.sendGetRequest2(RequestProxy.getUrlByKey("cash_out_history"), params,
                new CashOutHistoryCallback(listener));
    }

    public static void queryCashOutOrder(String orderId, OnQueryCashOutOrderListener listener) {
        LogUtils.d(TAG, "[queryCashOutOrder] " + orderId);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AccountSupportHelper.getDependableUserId());
        // Without an id the order_id parameter is left out.
        if (orderId != null) {
            params.put("order_id", orderId);
        }
        RequestProxy.sendGetRequest2(RequestProxy.getUrlByKey("cash_out_order"), params,
                new CashOutOrderCallback(orderId, listener));
    }

    /**
     * RequestProxy reports a server refusal as -2 with "code=<c>,msg=<m>"; a cash-out code
     * (13001-13008) in it is handed on, anything else becomes the fallback.
     */
    static int toCashOutCode(int code, String msg, int fallback) {
        // Example: -2 with "code=13003,msg=over limit" gives end 10, substring(5, 10) is "13003",
        // inside the cash-out range, so 13003 is returned.
        if (code == ZeusCode.CODE_REQUEST_FAILED && msg != null && msg.startsWith("code=")) {
            int end = msg.indexOf(',');
            try {
                // 5 skips "code="; with no comma the number runs to the end, so "code=500" parses
                // to 500, which is outside the range and yields the fallback.
                int serverCode = Integer.parseInt(msg.substring(5, end < 0 ? msg.length() : end));
                if (serverCode >= ZeusCode.CODE_CASH_OUT_INFO_ERROR
                        && serverCode <= ZeusCode.CODE_CASH_OUT_RESULT_UNKNOWN) {
                    return serverCode;
                }
            } catch (NumberFormatException e) {
                // A non-numeric code such as "code=abc" is logged and also falls back.
                LogUtils.e(TAG, "[toCashOutCode] " + msg);
            }
        }
        return fallback;
    }
}
