/*
 * Parses a gold query answer into GoldInfo and saves its giveGoldNum in GoldManager, under the key
 * fixed at request time. It then posts the info to the main thread through QueryGoldTask. Unlike
 * claims, failures keep the server's code and message.
 */
package com.zeus.user.login.gold;

import com.alibaba.fastjson.JSON;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.activities.entity.GoldInfo;

/**
 * The server's answer to a gold query: the role's GoldInfo.
 */
class QueryGoldCallback implements RequestCallback {

    private static final String TAG = QueryGoldCallback.class.getName();

    final String key;
    final OnQueryGoldListener listener;

    QueryGoldCallback(String key, OnQueryGoldListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(TAG, "[query gold] " + data);
        GoldInfo info = JSON.parseObject(data, GoldInfo.class);
        // A null parse result becomes a data-format failure, so the listener gets onFailed rather
        // than nothing.
        if (info == null) {
            onFailed(ZeusCode.CODE_DATA_FORMAT_ERROR, "gold answer is empty");
            return;
        }
        GoldManager.setGiveGoldNum(key, info.getGiveGoldNum());
        // Code 0 and the null message go unused here, because QueryGoldTask calls onSuccess
        // whenever the info is non-null.
        ZeusSDK.getInstance().runOnMainThread(new QueryGoldTask(listener, info, 0, null));
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(TAG, "[query gold failed] code=" + code + ",msg=" + msg);
        ZeusSDK.getInstance().runOnMainThread(new QueryGoldTask(listener, null, code, msg));
    }
}
