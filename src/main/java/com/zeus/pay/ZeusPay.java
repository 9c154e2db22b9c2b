/*
 * Public entry point for payment, order query, order upload and cash-out calls, reached through a
 * lazily created singleton. Most calls wrap their arguments in a small Runnable posted with
 * ZeusSDK.runOnMainThread. Listener registration, gameReceivePaySuccess and the two cash-out
 * queries call their targets directly on the calling thread instead. Order query and upload send
 * non-empty input to InfoUploader with a wrapper that reposts the result to the main thread, while
 * empty input fails on the main thread without a request.
 */
package com.zeus.pay;

import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.internal.cash.CashAdManager;
import com.zeus.core.module.cashout.request.CashOutRequester;
import com.zeus.core.module.order.InfoUploader;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.order.PayOrderDispatcher;
import com.zeus.pay.api.OnCashOutListener;
import com.zeus.pay.api.OnCashOutStateListener;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryCashOutHistoryListener;
import com.zeus.pay.api.OnQueryCashOutOrderListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.CashOutInfo;
import com.zeus.pay.api.entity.CashOutItemInfo;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import java.util.ArrayList;

public class ZeusPay {

    /**
     * Package-visible so that PayRunnable and QueryOrderCallback log under the same tag.
     */
    final static String          logTag = ZeusPay.class.getName();
    private final static Object  lock   = new Object();
    private static       ZeusPay instance;

    private ZeusPay() {
    }

    /**
     * Checks instance once without the lock, to skip locking after creation, then again inside it,
     * so two threads that both saw null still create only one object.
     */
    public static ZeusPay getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ZeusPay();
                }
            }
        }
        return instance;
    }

    /**
     * 添加兑现状态监听器。
     *
     * @param listener 兑现状态监听器
     */
    public void addOnCashOutStateListener(OnCashOutStateListener listener) {
        LogUtils.d(logTag, "[addOnCashOutStateListener] " + listener);
        CashAdManager.addOnCashOutStateListener(listener);
    }

    /**
     * 发起兑现请求。
     *
     * @param cashOutInfo 兑现参数
     * @param listener    兑现结果监听器
     */
    public void cashOut(final CashOutInfo cashOutInfo, final OnCashOutListener listener) {
        LogUtils.d(logTag, "[cash out] " + cashOutInfo);
        // Only logs here; CashOutRunnable makes the request once it runs on the main thread.
        ZeusSDK.getInstance().runOnMainThread(new CashOutRunnable(this, cashOutInfo, listener));
    }

    /**
     * 通知SDK游戏方已收到支付成功的订单。
     *
     * @param payOrderInfo 订单参数
     */
    public void gameReceivePaySuccess(PayOrderInfo payOrderInfo) {
        PayOrderDispatcher.onGameReceivePaySuccess(payOrderInfo);
    }

    /**
     * 发起支付请求。
     *
     * @param payParams 支付参数
     * @param listener  支付结果监听器
     */
    public void pay(final PayParams payParams, final OnPayListener listener) {
        // All parameter checks, the yuan-to-fen conversion and the payment gate happen later in
        // PayRunnable. Invalid params are therefore reported through the listener, and the passed
        // PayParams may be modified.
        ZeusSDK.getInstance().runOnMainThread(new PayRunnable(this, payParams, listener));
    }

    /**
     * 查询兑现历史记录。
     *
     * @param listener 查询结果监听器
     */
    public void queryCashOutHistoryList(OnQueryCashOutHistoryListener listener) {
        LogUtils.d(logTag, "[query cash out history list] ");
        // Not posted to the main thread; CashOutRequester receives the listener directly.
        CashOutRequester.queryCashOutHistory(listener);
    }

    /**
     * 查询指定id的兑现结果。
     *
     * @param orderId  订单id
     * @param listener 兑现结果监听器
     */
    public void queryCashOutOrderResult(String orderId, OnQueryCashOutOrderListener listener) {
        LogUtils.d(logTag, "[query cash out order] " + orderId);
        CashOutRequester.queryCashOutOrder(orderId, listener);
    }

    /**
     * 查询指定id订单的结果。
     *
     * @param orderId  订单id
     * @param callback 查询结果回调接口
     */
    public void queryOrderResult(String orderId, RequestCallback callback) {
        LogUtils.d(logTag, "[queryOrderResult] " + orderId);
        // An empty or null id never reaches InfoUploader; the caller gets failure code 12005 on
        // the main thread instead.
        if (!TextUtils.isEmpty(orderId)) {
            // QueryOrderCallback logs the result and moves delivery to the main thread, whatever
            // thread InfoUploader calls it on.
            InfoUploader.queryOrderResult(orderId, new QueryOrderCallback(this, callback));
        } else {
            ZeusSDK.getInstance().runOnMainThread(new QueryOrderNullIdRunnable(this, callback));
        }
    }

    /**
     * 查询支付订单信息。
     *
     * @param listener 查询结果监听器
     */
    public void queryPayOrderInfo(final OnQueryPayOrderListener listener) {
        ZeusSDK.getInstance().runOnMainThread(new QueryPayOrderRunnable(this, listener));
    }

    /**
     * 上报订单完成。
     *
     * @param payOrderInfo 订单参数
     */
    public void reportOrderComplete(final PayOrderInfo payOrderInfo, final boolean dispatch) {
        // The dispatch flag goes unchanged to PayOrderDispatcher.reportOrderComplete, which
        // decides its effect.
        ZeusSDK.getInstance().runOnMainThread(new ReportOrderRunnable(this, payOrderInfo, dispatch));
    }

    /**
     * 展示兑现界面。
     *
     * @param energy 当前数值，金额超过此值的条目不可兑现
     * @param items  兑现条目列表
     */
    public void showCashOutUI(final int energy, final ArrayList<CashOutItemInfo> items) {
        LogUtils.d(logTag, "[show cash out ui] " + energy + ":" + items);
        // ShowCashOutUiRunnable drops null items and those under 10 and disables those above
        // energy, which changes the state of the passed item objects.
        ZeusSDK.getInstance().runOnMainThread(new ShowCashOutUiRunnable(this, items, energy));
    }

    /**
     * 上报订单信息。
     *
     * @param payOrderInfo 订单参数
     * @param callback     上报结果回调接口
     */
    public void uploadPayOrderInfo(String payOrderInfo, RequestCallback callback) {
        // Empty info fails with code -1 without a request. InfoUploader failures arrive as -2 and
        // successes pass their message through, all on the main thread.
        if (!TextUtils.isEmpty(payOrderInfo)) {
            InfoUploader.uploadPayOrderInfo(payOrderInfo, new UploadOrderCallback(this, callback));
        } else {
            ZeusSDK.getInstance().runOnMainThread(new UploadNullOrderRunnable(this, callback));
        }
    }
}
