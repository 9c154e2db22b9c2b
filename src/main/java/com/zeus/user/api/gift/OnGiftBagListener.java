/*
 * Callback for a gift-bag query: onSuccess receives a list of GiftBagInfo, and onFailed gets a
 * type code and a message.
 */
package com.zeus.user.api.gift;

import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.util.List;

/**
 * 礼包回调
 *
 */
public interface OnGiftBagListener {
    void onSuccess(List<GiftBagInfo> giftBags);
    void onFailed(int type, String message);
}
