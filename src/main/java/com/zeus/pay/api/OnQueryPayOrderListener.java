/*
 * Result of IPay.queryPayOrderInfo: a list of pay orders, or an error type and message; IPayImpl
 * always reports failure.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

public interface OnQueryPayOrderListener {

    void onQuerySuccess(List<PayOrderInfo> orderListInfo);

    void onQueryFailed(int errorType, String errorMessage);
}
