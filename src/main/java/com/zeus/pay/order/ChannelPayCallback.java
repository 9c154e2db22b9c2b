/*
 * Turns the channel plugin's outcome into the game's outcome. On success the order is built from
 * the channel result, kept in ZeusCache and added to the month's pay amount. With a server order
 * it is then reported as paid, and OrderReportCallback delivers the game's result; without one,
 * the result is delivered at once. Failure and cancel report their status without waiting for an
 * answer and end the payment through PayOrderDispatcher.finish straight away.
 */
package com.zeus.pay.order;

import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.indulgence.GameStateHelper;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.ChannelPayAnalytics;
import com.zeus.pay.api.OnChannelPayListener;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.ChannelPayResult;
import com.zeus.pay.api.entity.PayInfo;
import com.zeus.pay.api.entity.PayOrderInfo;

/**
 * The channel's outcome of one payment. A paid order is kept until the game acknowledges it and,
 * with a server order, is reported before the game hears of it; failure and cancel are reported
 * too, without waiting for the server.
 */
class ChannelPayCallback implements OnChannelPayListener {
    private static final String TAG = ChannelPayCallback.class.getName();

    final String payPlatform;
    final PayInfo payInfo;
    final OnPayListener listener;
    final boolean reportToServer;

    ChannelPayCallback(String payPlatform, PayInfo payInfo, OnPayListener listener, boolean reportToServer) {
        this.payPlatform = payPlatform;
        this.payInfo = payInfo;
        this.listener = listener;
        this.reportToServer = reportToServer;
    }

    @Override
    public void onPaySuccess(ChannelPayResult result) {
        LogUtils.d(TAG, "[channel pay success] " + result);
        PayOrderInfo order = PayOrderDispatcher.toPayOrderInfo(payInfo, result, payPlatform);
        // The order is kept before any report, so an order whose report fails is still handed over
        // by queryPayOrderInfo until the game acknowledges it.
        PayOrderDispatcher.keepPaidOrder(order);
        // The price is in fen, so 600 adds 6.0 to the month's amount.
        GameStateHelper.addPayAmountOfMonth(order.getPrice() / 100f);
        if (reportToServer) {
            PayOrderDispatcher.reportToServer(order, PayOrderDispatcher.STATUS_PAID,
                    new OrderReportCallback(payPlatform, payInfo, order, listener));
        } else {
            ChannelPayAnalytics.payAnalytics(payPlatform, PayEvent.PayEventType.ZEUS_SUCCESS, payInfo, null);
            // finish also clears the running flag, so the next pay call is accepted.
            PayOrderDispatcher.finish(new PaySuccessRunnable(listener, order));
        }
    }

    @Override
    public void onPayFailed(int errorType, String message) {
        LogUtils.w(TAG, "[channel pay failed] code=" + errorType + ",msg=" + message);
        if (reportToServer) {
            // The report gets a null callback: the game's result does not depend on the server's
            // answer.
            PayOrderDispatcher.reportToServer(toOrder(), PayOrderDispatcher.STATUS_FAILED, null);
        }
        PayOrderDispatcher.finish(new PayFailureRunnable(listener, errorType, message));
    }

    @Override
    public void onPayCancel() {
        LogUtils.d(TAG, "[channel pay cancel] " + payInfo.getZeusOrderId());
        if (reportToServer) {
            PayOrderDispatcher.reportToServer(toOrder(), PayOrderDispatcher.STATUS_CANCEL, null);
        }
        PayOrderDispatcher.finish(new PayCancelRunnable(listener));
    }

    private PayOrderInfo toOrder() {
        // An empty ChannelPayResult makes each text field and the price fall back to the request;
        // the channel order id and extra info stay empty.
        return PayOrderDispatcher.toPayOrderInfo(payInfo, new ChannelPayResult(), payPlatform);
    }
}
