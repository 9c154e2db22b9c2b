package com.zeus.user.api.gift.entity;

public class GiftBagInfo {
    private String giftId;
    private int count;

    public int getCount() {
        return count;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    /**
     * Equal when giftId matches and count is ignored, so List.contains or remove finds a bag by
     * id; hashCode follows giftId too. giftId on this object must not be null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GiftBagInfo) {
            GiftBagInfo info = (GiftBagInfo)obj;
            return giftId.equals(info.giftId);
        }
        // Any other type, or null, falls back to identity and so is never equal.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return giftId.hashCode();
    }

    @Override
    public String toString() {
        return "GiftBagInfo{" +
                "giftId='" + giftId + '\'' +
                ", count=" + count +
                '}';
    }
}
