package com.zeus.core.utils;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.internal.net.ContextInitializer;
import com.zeus.core.proxy.RequestProxy;

import java.io.IOException;

/**
 * 标准时间: the server's clock, kept as an offset from the device clock once one request has
 * answered. Without the offset a worker thread asks the server at once; the main thread never
 * waits: it starts the request and gets -1.
 */
public final class DateUtils {
    private static final String TAG = DateUtils.class.getName();

    private static final Object LOCK = new Object();
    private static boolean sHasOffset;
    private static long sOffset;
    private static boolean sRequesting;

    private DateUtils() {
    }

    /**
     * 获取标准时间 (ms); -1 when it is not known.
     */
    public static long getStandardTime() {
        synchronized (LOCK) {
            if (sHasOffset) {
                return System.currentTimeMillis() + sOffset;
            }
        }
        String url = RequestProxy.getUrlByKey("standard_time");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            synchronized (LOCK) {
                if (!sRequesting) {
                    sRequesting = true;
                    RequestProxy.sendGetRequest2(url, null, new StandardTimeCallback(System.currentTimeMillis()));
                }
            }
            return -1;
        }
        long sentAt = System.currentTimeMillis();
        try {
            JSONObject envelope = JSON.parseObject(ContextInitializer.requestSync(url, null, null));
            if (envelope == null || envelope.getIntValue("code") != 1) {
                LogUtils.w(TAG, "[standard time failed] " + envelope);
                return -1;
            }
            if (!setServerTime(envelope.getString("data"), sentAt)) {
                return -1;
            }
        } catch (IOException e) {
            LogUtils.w(TAG, "[standard time failed] " + e);
            return -1;
        }
        return getStandardTime();
    }

    /**
     * Takes the server time as read half-way through the request.
     */
    private static boolean setServerTime(String data, long sentAt) {
        long now = System.currentTimeMillis();
        JSONObject answer = JSON.parseObject(data);
        long serverTime = answer != null ? answer.getLongValue("time") : 0;
        if (serverTime <= 0) {
            LogUtils.w(TAG, "[no server time] " + data);
            return false;
        }
        long offset = serverTime + (now - sentAt) / 2 - now;
        synchronized (LOCK) {
            sOffset = offset;
            sHasOffset = true;
        }
        LogUtils.d(TAG, "[standard time offset] " + offset);
        return true;
    }

    /**
     * The answer of a request started on the main thread.
     */
    private static class StandardTimeCallback implements RequestCallback {
        final long sentAt;

        StandardTimeCallback(long sentAt) {
            this.sentAt = sentAt;
        }

        @Override
        public void onSuccess(String data) {
            setServerTime(data, sentAt);
            synchronized (LOCK) {
                sRequesting = false;
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            LogUtils.w(TAG, "[standard time failed] code=" + code + ",msg=" + msg);
            synchronized (LOCK) {
                sRequesting = false;
            }
        }
    }
}
