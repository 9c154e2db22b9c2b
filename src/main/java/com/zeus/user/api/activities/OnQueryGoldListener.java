/*
 * Callback for a gold query: onSuccess receives a GoldInfo, and onFailed gets an int type and a
 * message.
 */
package com.zeus.user.api.activities;

import com.zeus.user.api.activities.entity.GoldInfo;

/**
 * 查询金币回调
 *
 */
public interface OnQueryGoldListener {
    void onSuccess(GoldInfo info);
    void onFailed(int type, String message);
}
