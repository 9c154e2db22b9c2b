/*
 * Abstract IAdPlugin base that declares nothing, so every concrete subclass must implement the
 * full interface.
 */
package com.zeus.ads.api.plugin;

public abstract class IAdPluginAdapter implements IAdPlugin {
}
