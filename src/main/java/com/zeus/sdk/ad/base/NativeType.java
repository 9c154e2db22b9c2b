/*
 * Lists native ad content kinds (text, image, both, video) with codes 0 to 4 equal to their
 * ordinals.
 */
package com.zeus.sdk.ad.base;

public enum NativeType {
    /**
     * 广告类型：none
     */
    NONE(0),
    /**
     * 广告类型：文字
     */
    TEXT(1),
    /**
     * 广告类型：图片
     */
    IMAGE(2),
    /**
     * 广告类型：文字图片
     */
    TEXT_IMAGE(3),
    /**
     * 广告类型：视频
     */
    VIDEO(4);


    private int value;

    NativeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
