package com.zeus.sdk.ad.internal.core.init;

import android.content.Context;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.internal.core.AdDelegate;
import com.zeus.sdk.ad.plugin.IAd;
import com.zeus.sdk.ad.tool.PluginTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告插件初始化: at initSdk, creates the ad channel plugins of this build (plugin types 3 and 10
 * to 24 of the plugin settings, through PluginTools.initPlugin), inits each and hands it to the
 * delegate; at destroy, lets each plugin clear its data (IAd.exit).
 */
public class AdInitializer {
    private static final String TAG = AdInitializer.class.getName();

    private final List<IAd> plugins = new ArrayList<>();

    public void init(Context context, AdDelegate adDelegate) {
        Map<Integer, String> pluginList = PluginTools.getPlugins();
        LogUtils.d(TAG, "[init ad plugins] " + pluginList);
        if (pluginList == null) {
            return;
        }
        for (Integer type : pluginList.keySet()) {
            if (!isAdPluginType(type)) {
                continue;
            }
            Object plugin = PluginTools.initPlugin(type);
            if (plugin instanceof IAd) {
                IAd adPlugin = (IAd) plugin;
                adPlugin.init();
                plugins.add(adPlugin);
                adDelegate.addPlugin(type, adPlugin);
                LogUtils.d(TAG, "[ad plugin ready] type=" + type + "," + adPlugin.getAdChannel());
            } else {
                LogUtils.w(TAG, "[no ad plugin] type=" + type + "," + pluginList.get(type) + "," + plugin);
            }
        }
    }

    public void destroy() {
        for (IAd plugin : plugins) {
            plugin.exit();
        }
        plugins.clear();
    }

    private static boolean isAdPluginType(int type) {
        return type == IAd.PLUGIN_TYPE_PROFIT
                || (type >= IAd.PLUGIN_TYPE_OPPO && type <= IAd.PLUGIN_TYPE_M233);
    }
}
