/*
 * Payment result callback that reports success with a PayOrderInfo instead of a channel result, or
 * failure, or cancel.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

public interface OnPayListener {

    void onPaySuccess(PayOrderInfo orderInfo);

    void onPayFailed(int errorType, String message);

    void onPayCancel();
}
