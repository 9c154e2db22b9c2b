/*
 * Handles the server's answer to a gold claim. On success it stores the role's remaining claimable
 * gold in GoldManager, then posts the outcome to the main thread through GiveGoldTask. The key is
 * fixed when the claim is sent, so the count is stored under that user and role.
 */
package com.zeus.user.login.gold;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.activities.OnGiveGoldListener;

/**
 * The server's answer to a claim: {roleId, gold, givenGold, giveGoldNum}. Every failure is
 * CODE_GIVE_GOLD_FAILED.
 */
class GiveGoldCallback implements RequestCallback {

    private static final String TAG = GiveGoldCallback.class.getName();

    final String key;
    final OnGiveGoldListener listener;

    GiveGoldCallback(String key, OnGiveGoldListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(TAG, "[give gold] " + data);
        JSONObject answer = JSON.parseObject(data);
        if (answer == null) {
            // A null parse result takes the failure path, so the listener still gets an answer.
            onFailed(ZeusCode.CODE_DATA_FORMAT_ERROR, "give gold answer is empty");
            return;
        }
        // getIntValue reads a missing giveGoldNum as 0, so the stored count becomes 0.
        GoldManager.setGiveGoldNum(key, answer.getIntValue("giveGoldNum"));
        ZeusSDK.getInstance().runOnMainThread(new GiveGoldTask(listener, true, null));
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(TAG, "[give gold failed] code=" + code + ",msg=" + msg);
        ZeusSDK.getInstance().runOnMainThread(new GiveGoldTask(listener, false, msg));
    }
}
