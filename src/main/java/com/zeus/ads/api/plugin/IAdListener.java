/*
 * Callbacks the ad listeners all extend; show, click and close report the platform and position id
 * that fired them.
 */
package com.zeus.ads.api.plugin;

public interface IAdListener {

    void onAdLoaded();

    void onAdShow(AdPlatform platform, String posId);

    void onAdError(int code, String msg);

    void onAdClick(AdPlatform platform, String posId);

    void onAdClose(AdPlatform platform, String posId);

}
