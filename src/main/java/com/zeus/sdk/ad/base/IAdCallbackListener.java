/*
 * Single callback carrying an ad type, a lifecycle stage and a message.
 */
package com.zeus.sdk.ad.base;

public interface IAdCallbackListener {
    void onAdCallback(AdType adType, AdCallbackType callbackType, String msg);
}
