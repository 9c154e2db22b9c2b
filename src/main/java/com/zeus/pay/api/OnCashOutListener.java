/*
 * Callback for a cash-out request; failure passes a CashOutInfo along with the code and message.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.CashOutInfo;

public interface OnCashOutListener {

    void onSuccess(CashOutInfo cashOutInfo);

    void onFailed(int code, String msg, CashOutInfo cashOutInfo);
}
