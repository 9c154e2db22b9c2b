package com.zeus.sdk.ad;

import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdType;

/**
 * Runs on the UI thread after each close call of a packaged build and logs it (a null type
 * closed every type) for the game's developer log.
 */
class CloseAdDispatch implements Runnable {
    private static final String TAG = CloseAdDispatch.class.getName();

    final AresAdSdk owner;
    final AdType adType;

    CloseAdDispatch(AresAdSdk owner, AdType adType) {
        this.owner = owner;
        this.adType = adType;
    }

    @Override
    public void run() {
        String type = adType == null ? "ALL" : adType.toString();
        LogUtils.d(TAG, "[close ad] adType=" + type + ",activity=" + owner.getActivity());
        CPDebugLogUtils.d("[close ad] adType=" + type);
    }
}
