/*
 * Main-thread task that forwards a game info type code and its value string, unchanged, to
 * ExitAdManager.sendGameInfo.
 */
package com.zeus.user;

import com.zeus.user.login.platform.ExitAdManager;

class SendGameInfoTask implements Runnable {

    final ZeusUser user;
    final int infoType;
    final String infoValue;

    SendGameInfoTask(ZeusUser user, int infoType, String infoValue) {
        this.user = user;
        this.infoType = infoType;
        this.infoValue = infoValue;
    }

    @Override
    public void run() {
        ExitAdManager.getInstance().sendGameInfo(infoType, infoValue);
    }
}
