/*
 * Routes the outcome of one cash-out request back to CashOutScreen, together with the item and the
 * order id the screen generated. onSuccess reports the order id taken from the returned
 * CashOutInfo, while onFailed reports the id stored here and does not use the returned info.
 */
package com.zeus.core.internal.cash;

import com.zeus.pay.api.OnCashOutListener;
import com.zeus.pay.api.entity.CashOutInfo;
import com.zeus.pay.api.entity.CashOutItemInfo;

/**
 * Result of the screen's cash-out request (delivered on the main thread by CashOutRequester).
 */
class CashOutResultListener implements OnCashOutListener {

    final CashOutScreen screen;
    final CashOutItemInfo item;
    final String orderId;

    CashOutResultListener(CashOutScreen screen, CashOutItemInfo item, String orderId) {
        this.screen = screen;
        this.item = item;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(CashOutInfo cashOutInfo) {
        screen.onCashOutSuccess(item, cashOutInfo.getOrderId());
    }

    @Override
    public void onFailed(int code, String msg, CashOutInfo cashOutInfo) {
        screen.onCashOutFailed(code, msg, item, orderId);
    }
}
