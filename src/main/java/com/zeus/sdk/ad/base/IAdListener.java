/*
 * Receives the init status with a message, and an award for a posId.
 */
package com.zeus.sdk.ad.base;

public interface IAdListener {
    void onInitResult(int status, String msg);

    void onAward(String posId);
}
