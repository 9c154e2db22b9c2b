package com.zeus.core.module.market;

import com.zeus.core.api.lifecycle.ActivityLifecycleAdapter;

/**
 * Tells the market helper when the game leaves for the market and comes back.
 */
class MarketLifecycleListener extends ActivityLifecycleAdapter {

    final MarketHelper helper;

    MarketLifecycleListener(MarketHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPause() {
        helper.onLeave();
    }

    @Override
    public void onResume() {
        helper.onReturn();
    }
}
