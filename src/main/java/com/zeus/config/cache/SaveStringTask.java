/*
 * Runnable that writes one string to ZeusCache under its key when run. ConfigCache posts it to the
 * SDK for both of its saves.
 */
package com.zeus.config.cache;

import com.zeus.core.cache.ZeusCache;

final class SaveStringTask implements Runnable {
    final String key;
    final String value;
    SaveStringTask(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        ZeusCache.getInstance().saveString(key, value);
    }
}
