/*
 * Base class for IPay plugins, so a subclass only has to implement pay. It supplies an empty
 * platform name and accepts every method. Its order query reports failure code 12001, or does
 * nothing when the listener is null, and completing an order does nothing.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

public abstract class IPayImpl implements IPay {

    @Override
    public String getPayPlatform() {
        return "";
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        if (listener != null) {
            listener.onQueryFailed(12001, "query failed.");
        }
    }

    @Override
    public void reportOrderComplete(PayOrderInfo orderInfo, boolean success) {

    }
}
