/*
 * A Runnable that ends the whole process with System.exit(0).
 */
package com.zeus.core.appmanager;

final class ProcessKiller implements Runnable {

    @Override
    public void run() {
        System.exit(0);
    }
}
