/*
 * Offers typed lookups by key for string, numeric, byte-array and boolean config values, plus a
 * setter for the ad platform.
 */
package com.zeus.core.api.plugin;

public interface IConfig {

    String getString(String key);

    int getInt(String key);

    float getFloat(String key);

    double getDouble(String key);

    byte[] getByteArray(String key);

    boolean getBoolean(String key);

    long getLong(String key);

    void setAdPlatform(String platform);
}
