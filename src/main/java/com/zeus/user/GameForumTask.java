/*
 * Main-thread task that, when run, passes the game forum request to the ExitAdManager singleton.
 */
package com.zeus.user;

import com.zeus.user.login.platform.ExitAdManager;

class GameForumTask implements Runnable {

    final ZeusUser user;

    GameForumTask(ZeusUser user) {
        this.user = user;
    }

    @Override
    public void run() {
        ExitAdManager.getInstance().gameForum();
    }
}
