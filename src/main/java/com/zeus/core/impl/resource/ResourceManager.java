package com.zeus.core.impl.resource;

import android.content.Context;
import android.content.res.Resources;

import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;

/**
 * SDK 界面资源: the SDK's layouts, ids and styles are looked up by name in the game's package; this
 * holds that package's resources from the platform init to exit.
 */
public final class ResourceManager {
    private static final String TAG = ResourceManager.class.getName();

    private static Resources sResources;
    private static String sPackageName;

    private ResourceManager() {
    }

    public static void init() {
        Context context = ZeusSDK.getInstance().getContext();
        if (context != null) {
            sResources = context.getResources();
            sPackageName = context.getPackageName();
            LogUtils.d(TAG, "[init] " + sPackageName);
        }
    }

    public static void release() {
        sResources = null;
        sPackageName = null;
    }
}
