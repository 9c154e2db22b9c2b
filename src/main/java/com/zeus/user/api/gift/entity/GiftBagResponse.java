/*
 * Holds a gift-bag query result: the magicNum string and a list of GiftBagInfo. Both are stored
 * and returned as the same references, with no copying or checks, and start null.
 */
package com.zeus.user.api.gift.entity;

import java.util.List;

/**
 * 礼包查询结果
 *
 */
public class GiftBagResponse {
    private String magicNum;
    private List<GiftBagInfo> gifts;

    public List<GiftBagInfo> getGifts() {
        return gifts;
    }

    public String getMagicNum() {
        return magicNum;
    }

    public void setGifts(List<GiftBagInfo> gifts) {
        this.gifts = gifts;
    }

    public void setMagicNum(String magicNum) {
        this.magicNum = magicNum;
    }
}
