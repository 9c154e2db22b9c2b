/*
 * Routes payment calls for this channel to the MiSDK singleton, which supplies the platform name
 * and performs the payment; every method name is reported as supported.
 */
package com.zeus.sdk;

import com.zeus.pay.api.IPayImpl;
import com.zeus.pay.api.OnChannelPayListener;
import com.zeus.pay.api.entity.PayInfo;

public class MiPay extends IPayImpl {

    @Override
    public String getPayPlatform() {
        return MiSDK.getInstance().getPayPlatform();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void pay(PayInfo payInfo, OnChannelPayListener onChannelPayListener) {
        MiSDK.getInstance().pay(payInfo, onChannelPayListener);
    }
}
