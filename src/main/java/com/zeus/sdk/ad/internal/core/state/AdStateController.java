package com.zeus.sdk.ad.internal.core.state;

/**
 * 广告状态: busy is set when a full-screen ad (interstitial, interstitial video, reward video) is
 * asked of a plugin, and cleared when that ad shows, is clicked, rewards, finishes, fails or
 * closes. While it is set, AdDelegate.canShowAd answers false for those types.
 */
public final class AdStateController {

    public static volatile boolean busy;

    private AdStateController() {
    }
}
