package com.zeus.core.indulgence;

import com.alibaba.fastjson.JSONObject;

/**
 * Applies the server's limits on the main thread; null data means the request failed.
 */
class IndulgenceLimitTask implements Runnable {

    final JSONObject data;
    final int age;
    final boolean certified;
    final long reported;

    IndulgenceLimitTask(JSONObject data, int age, boolean certified, long reported) {
        this.data = data;
        this.age = age;
        this.certified = certified;
        this.reported = reported;
    }

    @Override
    public void run() {
        GameStateHelper.onLimits(data, age, certified, reported);
    }
}
