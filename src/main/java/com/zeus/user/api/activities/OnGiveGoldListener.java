/*
 * Callback for a gold-gifting request: onSuccess carries no data, onFailed gets an int type and a
 * message.
 */
package com.zeus.user.api.activities;

/**
 * 赠送金币回调
 *
 */
public interface OnGiveGoldListener {
    void onSuccess();
    void onFailed(int type, String message);
}
