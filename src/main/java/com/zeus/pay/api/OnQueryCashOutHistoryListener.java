/*
 * Receives the list of past cash-out orders, or an error code and message if the query fails.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.CashOutOrderInfo;

import java.util.List;

public interface OnQueryCashOutHistoryListener {

    void onSuccess(List<CashOutOrderInfo> orders);

    void onFailed(int code, String msg);
}
