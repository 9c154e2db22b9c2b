/*
 * Lazily created singleton: getInstance checks sInstance, then checks it again under LOCK, so
 * concurrent first calls create a single instance. init keeps only the application context of the
 * context it is given, so a passed-in Activity is not held. destroy sets the context back to null.
 */
package com.zeus.core.internal.component;

import android.content.Context;

import com.zeus.core.utils.LogUtils;

/**
 * SDK 组件管理: holds the application context for the SDK's parts from ZeusSDK.init to destroy.
 */
public final class ComponentManager {
    private static final String TAG = ComponentManager.class.getName();

    private static final Object LOCK = new Object();
    private static ComponentManager sInstance;

    private Context mContext;

    private ComponentManager() {
    }

    public static ComponentManager getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ComponentManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // A null context throws here.
        mContext = context.getApplicationContext();
        LogUtils.d(TAG, "[init] " + mContext.getPackageName());
    }

    public void destroy() {
        mContext = null;
    }
}
