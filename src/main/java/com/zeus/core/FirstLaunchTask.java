/*
 * Records the first-launch timestamp once: when none is stored, it takes
 * DateUtils.getStandardTime, falls back to the device clock if that is not positive, and writes
 * the result both to the SDK field and to the cache.
 */
package com.zeus.core;

import com.zeus.core.cache.ZeusCache;
import com.zeus.core.utils.DateUtils;

class FirstLaunchTask implements Runnable {

    final ZeusSDK sdk;

    FirstLaunchTask(ZeusSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        if (sdk.getFirstLaunchedTime() <= 0) {
            long time = DateUtils.getStandardTime();
            if (time <= 0) {
                time = System.currentTimeMillis();
            }
            sdk.firstLaunchedTime = time;
            ZeusCache.getInstance().saveLong("core_first_launched_time", time);
        }
    }
}
