/*
 * Parses the gift list answer and records it in GiftBagManager before the listener hears of it.
 * The result then goes to the main thread through GiftListTask. Failures and unparsable answers
 * reach the listener as a code and message with no gift list.
 */
package com.zeus.user.login.gift;

import com.alibaba.fastjson.JSON;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.api.gift.entity.GiftBagResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a gift list query: a GiftBagResponse.
 */
class GiftListCallback implements RequestCallback {

    private static final String TAG = GiftListCallback.class.getName();

    final String roleId;
    final String serverId;
    final OnGiftBagListener listener;

    GiftListCallback(String roleId, String serverId, OnGiftBagListener listener) {
        this.roleId = roleId;
        this.serverId = serverId;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(TAG, "[gift list] " + data);
        GiftBagResponse response = JSON.parseObject(data, GiftBagResponse.class);
        // An empty answer parses to null and takes the same failure path as a network error, with
        // a format error code.
        if (response == null) {
            onFailed(ZeusCode.CODE_DATA_FORMAT_ERROR, "gift list answer is empty");
            return;
        }
        // A missing gift list becomes an empty one, so both setLastList and the listener get a
        // non-null list.
        List<GiftBagInfo> gifts = response.getGifts() != null ? response.getGifts() : new ArrayList<GiftBagInfo>();
        // The answer is recorded before the listener is posted, so a giftBagSuccess call made from
        // the listener finds these gifts already tagged.
        GiftBagManager.setLastList(roleId, serverId, response.getMagicNum(), gifts);
        // Success passes code 0 and no message, while failure passes no gift list.
        ZeusSDK.getInstance().runOnMainThread(new GiftListTask(listener, gifts, 0, null));
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(TAG, "[gift list failed] code=" + code + ",msg=" + msg);
        ZeusSDK.getInstance().runOnMainThread(new GiftListTask(listener, null, code, msg));
    }
}
