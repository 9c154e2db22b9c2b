/*
 * Main-thread task that, when run, passes the leisure game subject request to the ExitAdManager
 * singleton.
 */
package com.zeus.user;

import com.zeus.user.login.platform.ExitAdManager;

class LeisureGameSubjectTask implements Runnable {

    final ZeusUser user;

    LeisureGameSubjectTask(ZeusUser user) {
        this.user = user;
    }

    @Override
    public void run() {
        ExitAdManager.getInstance().leisureGameSubject();
    }
}
