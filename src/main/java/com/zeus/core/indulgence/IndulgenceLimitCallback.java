package com.zeus.core.indulgence;

import com.alibaba.fastjson.JSON;
import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;

/**
 * The server's limits for the player state they were asked for. Arrives on a worker thread and is
 * handed to the main thread.
 */
class IndulgenceLimitCallback implements RequestCallback {

    private static final String TAG = IndulgenceLimitCallback.class.getName();

    final int age;
    final boolean certified;
    final long reported;

    IndulgenceLimitCallback(int age, boolean certified, long reported) {
        this.age = age;
        this.certified = certified;
        this.reported = reported;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(TAG, "[indulgence limits] " + data);
        ZeusSDK.getInstance().runOnMainThread(new IndulgenceLimitTask(JSON.parseObject(data), age, certified, reported));
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(TAG, "[indulgence limits failed] code=" + code + ",msg=" + msg);
        ZeusSDK.getInstance().runOnMainThread(new IndulgenceLimitTask(null, age, certified, reported));
    }
}
