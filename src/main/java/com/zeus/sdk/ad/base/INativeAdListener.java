/*
 * Receives loaded NativeAdData to show, or an error code with a message.
 */
package com.zeus.sdk.ad.base;

import com.zeus.sdk.ad.module.NativeAdData;

public interface INativeAdListener {
    void onAdShow(NativeAdData data);

    void onAdError(int code, String msg);
}
