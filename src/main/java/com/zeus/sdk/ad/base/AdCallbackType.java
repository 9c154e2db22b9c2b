/*
 * Lists ad lifecycle callback kinds, init through reward failure, with int codes 0 to 9 equal to
 * their ordinals.
 */
package com.zeus.sdk.ad.base;

public enum AdCallbackType {
    INIT_AD(0),
    REQUEST_AD(1),
    ERROR_AD(2),
    READY_AD(3),
    SHOW_AD(4),
    CLOSE_AD(5),
    CLICK_AD(6),
    PLAY_FINISH(7),
    ON_REWARD(8),
    ON_REWARD_FAILED(9);

    AdCallbackType(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }
}
