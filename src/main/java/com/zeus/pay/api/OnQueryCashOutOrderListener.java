/*
 * Receives one cash-out order, or on failure a code, a message and the order id.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.CashOutOrderInfo;

public interface OnQueryCashOutOrderListener {

    void onSuccess(CashOutOrderInfo orderInfo);

    void onFailed(int code, String msg, String orderId);

}
