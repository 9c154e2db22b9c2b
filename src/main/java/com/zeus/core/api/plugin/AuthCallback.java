/*
 * Declares one no-argument callback, named for successful authentication.
 */
package com.zeus.core.api.plugin;

public interface AuthCallback {

    void onAuthSuccess();
}
