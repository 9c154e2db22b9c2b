/*
 * Single callback with no arguments, onExit, for the exit flow.
 */
package com.zeus.sdk.ad.base;

public interface IExitAdListener {
    void onExit();
}
