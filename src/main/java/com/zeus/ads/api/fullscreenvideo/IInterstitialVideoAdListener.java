/*
 * Interstitial video callbacks: the shared ad events plus notifications when video playback starts
 * and finishes.
 */
package com.zeus.ads.api.fullscreenvideo;

import com.zeus.ads.api.plugin.IAdListener;

public interface IInterstitialVideoAdListener extends IAdListener {

    void onVideoPlayStart();

    void onVideoPlayFinish();

}
