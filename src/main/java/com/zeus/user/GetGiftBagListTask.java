/*
 * Main-thread task behind getGiftBagList. It logs the role and server ids and then asks
 * GiftBagManager for the gift bag list, passing the caller's listener along for the result.
 */
package com.zeus.user;

import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.login.gift.GiftBagManager;

class GetGiftBagListTask implements Runnable {

    final ZeusUser user;
    final String roleId;
    final String serverId;
    final OnGiftBagListener listener;

    GetGiftBagListTask(ZeusUser user, String roleId, String serverId, OnGiftBagListener listener) {
        this.user = user;
        this.roleId = roleId;
        this.serverId = serverId;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Logging happens here, when the task runs on the main thread, because the public
        // getGiftBagList method logs nothing itself.
        LogUtils.d(ZeusUser.TAG, "[getGiftBagList] roleId=" + roleId + ",serverId=" + serverId);
        GiftBagManager.getGiftBagList(roleId, serverId, listener);
    }
}
