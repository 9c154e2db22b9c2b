/*
 * Main-thread task that hands the player info from submitPlayerInfo, unchanged, to
 * ExitAdManager.submitPlayerInfo.
 */
package com.zeus.user;

import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.login.platform.ExitAdManager;

class SubmitPlayerInfoTask implements Runnable {

    final ZeusUser user;
    final ExtraPlayerInfo info;

    SubmitPlayerInfoTask(ZeusUser user, ExtraPlayerInfo info) {
        this.user = user;
        this.info = info;
    }

    @Override
    public void run() {
        ExitAdManager.getInstance().submitPlayerInfo(info);
    }
}
