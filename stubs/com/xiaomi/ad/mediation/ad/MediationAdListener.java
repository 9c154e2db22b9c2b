/*
 * Stand-in for the Xiaomi ad mediation SDK (not served by any registry): the events of one ad,
 * all delivered on the main thread.
 */
package com.xiaomi.ad.mediation.ad;

import com.xiaomi.ad.mediation.MMAdError;

public interface MediationAdListener {

    void onAdLoaded();

    void onAdFailed(MMAdError error);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
