/*
 * Follows a splash ad through load, failure, show (with its channel), close and click.
 */
package com.zeus.sdk.ad.base;

public interface ISplashAdListener {
    void onAdLoaded();
    void onAdFailed(String msg);
    void onAdShow(AdChannel adChannel);

    void onAdClose();

    void onAdClick();
}
