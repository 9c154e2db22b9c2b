/*
 * Shows a short toast on the application context saying the ad SDK version is too low.
 */
package com.zeus.sdk.ad.tool;

import android.widget.Toast;

final class LowVersionToast implements Runnable {
    @Override
    public void run() {
        Toast.makeText(PluginTools.getApplication(), "广告sdk版本过低,请更新.", Toast.LENGTH_SHORT).show();
    }
}
