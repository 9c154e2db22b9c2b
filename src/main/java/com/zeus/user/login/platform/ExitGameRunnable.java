/*
 * Calls the manager's exitGame when run; ExitAdListener posts it to the main thread.
 */
package com.zeus.user.login.platform;

class ExitGameRunnable implements Runnable {

    final ExitAdManager manager;

    ExitGameRunnable(ExitAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.exitGame();
    }
}
