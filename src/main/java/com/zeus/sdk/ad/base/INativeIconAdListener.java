/*
 * Receives loaded NativeIconAdData to show, or an error code with a message.
 */
package com.zeus.sdk.ad.base;

import com.zeus.sdk.ad.module.NativeIconAdData;

public interface INativeIconAdListener {
    void onAdShow(NativeIconAdData data);

    void onAdError(int code, String msg);
}
