/*
 * Callbacks for the stages of one cash-out: the request starting with a platform order id, success
 * with an order id, or failure with a code, a message and the platform order id.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.CashOutItemInfo;

public interface OnCashOutStateListener {

    void onCashOutRequestStart(CashOutItemInfo itemInfo, String platformOrderId);

    void onCashOutSuccess(CashOutItemInfo itemInfo, String orderId);

    void onCashOutFailed(int errorCode, String message, CashOutItemInfo itemInfo, String platformOrderId);

}
