package com.zeus.sdk.ad;

import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdType;

/**
 * Runs on the UI thread after each show call of a packaged build and logs the request (type and
 * id) for the game's developer log.
 */
class ShowAdDispatch implements Runnable {
    private static final String TAG = ShowAdDispatch.class.getName();

    final AresAdSdk owner;
    final AdType adType;
    final String adId;

    ShowAdDispatch(AresAdSdk owner, AdType adType, String adId) {
        this.owner = owner;
        this.adType = adType;
        this.adId = adId;
    }

    @Override
    public void run() {
        LogUtils.d(TAG, "[show ad] adType=" + adType + ",adId=" + adId + ",activity=" + owner.getActivity());
        CPDebugLogUtils.d("[show ad] adType=" + adType + ",adId=" + adId);
    }
}
