/*
 * A lazily created singleton whose init asks PluginManager for the plugin of type PLUGIN_TYPE_PAY
 * and logs what came back.
 */
package com.zeus.pay.module.startup;

import com.zeus.core.plugin.PluginManager;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.IPay;

/**
 * 支付模块的平台初始化 (ZeusPlatform.init): creates the channel pay plugin, so the channel is
 * ready before the first payment.
 */
public final class PayInitializer {
    private static final String TAG = PayInitializer.class.getName();

    private static final Object lock = new Object();
    private static PayInitializer instance;

    private PayInitializer() {
    }

    public static PayInitializer getInstance() {
        // The outer null check skips the lock once the instance exists; the inner one, under the
        // lock, keeps two threads from each creating an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PayInitializer();
                }
            }
        }
        return instance;
    }

    public void init() {
        Object plugin = PluginManager.getInstance().initPlugin(IPay.PLUGIN_TYPE_PAY);
        // The result is only logged; a null plugin is not treated as an error here.
        LogUtils.d(TAG, "[pay plugin] " + plugin);
    }
}
